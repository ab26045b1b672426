/*
 * Lists the given strings, one row each, showing the text over a checked or pressed background.
 * The row whose position equals JokeCall.curTimeIndex is drawn checked. Rows are recycled through
 * a ViewHolder kept in each view's tag. holderArr records the holder last bound at each position.
 */
package com.calmezo.hotgirl.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmezo.hotgirl.prank.JokeCall;
import com.calmezo.hotgirl.prank.R;

@SuppressLint({"UseSparseArrays", "NewApi"})
public class PopupTextAdapter extends BaseAdapter {
    Context mContext;
    public ViewHolder mHodler = null;

    private ViewHolder[] holderArr;

    private String[] textArr;

    public PopupTextAdapter(Context context, String[] textArr) {
        mContext = context;
        this.textArr = textArr;
        // One holder slot per string, so textArr must be non-null.
        holderArr = new ViewHolder[textArr.length];
    }

    public int getCount() {
        return textArr.length;
    }

    public Object getItem(int position) {
        return this.textArr[position];
    }

    public long getItemId(int position) {
        return 0;
    }


    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent; the holder finds the child views once per new row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spinner_text_adapter, null);
            mHodler = new ViewHolder(convertView);
            convertView.setTag(mHodler);
        } else {
            mHodler = (ViewHolder) convertView.getTag();

        }

        if (null != mHodler) {


            int temburl = R.drawable.checked;
            // Example: with curTimeIndex 2, row 2 gets the checked image and the others get
            // pressed. The image is worked out on every bind, so calling notifyDataSetChanged
            // after curTimeIndex changes updates the marks.
            if (position != JokeCall.curTimeIndex) {
                temburl = R.drawable.pressed;
            }

            mHodler.iv.setBackgroundResource(temburl);
            mHodler.tv.setText(this.textArr[position]);

            // Recycled views mean the same holder can end up stored at several positions; only the
            // latest binding of that view is current.
            holderArr[position] = mHodler;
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


        public ViewHolder(View v) {
            tv = (TextView) v.findViewById(R.id.spinner_select_content);
            iv = (ImageView) v.findViewById(R.id.spinner_select_state);
        }
    }
}
