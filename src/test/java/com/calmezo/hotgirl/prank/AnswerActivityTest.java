/*
 * Opens the answered-call screen with a stored name, a picture file and a recorded voice. It
 * checks what the screen shows, that the call timer counts and then stops, that the voice plays
 * and then stops, and that the speaker button swaps its picture. Setup writes every input to
 * shared preferences and external storage before the activity is built, because the screen reads
 * them when it is created.
 */
package com.calmezo.hotgirl.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmezo.hotgirl.domain.Constant;
import com.calmezo.hotgirl.service.MusicService;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {

    private AnswerActivity answer;
    private TextView time;
    private String voice;

    @Before
    public void answer() throws Exception {
        // Clears the static activity list and voice map that earlier tests leave behind.
        Phone.reset();
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        File icon = new File(root, "icon_key.png");
        ImageIO.write(new BufferedImage(250, 250, BufferedImage.TYPE_INT_RGB), "png", icon);
        voice = new File(root, "ring_key1.3gp").getAbsolutePath();
        // Gives the voice a length of 60000 ms, so it is still playing when the test checks it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // No number is stored, so the screen is expected to show EMPTY_NUM.
        RuntimeEnvironment.getApplication().getSharedPreferences(Constant.RING_KEY, 0).edit()
                .putString(Constant.NAME_KEY, "Anna").putString(Constant.ICON_KEY, icon.getAbsolutePath())
                .putString(Constant.RING_KEY, voice).commit();
        answer = Robolectric.buildActivity(AnswerActivity.class).setup().get();
        time = answer.findViewById(R.id.anTypeTip);
    }

    private String tick() throws Exception {
        // The timer text follows real time, so the test sleeps instead of advancing the looper
        // clock. 1100 ms makes sure a whole second has passed, and then idle(0) runs any posted
        // updates.
        Thread.sleep(1100);
        Phone.idle(0);
        return time.getText().toString();
    }

    @Test
    public void showsCallerCountsTimeAndPlaysVoice() throws Exception {
        assertNull(answer.getSupportActionBar());
        assertEquals("Anna", ((TextView) answer.findViewById(R.id.anNameTip)).getText().toString());
        assertEquals(Constant.EMPTY_NUM, ((TextView) answer.findViewById(R.id.anNumTip)).getText().toString());
        Bitmap icon = ((BitmapDrawable) ((ImageView) answer.findViewById(R.id.answerIconImage)).getDrawable()).getBitmap();
        // The 250x250 picture is expected to be scaled to a square whose side equals the minimum
        // width of image8.
        int side = answer.getResources().getDrawable(R.drawable.image8).getMinimumWidth();
        assertEquals(side, icon.getWidth());
        assertEquals(side, icon.getHeight());

        String counted = tick();
        assertTrue(counted.matches("00:00:0[1-9]"));
        // Comparing the text works because the format is fixed-width and zero-padded, so 00:00:02
        // sorts after 00:00:01.
        assertTrue(tick().compareTo(counted) > 0);
        // Passing the class makes Phone.field read the static player that MusicService shares.
        MediaPlayer player = Phone.field(MusicService.class, "mediaPlayer");
        assertEquals(DataSource.toDataSource(voice), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());

        answer.findViewById(R.id.endCallButton).performClick();
        assertEquals(JokeCall.class.getName(), Phone.next(answer).getComponent().getClassName());
        assertFalse(player.isPlaying());
        // Two equal readings taken a second apart show that the timer stopped with the call.
        String stopped = tick();
        assertEquals(stopped, tick());
    }

    @Test
    public void backStopsVoiceAndTimer() throws Exception {
        answer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(JokeCall.class.getName(), Phone.next(answer).getComponent().getClassName());
        assertFalse(((MediaPlayer) Phone.field(MusicService.class, "mediaPlayer")).isPlaying());
        String stopped = tick();
        assertEquals(stopped, tick());
    }

    @Test
    public void speakerToggles() {
        Button speaker = answer.findViewById(R.id.speakButton);
        speaker.performClick();
        // Index 1 of getCompoundDrawables is the top drawable, and each click swaps it between
        // speaker_on and speaker.
        assertEquals(R.drawable.speaker_on, shadowOf(speaker.getCompoundDrawables()[1]).getCreatedFromResId());
        speaker.performClick();
        assertEquals(R.drawable.speaker, shadowOf(speaker.getCompoundDrawables()[1]).getCreatedFromResId());
    }
}
