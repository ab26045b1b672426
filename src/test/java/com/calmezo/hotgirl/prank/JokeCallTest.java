/*
 * Drives the main screen through its buttons. Typed caller details reach the incoming-call screen
 * and stay stored, and empty details show the EMPTY placeholders. The voice label follows the
 * stored path, each button opens its own screen, and back closes every registered screen.
 */
package com.calmezo.hotgirl.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.calmezo.hotgirl.domain.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JokeCallTest {

    private JokeCall main;

    @Before
    public void open() {
        // Clears the activity list, so backFinishesEveryScreen sees only the screens it opens
        // itself.
        Phone.reset();
        main = Robolectric.buildActivity(JokeCall.class).setup().get();
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void typedCallerReachesTheCallScreen() throws Exception {
        ((EditText) main.findViewById(R.id.nameEdit)).setText("Anna");
        ((EditText) main.findViewById(R.id.numEdit)).setText("555 0100");
        main.findViewById(R.id.callButton).performClick();
        CallTimeListActivity times = Phone.startNext(main);
        // Choosing callTimeForNow starts the incoming-call screen at once, so startNext finds it
        // without any waiting.
        times.findViewById(R.id.callTimeForNow).performClick();
        CallingActivity call = Phone.startNext(times);

        assertEquals("Anna", text(call, R.id.inNameTip));
        assertEquals("555 0100", text(call, R.id.inNumTip));
        // A fresh main screen reads the name back, which shows that the click committed it to
        // preferences.
        assertEquals("Anna", text(Robolectric.buildActivity(JokeCall.class).setup().get(), R.id.nameEdit));
    }

    @Test
    public void emptyCallerShowsUnknown() throws Exception {
        // Nothing is typed, so the empty strings saved on click lead the call screen to show
        // placeholders.
        main.findViewById(R.id.callButton).performClick();
        CallTimeListActivity times = Phone.startNext(main);
        times.findViewById(R.id.callTimeForNow).performClick();
        CallingActivity call = Phone.startNext(times);

        assertEquals(Constant.EMPTY_NAME, text(call, R.id.inNameTip));
        assertEquals(Constant.EMPTY_NUM, text(call, R.id.inNumTip));
    }

    @Test
    public void showsChosenVoiceOrSystemRing() {
        assertEquals(Constant.SYSTEM_RING, text(main, R.id.voiceText));
        RuntimeEnvironment.getApplication().getSharedPreferences(Constant.RING_KEY, Context.MODE_PRIVATE)
                .edit().putString(Constant.RING_KEY, "/sdcard/ring_key1.3gp").commit();
        // A new screen is built because the label is read only in onCreate.
        assertEquals("ring_key1.3gp", text(Robolectric.buildActivity(JokeCall.class).setup().get(), R.id.voiceText));
    }

    @Test
    public void eachButtonOpensItsScreen() {
        int[] buttons = {R.id.iconButton, R.id.voiceButton, R.id.recordButton, R.id.callButton};
        Class<?>[] screens = {PictureActivity.class, SearchMusicsActivity.class, RecordViewActivity.class, CallTimeListActivity.class};
        // All clicks go through one screen. Phone.next takes each intent off the queue, so every
        // pass sees only the intent its own click started.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), Phone.next(main).getComponent().getClassName());
        }
    }

    @Test
    public void backFinishesEveryScreen() throws Exception {
        main.findViewById(R.id.iconButton).performClick();
        PictureActivity picture = Phone.startNext(main);
        // A second main screen joins the same static list, which makes three registered screens.
        JokeCall again = Robolectric.buildActivity(JokeCall.class).setup().get();

        // true means the key was consumed, and every registered screen finishes, whichever one
        // received the key.
        assertTrue(again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(main.isFinishing());
        assertTrue(picture.isFinishing());
        assertTrue(again.isFinishing());
    }
}
