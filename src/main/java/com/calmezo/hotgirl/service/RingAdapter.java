/*
 * Lists the entries of the static MusicService.musicMap, showing each tag with a checked
 * background for curPosition and a pressed one for every other row. The count and the row text are
 * read from the map each time, so entries added through addMusicToMap show up once the list is
 * refreshed. The constructor calls getRing, whose body is empty.
 */
package com.calmezo.hotgirl.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmezo.hotgirl.prank.R;

@SuppressLint({ "UseSparseArrays", "NewApi" })
public class RingAdapter extends BaseAdapter{
	Context mContext;
	public ViewHolder mHodler = null;
	// Position of the selected ring, compared directly with map keys; set it and refresh to move
	// the check mark.
	public int curPosition;
	public Cursor cursor;
	public RingtoneManager rm;
	public ListView ringView;


	public RingAdapter( Context context , int curPosition ){
		mContext = context;
		this.curPosition = curPosition;
		this.getRing();
	}
	
	public void getRing(){
        
	}
	
	public int getCount() {
		// List positions map directly to map keys because addMusicToMap assigns keys 0 to size−1.
		return MusicService.musicMap.size();
	}

	public Object getItem( int position ) {
		String[] info = MusicService.musicMap.get( position );
		// Returns null when no entry has that key.
		return ( info != null ? info[0] : null );
	}

	public long getItemId( int position ) {
		return 0;
	}

	public View getView( int position, View convertView, ViewGroup parent ) {
		
		if ( convertView == null ){
            convertView = LayoutInflater.from( mContext ).inflate( R.layout.select_iamgebutton_adapter , null );
    		mHodler = new ViewHolder( convertView );
    		convertView.setTag( mHodler );
     	} else {
     		mHodler =  (ViewHolder)convertView.getTag();
     		
     	}
		
		if(null != mHodler ){

			int temburl = R.drawable.checked;

			// Example: with curPosition 1, row 1 is drawn checked and every other row pressed.
			if ( position != this.curPosition ){
				temburl = R.drawable.pressed;
			}
			
			mHodler.iv.setBackgroundResource( temburl );
			// Unlike getItem this has no null check, so every position below getCount must exist
			// as a key.
			mHodler.tv.setText( MusicService.musicMap.get( position )[0] );
		}
		
		return convertView;
	}
	
	
	public static class ViewHolder {
		TextView tv;
		ImageView iv;
		
		
		public TextView getTv() {
			return tv;
		}
		
		public ImageView getIv() {
			return iv;
		}

		public ViewHolder( View v ){
			tv = (TextView) v.findViewById( R.id.select_ring_content );
			iv = (ImageView) v.findViewById( R.id.select_ring_state );
		}
	}	
}
