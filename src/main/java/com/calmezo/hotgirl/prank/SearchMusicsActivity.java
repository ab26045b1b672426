/*
 * Lists the sound files held in MusicService.musicMap, plays one when its row is tapped, and saves
 * the chosen row's path and index to the "ring_key" preferences that RecordViewActivity also
 * writes. The adapter is built with the stored ring_index so the saved entry starts marked.
 * SearchMusicTask is run on EventExecutePool with Constant.musicTypes, and a scheduled
 * UpdateViewTask is given viewHandler, whose messages re-set the adapter so the list is rebuilt
 * from current data. Both buttons end by bringing JokeCall to the front with CLEAR_TOP.
 */
package com.calmezo.hotgirl.prank;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.calmezo.hotgirl.domain.Constant;
import com.calmezo.hotgirl.service.ActivityService;
import com.calmezo.hotgirl.service.MusicService;
import com.calmezo.hotgirl.service.RingAdapter;
import com.calmezo.hotgirl.task.EventExecutePool;
import com.calmezo.hotgirl.task.SearchMusicTask;
import com.calmezo.hotgirl.task.UpdateViewTask;

import java.util.Map;

public class SearchMusicsActivity extends AppCompatActivity {
	private Button backButton;
	private Button saveButton;
	private ListView ringList;
	private SharedPreferences sp;
	private SharedPreferences.Editor spe;
	private RingAdapter ringAdapter;
	/**
	 * Created in onCreate on the main thread, so handleMessage runs there, where changing ringList
	 * is allowed; every message re-sets the adapter whatever it carries.
	 */
	public Handler viewHandler;

	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
			// Builds a holder from the tapped row, then records the tapped position for the adapter
			// to highlight.
			RingAdapter.ViewHolder mHolder = new RingAdapter.ViewHolder(view);
			mHolder.getIv().setClickable(false);
			ringAdapter.notifyDataSetChanged();
			ringAdapter.curPosition = position ;
			Log.i("log_tag"," click item position ---------------> "+position);
			// The map is keyed by list position, and entry [1] of each value holds the file path.
			Map<Integer, String[]> musicMap = MusicService.musicMap ;
			int size = musicMap.size();
			if(position>=0 && position<=size)
			{
				String musicPath = musicMap.get( position )[1];
				MusicService.getInstance().playMusic(musicPath);
			}

		}
	};

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick( View v ) {
			// Both cases fall through to starting JokeCall after the switch.
			switch ( v.getId() ) {
			case R.id.back_button:
				finish();
				break;
			case R.id.save_button:
				// 获取ListView选择项的位置
				int position = ringList.getCheckedItemPosition();
				Log.i("log_tag"," save path  ---------------> "+position);
				// With nothing checked, the row the adapter marks as checked is saved; it starts as
				// the saved entry.
				if(position < 0)
					position = ringAdapter.curPosition;
				String path = MusicService.musicMap.get(position)[1];

				// Same keys RecordViewActivity writes, so whichever screen saves last decides the
				// ring sound.
				spe.putString("ring_key", path ).commit();
								spe.putInt("ring_index", position ).commit();
				Toast.makeText( SearchMusicsActivity.this, "提示音保存成功", Toast.LENGTH_SHORT ).show();
				break;
			default:
				break;
			}
			Intent intent = new Intent(SearchMusicsActivity.this,JokeCall.class);

			/*
			 * 直接启动原来的Activity （在后台）
			 */
			intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
			startActivity(intent);

		}
	};
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_search_musics );	
		 ActivityService.getInstance().addActivityToList(SearchMusicsActivity.this);
	
		sp = getSharedPreferences( "ring_key", Context.MODE_PRIVATE );
		spe = sp.edit();
		// Defaults to 0 when nothing was saved, so the first row starts marked.
		int index = sp.getInt("ring_index", 0);
		ringAdapter = new RingAdapter(this, index);
		ringList = (ListView) findViewById( R.id.ring_list );
		
		ringList.setAdapter(ringAdapter);
		// 设置list可以选择
		ringList.setChoiceMode( ListView.CHOICE_MODE_SINGLE );
		// 设置监听器
		ringList.setOnItemClickListener( mOnItemClickListener );
		// 默认选中已保存的项
		if(ringAdapter.getCount()>index)
			ringList.setSelection( index );
		backButton = (Button) findViewById( R.id.back_button );
		backButton.setOnClickListener( mOnClickListener );
		saveButton = (Button) findViewById( R.id.save_button );
		saveButton.setOnClickListener( mOnClickListener );

		viewHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// Setting the adapter again makes the list re-read its rows, picking up entries
				// added since the last update.
				ringList.setAdapter(ringAdapter);
				super.handleMessage(msg);
			}
		};
		EventExecutePool.getIntance().executeTask(new SearchMusicTask(this, Constant.musicTypes));
		// Scheduled under this class with initial delay 0 and period 1, in units chosen inside
		// EventExecutePool.
		EventExecutePool.getIntance().executeScheduleTask(SearchMusicsActivity.class,
				new UpdateViewTask(SearchMusicsActivity.class.getSimpleName(), viewHandler), 0L, 1L);

	}
	
	
	@Override
	protected void onDestroy() {
		// Stops playback started by row taps so the sound does not continue after the screen
		// closes.
		MusicService.getInstance().stopMusic();
		super.onDestroy();
	}

	private class MusicCannerClient implements MediaScannerConnection.MediaScannerConnectionClient {

		@Override
		public void onScanCompleted( String path, Uri uri ) {

		}

		@Override
		public void onMediaScannerConnected() {

		}

	}

}
