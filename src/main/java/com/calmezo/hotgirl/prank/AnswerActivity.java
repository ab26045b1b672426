/*
 * Shows the answered fake call. It reads the caller name, number, icon and ring path from the
 * shared preferences and fills the screen, falling back to fixed text for a blank name or number.
 * It schedules a repeating task whose handler messages refresh an elapsed-time label, and it asks
 * MusicService to play the stored path. The speaker button only swaps its top icon between two
 * drawables. Ending the call, by the button or by Back, cancels the task, clears back to JokeCall
 * and stops the music.
 */
package com.calmezo.hotgirl.prank;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmezo.hotgirl.domain.Constant;
import com.calmezo.hotgirl.domain.TimeUtil;
import com.calmezo.hotgirl.service.ActivityService;
import com.calmezo.hotgirl.service.MusicService;
import com.calmezo.hotgirl.task.EventExecutePool;
import com.calmezo.hotgirl.task.UpdateViewTask;

public class AnswerActivity extends AppCompatActivity {

    private Button speakButton;

    private Button endCallButton;

    private TextView inNameText;

    private TextView inNumText;

    private ImageView answerIconImage;

    /**
     * Moment this screen was created, in milliseconds. The timer label counts up from it.
     */
    private long answerTime;

    private TextView timeView;

    private SharedPreferences sp;

    private SharedPreferences.Editor spe;

    private Drawable drawable;

    private Drawable ondrawable;

    /**
     * Always refers to one of drawable or ondrawable. The speaker toggle compares by reference to
     * decide which one to show next.
     */
    private Drawable curDrawable;

    /**
     * The layout's own icon. Its minimum width and height set the size of any icon loaded from a
     * file.
     */
    private Drawable defaultIcon;

    protected void onCreate(android.os.Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_answer);

        ActivityService.getInstance().addActivityToList(this);

        sp = getSharedPreferences(Constant.RING_KEY, Context.MODE_PRIVATE);

        spe = sp.edit();

        speakButton = (Button) findViewById(R.id.speakButton);

        endCallButton = (Button) findViewById(R.id.endCallButton);

        inNameText = (TextView) findViewById(R.id.anNameTip);

        inNumText = (TextView) findViewById(R.id.anNumTip);

        answerIconImage = (ImageView) findViewById(R.id.answerIconImage);

        defaultIcon= answerIconImage.getDrawable();

        // This local string shadows the defaultIcon field, which is why the code below writes
        // this.defaultIcon for the Drawable.
        String defaultIcon = sp.getString(Constant.ICON_KEY, "");

        // A missing or blank value keeps the layout icon.
        if (!"".equals(defaultIcon.trim())) {

            // a purely numeric value is a drawable resource id, anything else is a file path
            if (defaultIcon.matches("[0-9]+")) {

                // Accepts the resource-id string that IconViewActivity stores. A digit string too
                // large for an int makes parseInt throw.
                Drawable drawable = getResources().getDrawable(Integer.parseInt(defaultIcon));

                if (drawable != null) {

                    answerIconImage.setImageDrawable(drawable);
                }

            } else {

                // createFromPath gives null when the file cannot be read or decoded. In that case
                // the layout icon stays.
                Drawable drawable = Drawable.createFromPath(defaultIcon);

                if (drawable != null) {

                    // The file image is drawn into a bitmap the size of the layout icon, so
                    // pictures of any size appear at that size. A source that is not opaque gets
                    // an alpha-capable bitmap format.
                    Bitmap bitmap = Bitmap.createBitmap(this.defaultIcon.getMinimumWidth(),
                            this.defaultIcon.getMinimumHeight(),
                            drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                    : Bitmap.Config.RGB_565);

                    Canvas canvas = new Canvas(bitmap);

                    canvas.setBitmap(bitmap);

                    drawable.setBounds(0, 0,  this.defaultIcon.getMinimumWidth(),
                             this.defaultIcon.getMinimumHeight());

                    drawable.draw(canvas);

                    answerIconImage.setImageBitmap(bitmap);
                }


            }
        }


        // The empty op name makes this the speaker toggle. Only END_CALL ends the call.
        speakButton.setOnClickListener(new ButtonClickAction(""));

        endCallButton.setOnClickListener(new ButtonClickAction(Constant.END_CALL));

        drawable = this.getResources().getDrawable(R.drawable.speaker);

        ondrawable = this.getResources().getDrawable(R.drawable.speaker_on);

        ondrawable.setBounds(drawable.getBounds());

        curDrawable = drawable;

        timeView = (TextView) findViewById(R.id.anTypeTip);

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

        this.answerTime = System.currentTimeMillis();


        // The Handler is created here on the UI thread, so the label update runs on that thread
        // whichever thread sends the message.
        Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                timeView.setText(TimeUtil.getTimeFormat(answerTime));

                super.handleMessage(msg);
            }
        };

        // The task is registered under this class. Both exit paths cancel using this class's
        // simple name.
        EventExecutePool.getIntance().executeScheduleTask(AnswerActivity.class, new UpdateViewTask(handler), 0L, 1L);

        String path = sp.getString(Constant.RING_KEY, "");

        Log.i(Constant.LOG_TAG, "music path ->" + path);

        MusicService.getInstance().playMusic(path);

    }

    private class ButtonClickAction implements View.OnClickListener {

        private String opName;

        public ButtonClickAction(String opName) {

            this.opName = opName;
        }

        @Override
        public void onClick(View v) {

            // opName is never null, because both listeners are built with a non-null string.
            if (opName.equals(Constant.END_CALL)) {

                Intent intent = new Intent(AnswerActivity.this, JokeCall.class);

                EventExecutePool.getIntance().cancelTask(AnswerActivity.class.getSimpleName());

                // CLEAR_TOP brings back an existing JokeCall and finishes the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                AnswerActivity.this.startActivity(intent);

                MusicService.getInstance().stopMusic();

            } else {

                // toggle the speaker icon
                if (curDrawable == drawable) {

                    // Before showing the incoming drawable, its bounds are set from the other
                    // drawable's minimum size. setCompoundDrawables draws using the bounds already
                    // set on the drawable.
                    ondrawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                    curDrawable = ondrawable;

                } else {

                    drawable.setBounds(0, 0, ondrawable.getMinimumWidth(), ondrawable.getMinimumHeight());

                    curDrawable = drawable;
                }

                speakButton.setCompoundDrawables(null, curDrawable, null, null);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent intent = new Intent(this, JokeCall.class);

            // Back ends the call as the end-call button does: the timer and the voice stop.
            EventExecutePool.getIntance().cancelTask(AnswerActivity.class.getSimpleName());

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            startActivity(intent);

            MusicService.getInstance().stopMusic();
        }

        return false;
    }
}
