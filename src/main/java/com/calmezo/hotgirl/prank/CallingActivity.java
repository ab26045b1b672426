/*
 * Shows the ringing fake call. It fills in the caller name, number and icon from the shared
 * preferences in the same way AnswerActivity does. It also runs a four-frame loading animation and
 * loops the device's default ringtone. Tapping answer opens AnswerActivity and tapping hook
 * returns to JokeCall, and both stop and release the ringtone first. onDestroy stops the ringtone
 * and the MusicService music as well.
 */
package com.calmezo.hotgirl.prank;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmezo.hotgirl.domain.Constant;
import com.calmezo.hotgirl.domain.PowerImageView;
import com.calmezo.hotgirl.service.ActivityService;
import com.calmezo.hotgirl.service.MusicService;

public class CallingActivity extends AppCompatActivity {

    private PowerImageView hookGif;

    private PowerImageView answerGif;

    private TextView inNameText;

    private TextView inNumText;

    private TextView timeView;

    private ImageView iconImage;

    /**
     * Null until startAlarm succeeds and again after stopAlarm. stopAlarm checks for null, so it
     * can be called more than once.
     */
    private MediaPlayer mediaPlayer;

    private ImageView answerImage;

    private ImageView hookImage;

    private SharedPreferences sp;

    private SharedPreferences.Editor spe;

    private Drawable defaultIcon;

    /**
     * Tag given to the answer listener. Any other tag, such as the empty string used for hook,
     * means hang up.
     */
    private static final String CALL_KEY = "call_action";

    private LoadingView ani_imageview;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(android.os.Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calling);

        ActivityService.getInstance().addActivityToList(this);

        sp = getSharedPreferences(Constant.RING_KEY, Context.MODE_PRIVATE);

        spe = sp.edit();

        ani_imageview = (LoadingView)this.findViewById(R.id.ani_imageview);
        // The frame ids are handed to the view before the animation is started on the new thread.
        initLoadingImages();
        new Thread(){
            public void run(){
                ani_imageview.startAnim();
            }
        }.start();


        Log.i(Constant.LOG_TAG, " ================GIRD VIEW START============ ");

        inNameText = (TextView) findViewById(R.id.inNameTip);

        inNumText= (TextView) findViewById(R.id.inNumTip);


        // A blank stored name falls back to EMPTY_NAME, and a blank number falls back to EMPTY_NUM
        // below.
        String name = sp.getString(Constant.NAME_KEY, "");

        if ("".equals(name.trim())) {

            name = Constant.EMPTY_NAME;
        }


        String num = sp.getString(Constant.NUM_KEY, "");

        if ("".equals(num.trim())) {

            num = Constant.EMPTY_NUM;
        }


        inNameText.setText(name);

        inNumText.setText(num);

        answerImage = (ImageView) findViewById(R.id.answerView);

        answerImage.setOnClickListener(new ClickListener(CALL_KEY));

        hookImage = (ImageView) findViewById(R.id.hookView);

        hookImage.setOnClickListener(new ClickListener(""));

        Log.i(Constant.LOG_TAG, " ================GIRD VIEW END============ ");

        timeView = (TextView) findViewById(R.id.anTypeTip);

        iconImage = (ImageView) findViewById(R.id.iconImage);

        // The layout's own icon, kept so that file-based icons are drawn at its minimum size.
        defaultIcon= iconImage.getDrawable();


        iconImage.setImageDrawable(defaultIcon);



        // This local string shadows the defaultIcon field, which is why the Drawable is reached
        // below as this.defaultIcon.
        String defaultIcon = sp.getString(Constant.ICON_KEY, "");

        // A blank value keeps the layout icon. A value made only of digits is a drawable resource
        // id, and anything else is tried as a file path.
        if (!"".equals(defaultIcon.trim())) {

            // a purely numeric value is a drawable resource id, anything else is a file path
            if (defaultIcon.matches("[0-9]+")) {

                Drawable drawable = getResources().getDrawable(Integer.parseInt(defaultIcon));

                if (drawable != null) {

                    iconImage.setImageDrawable(drawable);
                }

            } else {

                Drawable drawable = Drawable.createFromPath(defaultIcon);

                if (drawable != null) {

                    // The image is redrawn into a bitmap the size of the layout icon. A source
                    // that is not opaque gets an alpha-capable format.
                    Bitmap bitmap = Bitmap.createBitmap(this.defaultIcon.getMinimumWidth(),
                            this.defaultIcon.getMinimumHeight(),
                            drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                    : Bitmap.Config.RGB_565);

                    Canvas canvas = new Canvas(bitmap);

                    canvas.setBitmap(bitmap);

                    drawable.setBounds(0, 0,  this.defaultIcon.getMinimumWidth(),
                            this.defaultIcon.getMinimumHeight());

                    drawable.draw(canvas);

                    iconImage.setImageBitmap(bitmap);
                }


            }
        }

        // The ringtone starts only after the views are filled in.
        startAlarm();

    }

    private class ClickListener implements View.OnClickListener {

        private String clickName;

        public ClickListener(String clickName) {

            this.clickName = clickName;
        }

        @Override
        public void onClick(View v) {

            Intent intent = null;

            if (clickName.equals(CALL_KEY)) {

                intent = new Intent(CallingActivity.this, AnswerActivity.class);

            } else {

                intent = new Intent(CallingActivity.this, JokeCall.class);
            }

            // Stopping the ring before switching screens keeps it from carrying over into
            // AnswerActivity or JokeCall.
            stopAlarm();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            CallingActivity.this.startActivity(intent);
        }
    }


    private void startAlarm() {

        try {

            System.out.println("-------------------" + getSystemDefultRingtoneUri());

            // MediaPlayer.create returns null when it cannot build a player, and the default
            // ringtone uri can be null when none is set. The catch then logs the failure and the
            // screen stays up without a ring.
            mediaPlayer = MediaPlayer.create(this, getSystemDefultRingtoneUri());

            mediaPlayer.setLooping(true);

            // create has already prepared the player, so the ring is started here; the listener
            // below may not fire.
            mediaPlayer.start();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {

                    mp.start();
                }
            });

        } catch (Exception ex) {

            Log.e(Constant.LOG_TAG, "-------------------" + ex.getMessage(), ex);
        }
    }

    private Uri getSystemDefultRingtoneUri() {

        // Reads the ringtone currently chosen in the system settings.
        return RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
    }

    /**
     * Stops and releases the player, whether or not it is playing.
     */
    private void stopAlarm(){
        try {

            if(mediaPlayer != null){

                mediaPlayer.stop();

                mediaPlayer.release();

                // Clearing the field turns a second stopAlarm call into a no-op instead of
                // touching a released player.
                mediaPlayer = null;
            }

        } catch ( Exception ex){

            // silence
        }

    }

    private void initLoadingImages(){
        // Four frames handed to the LoadingView.
        int[] ids={
                R.drawable.loader_frame_1,
                R.drawable.loader_frame_2,
                R.drawable.loader_frame_3,
                R.drawable.loader_frame_4
        };
        ani_imageview.setImageIds(ids);
    }

    protected void onDestroy() {

        // Stops both sounds however the screen is left, and not only through the two tap targets.
        stopAlarm();

        MusicService.getInstance().stopMusic();

        super.onDestroy();
    }
}
