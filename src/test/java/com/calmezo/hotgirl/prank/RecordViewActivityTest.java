/*
 * Exercises the recording screen. Two taps record a take into a ring_key file. The take can then
 * be played, saved as the chosen voice, or thrown away on back. Leaving while recording frees the
 * microphone, and listen or save without a take only shows a tip.
 */
package com.calmezo.hotgirl.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.calmezo.hotgirl.service.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordViewActivityTest {

    private ActivityController<RecordViewActivity> screen;
    private RecordViewActivity record;
    private View recordImage;

    @Before
    public void open() {
        Phone.reset();
        // Gives every data source a length of 1000 ms, so any file the screen creates can be
        // played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Environment.getExternalStorageDirectory().mkdirs();
        // Keeps the controller, so a test can drive the rest of the lifecycle.
        screen = Robolectric.buildActivity(RecordViewActivity.class).setup();
        record = screen.get();
        recordImage = record.findViewById(R.id.opRecord);
    }

    private int recordImageRes() {
        return shadowOf(recordImage.getBackground()).getCreatedFromResId();
    }

    /** Records one take; the file stands for what the microphone wrote. */
    private void recordTake() throws Exception {
        recordImage.performClick();
        assertEquals(R.drawable.record_off, recordImageRes());
        recordImage.performClick();
        assertEquals(R.drawable.record_on, recordImageRes());
        assertEquals(Environment.getExternalStorageDirectory(), record.outfile.getParentFile());
        // The take must be stored in external storage under a name such as ring_key123.3gp.
        assertTrue(record.outfile.getName().matches("ring_key\\d+\\.3gp"));
        record.outfile.createNewFile();
    }

    @Test
    public void recordsListensAndSaves() throws Exception {
        recordTake();
        record.findViewById(R.id.listenRecord).performClick();
        Phone.idle(0);
        MediaPlayer player = Phone.field(MusicService.class, "mediaPlayer");
        assertTrue(player.isPlaying());
        // Listening plays through MusicService's shared player and starts no other screen.
        assertNull(Phone.next(record));

        record.findViewById(R.id.saveRecord).performClick();
        String path = record.outfile.getAbsolutePath();
        assertEquals(record.getString(R.string.save_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(player.isPlaying());
        SharedPreferences sp = record.getSharedPreferences("ring_key", 0);
        assertEquals(path, sp.getString("ring_key", ""));
        // 0 is the take's position in the voice list, which holds only this one recording after
        // Phone.reset.
        assertEquals(0, sp.getInt("ring_index", -1));
        SearchMusicsActivity list = Phone.startNext(record);
        // A search fills the list, so the test waits for it in real time, and then idle(0) draws
        // the rows.
        Thread.sleep(1500);
        Phone.idle(0);
        ListView rows = list.findViewById(R.id.ring_list);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals(record.outfile.getName(), rows.getAdapter().getItem(0));

        // Going back after a save keeps the file, unlike in backDiscardsUnsavedTake.
        record.findViewById(R.id.recordBack).performClick();
        assertTrue(record.outfile.exists());
    }

    @Test
    public void backDiscardsUnsavedTake() throws Exception {
        recordTake();
        record.findViewById(R.id.recordBack).performClick();
        assertFalse(record.outfile.exists());
        assertEquals(JokeCall.class.getName(), Phone.next(record).getComponent().getClassName());
    }

    @Test
    public void leavingWhileRecordingReleasesMicrophone() throws Exception {
        recordImage.performClick();
        // One tap starts recording, and the recorder is read here so its state can still be
        // checked after the screen is gone.
        MediaRecorder microphone = Phone.field(record, "mRecorder");
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(microphone).getState());
    }

    @Test
    public void listenOrSaveWithoutTakeShowsTip() {
        for (int button : new int[] {R.id.listenRecord, R.id.saveRecord}) {
            // Without this reset, the second pass could succeed on the toast left by the first
            // pass.
            ShadowToast.reset();
            record.findViewById(button).performClick();
            assertEquals(record.getString(R.string.listen_record_tip), ShadowToast.getTextOfLatestToast());
            assertNull(Phone.next(record));
        }
    }
}
