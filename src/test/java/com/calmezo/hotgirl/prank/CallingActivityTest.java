/*
 * Builds the incoming-call screen with a stored name, number and built-in picture. It checks that
 * the screen shows them, rings in a loop and animates its loading view, and that answering or
 * hanging up stops the ring. A default ringtone is set and given a length first, so the screen's
 * player has something to play.
 */
package com.calmezo.hotgirl.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmezo.hotgirl.domain.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CallingActivityTest {

    private CallingActivity call;
    private MediaPlayer ring;

    @Before
    public void incomingCall() throws Exception {
        Phone.reset();
        Uri ringtone = Uri.parse("content://media/internal/audio/media/3");
        RingtoneManager.setActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(), RingtoneManager.TYPE_RINGTONE, ringtone);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), ringtone), new ShadowMediaPlayer.MediaInfo(1000, 0));
        RuntimeEnvironment.getApplication().getSharedPreferences(Constant.RING_KEY, 0).edit()
                .putString(Constant.NAME_KEY, "Anna").putString(Constant.NUM_KEY, "555 0100")
                .putString(Constant.ICON_KEY, "" + R.drawable.image10).commit();
        call = Robolectric.buildActivity(CallingActivity.class).setup().get();
        // Runs the work the screen posts while starting up, before its player field is read.
        Phone.idle(0);
        // This is the screen's own player field, not the one MusicService shares.
        ring = Phone.field(call, "mediaPlayer");
    }

    private int frame(ImageView view) {
        // Identifies a drawable by the resource it was created from, so frames can be compared as
        // ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsCallerAndRings() throws Exception {
        assertEquals("Anna", ((TextView) call.findViewById(R.id.inNameTip)).getText().toString());
        assertEquals("555 0100", ((TextView) call.findViewById(R.id.inNumTip)).getText().toString());
        assertEquals(R.drawable.image10, frame(call.findViewById(R.id.iconImage)));
        assertTrue(ring.isPlaying());
        assertTrue(ring.isLooping());

        LoadingView loading = call.findViewById(R.id.ani_imageview);
        Thread.sleep(100);
        Phone.idle(0);
        int shown = frame(loading);
        // 250 ms is longer than the 200 ms FRAME_DELAY of LoadingView, so at least one new frame
        // must have been set.
        Phone.idle(250);
        assertNotEquals(shown, frame(loading));
    }

    @Test
    public void answerOpensAnsweredCallAndStopsRing() {
        call.findViewById(R.id.answerView).performClick();
        assertEquals(AnswerActivity.class.getName(), Phone.next(call).getComponent().getClassName());
        assertFalse(ring.isPlaying());
    }

    @Test
    public void hangUpReturnsToMainScreenAndStopsRing() throws Exception {
        call.findViewById(R.id.hookView).performClick();
        assertEquals(JokeCall.class.getName(), Phone.next(call).getComponent().getClassName());
        // After hanging up, the screen clears its player field entirely.
        assertNull(Phone.field(call, "mediaPlayer"));
    }
}
