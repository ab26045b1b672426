/*
 * Shows the stored caller name, number and voice in the main screen, and sends the user to one of
 * four other screens. Every button uses the same listener class, told apart by an op code. Each
 * click first commits the typed name and number, so the next screen can read them from the same
 * preferences file. The screen registers with ActivityService, and the back key uses that list to
 * close all registered screens.
 */
package com.calmezo.hotgirl.prank;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calmezo.hotgirl.domain.Constant;
import com.calmezo.hotgirl.service.ActivityService;

import java.io.File;

/**
 * The main screen: the caller's name and number, the chosen voice, and the way to every other
 * screen. The name and number are stored whenever the user leaves for another screen.
 */
public class JokeCall extends AppCompatActivity {

    public static int curTimeIndex;

    private EditText nameEdit;

    private EditText numEdit;

    private TextView voiceText;

    private SharedPreferences sp;

    /**
     * One editor serves the whole screen, and puts on it stay pending until commit is called.
     */
    private SharedPreferences.Editor spe;

    protected void onCreate(android.os.Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_joke_call);

        // Registering here lets the back key in onKeyDown finish this screen together with the
        // others.
        ActivityService.getInstance().addActivityToList(this);

        sp = getSharedPreferences(Constant.RING_KEY, Context.MODE_PRIVATE);

        spe = sp.edit();

        nameEdit = (EditText) findViewById(R.id.nameEdit);

        numEdit = (EditText) findViewById(R.id.numEdit);

        voiceText = (TextView) findViewById(R.id.voiceText);

        nameEdit.setText(sp.getString(Constant.NAME_KEY, ""));

        numEdit.setText(sp.getString(Constant.NUM_KEY, ""));

        String path = sp.getString(Constant.RING_KEY, "");

        // A blank or whitespace-only path shows SYSTEM_RING; otherwise only the file name is
        // shown, so /sdcard/ring_key1.3gp becomes ring_key1.3gp.
        voiceText.setText("".equals(path.trim()) ? Constant.SYSTEM_RING : new File(path).getName());

        ((Button) findViewById(R.id.iconButton)).setOnClickListener(new ClickListener(Constant.op_icon));

        ((Button) findViewById(R.id.voiceButton)).setOnClickListener(new ClickListener(Constant.op_voice));

        ((Button) findViewById(R.id.recordButton)).setOnClickListener(new ClickListener(Constant.op_record));

        ((Button) findViewById(R.id.callButton)).setOnClickListener(new ClickListener(0));
    }

    private class ClickListener implements View.OnClickListener {

        private int op;

        public ClickListener(int op) {

            this.op = op;
        }

        @Override
        public void onClick(View v) {

            // This put is not written yet: the commit on the next line writes the name and the
            // number together, because both go through the shared spe editor.
            spe.putString(Constant.NAME_KEY, nameEdit.getText().toString());

            spe.putString(Constant.NUM_KEY, numEdit.getText().toString()).commit();

            // An op that matches none of the three constants below, such as the 0 given to the
            // call button, keeps this default.
            Class<?> next = CallTimeListActivity.class;

            if (op == Constant.op_icon) {

                next = PictureActivity.class;

            } else if (op == Constant.op_voice) {

                next = SearchMusicsActivity.class;

            } else if (op == Constant.op_record) {

                next = RecordViewActivity.class;
            }

            JokeCall.this.startActivity(new Intent(JokeCall.this, next));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Returning true skips the default back handling, so only removeAllActivity decides
            // which screens close.
            ActivityService.getInstance().removeAllActivity();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
