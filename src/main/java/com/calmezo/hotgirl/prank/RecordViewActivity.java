/*
 * Records a microphone clip into a timestamped .3gp file at the external storage root, plays it
 * back, and saves it as the chosen ring sound. The opRecord image toggles between startRecord and
 * stopRecord depending on whether mRecorder is null, so that field doubles as the
 * recording-in-progress flag. outfile names the latest take and isSave marks whether it was kept;
 * an unsaved take is deleted when a new one starts, on back, and on destroy. Saving registers the
 * file with MusicService and writes its path and index to the "ring_key" preferences before
 * opening SearchMusicsActivity.
 */
package com.calmezo.hotgirl.prank;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.calmezo.hotgirl.service.ActivityService;
import com.calmezo.hotgirl.service.MusicService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class RecordViewActivity extends AppCompatActivity {
	private ImageView addRecord;
	private Button listenRecord;
	private Button saveRecord;
	private Button backButton;
	private MediaRecorder mRecorder;
	private Drawable onReDra;
	private Drawable offReDra;
	private File file;
	/**
	 * Latest take; null until the first recording, which the listen and save buttons check before
	 * acting.
	 */
	File outfile;
	private SharedPreferences sp;
	private SharedPreferences.Editor spe;
	/**
	 * True once the current take was saved; startRecord resets it, so it always describes the file
	 * outfile names.
	 */
	boolean isSave = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
		setContentView(R.layout.activity_record_view);
		ActivityService.getInstance().addActivityToList( RecordViewActivity.this );

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		sp = getSharedPreferences("ring_key",Context.MODE_PRIVATE);
		spe = sp.edit();

		addRecord = (ImageView) findViewById( R.id.opRecord );
		listenRecord = (Button) findViewById( R.id.listenRecord );
		saveRecord = (Button) findViewById( R.id.saveRecord );
		backButton = (Button) findViewById( R.id.recordBack );

		addRecord.setOnClickListener(new ClickActionListener( R.id.opRecord ));
		listenRecord.setOnClickListener(new ClickActionListener( R.id.listenRecord ));
		saveRecord.setOnClickListener(new ClickActionListener( R.id.saveRecord ));
		backButton.setOnClickListener(new ClickActionListener(R.id.recordBack));

		onReDra = getResources().getDrawable(R.drawable.start_record);
		offReDra = getResources().getDrawable( R.drawable.end_record );
		file = Environment.getExternalStorageDirectory();
	}

	private void startRecord(){
		offReDra.setBounds(0, 0, onReDra.getMinimumWidth(), onReDra.getMinimumHeight());
		addRecord.setBackgroundResource(R.drawable.record_off);
		String path = file.getPath();
		// Removing the previous unsaved take here means at most one unsaved recording sits on disk
		// at a time.
		if(outfile != null && isSave == false ){
			if(outfile.exists())
				outfile.delete();
		}
		// The millisecond timestamp gives each take a new name, such as ring_key<millis>.3gp, so a
		// saved take is never overwritten and MusicService.isExist sees a fresh name.
		String picName = "ring_key"+System.currentTimeMillis()+".3gp";
		outfile = new File(path,picName);
		isSave = false;
		mRecorder = new MediaRecorder();
		// MediaRecorder needs source, then format, then encoder, then output file, all before
		// prepare(); another order makes these setters throw IllegalStateException.
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
		mRecorder.setOutputFile( outfile.getAbsolutePath() );
		// If prepare or start fails, the recorder is released and cleared, so the next tap starts
		// a new take instead of stopping one that never started.
		try {
			mRecorder.prepare();
			mRecorder.start();
		} catch (Exception e) {
			Log.i("log_tag"," ================ record ============ "+e.getMessage());
			mRecorder.release();
			mRecorder = null;
			addRecord.setBackgroundResource(R.drawable.record_on);
		}
	}

	/**
	 * Called by the toggle, the listen button and onDestroy; with nothing recording it does
	 * nothing, so repeated calls have no effect.
	 */
	public void stopRecord() {
		if(mRecorder != null){
			// stop() throws when called too soon after start() with no audio captured; the
			// recorder is released all the same.
			try {
				mRecorder.stop();
			} catch (RuntimeException e) {
				Log.i("log_tag"," ================ stop record ============ "+e.getMessage());
			}
			mRecorder.release();
			mRecorder = null;
			onReDra.setBounds(0, 0, offReDra.getMinimumWidth(), offReDra.getMinimumHeight());
			addRecord.setBackgroundResource(R.drawable.record_on);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This runs after super.onDestroy; a take still recording is stopped, and leaving without
		// saving removes the partial recording.
		stopRecord();
		if(outfile != null && isSave == false ){
			if(outfile.exists())
				outfile.delete();
		}
	}

	/**
	 * One listener class for all four controls, choosing its action from the id given at
	 * construction.
	 */
	private class ClickActionListener implements View.OnClickListener{
		private int buttonId ;
		public ClickActionListener(int id )
		{
			buttonId = id;
		}
		@Override
		public void onClick(View v) {
			// Stays null for the record toggle, for listen, and for a save whose file name
			// MusicService already holds, so those cases remain on this screen.
			Intent intent = null;
			if(buttonId == R.id.opRecord )
			{
				if(mRecorder == null )
					startRecord();
				else
					stopRecord();
			}else if(buttonId == R.id.listenRecord ){

				if(outfile==null)
				{
					Toast.makeText(RecordViewActivity.this, getString( R.string.listen_record_tip ), Toast.LENGTH_SHORT).show();
					return;
				}
				// A take still being recorded is stopped first, so its file is finalized before
				// it plays.
				stopRecord();
				MusicService.getInstance().playMusic(outfile.getAbsolutePath());
			}else if(buttonId == R.id.saveRecord ){
				if(outfile==null)
				{
					Toast.makeText(RecordViewActivity.this, getString( R.string.listen_record_tip ), Toast.LENGTH_SHORT).show();
					return;
				}
				// Set before the name check, so even a take that is already registered is kept
				// when the activity is destroyed.
				isSave = true;
				MusicService.getInstance().stopMusic();
				Log.i("log_tag"," ================save record ============ "+outfile.getAbsolutePath());
				if(!MusicService.getInstance().isExist(outfile.getName())){
					// Only new names are added; the returned index is stored as ring_index, which
					// SearchMusicsActivity reads to preselect its row.
					int index = MusicService.getInstance().addMusicToMap( outfile.getName(), outfile.getAbsolutePath());
					Toast.makeText(RecordViewActivity.this, getString( R.string.save_tip ), Toast.LENGTH_SHORT).show();
					spe.putString("ring_key", outfile.getAbsolutePath()).commit();
					spe.putInt("ring_index", index).commit();
					intent = new Intent(RecordViewActivity.this,SearchMusicsActivity.class);
				}
			}else if(buttonId == R.id.recordBack ){
				
				// Back discards an unsaved take before leaving; onDestroy repeats the same check
				// for other exits.
				if(outfile != null && isSave == false ){
					if(outfile.exists())
						outfile.delete();
				}
				intent = new Intent(RecordViewActivity.this,JokeCall.class);
			}
			if(intent!=null)
			{
				// With CLEAR_TOP, if the target is already in the task, the activities above it,
				// this one included, are finished and it comes to the front.
				intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
				startActivity(intent);
			}

		}
	}
}
