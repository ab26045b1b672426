/*
 * Lists the recordings found in external storage, plays a tapped one, saves it as the caller's
 * voice, and marks the saved row when the list is opened again. The list is reached from the main
 * screen as a user would reach it. The shared MusicService map links row positions to file paths.
 */
package com.calmezo.hotgirl.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.calmezo.hotgirl.service.MusicService;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SearchMusicsActivityTest {

    private File first;
    private File second;

    @Before
    public void recordings() throws Exception {
        Phone.reset();
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        first = new File(root, "ring_key100.3gp");
        second = new File(root, "ring_key200.3gp");
        // A text file sits next to the two recordings, and only the recordings are expected in the
        // list.
        for (File file : new File[] {first, second, new File(root, "notes.txt")}) {
            file.createNewFile();
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    /** Opens the list from the main screen and lets the search finish and the list redraw. */
    private SearchMusicsActivity openList() throws Exception {
        JokeCall main = Robolectric.buildActivity(JokeCall.class).setup().get();
        main.findViewById(R.id.voiceButton).performClick();
        SearchMusicsActivity list = Phone.startNext(main);
        // The search finishes in real time, so the test sleeps before idle(0) redraws the list.
        Thread.sleep(1500);
        Phone.idle(0);
        return list;
    }

    private String row(ListView rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.select_ring_content)).getText().toString();
    }

    @Test
    public void listsRecordingsPlaysAndSavesOne() throws Exception {
        SearchMusicsActivity list = openList();
        ListView rows = list.findViewById(R.id.ring_list);
        assertEquals(2, rows.getChildCount());
        // Row order is not fixed, so the names are compared as sets.
        assertEquals(new HashSet<>(Arrays.asList(first.getName(), second.getName())), new HashSet<>(Arrays.asList(row(rows, 0), row(rows, 1))));

        // Entry 1 of the map holds the path behind row 1.
        String tapped = MusicService.musicMap.get(1)[1];
        shadowOf(rows).performItemClick(1);
        Phone.idle(0);
        MediaPlayer player = Phone.field(MusicService.class, "mediaPlayer");
        assertEquals(DataSource.toDataSource(tapped), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());

        list.findViewById(R.id.save_button).performClick();
        SharedPreferences sp = list.getSharedPreferences("ring_key", 0);
        assertEquals(tapped, sp.getString("ring_key", ""));
        // The saved index is the position of the tapped row.
        assertEquals(1, sp.getInt("ring_index", -1));
        JokeCall main = Phone.startNext(list);
        assertEquals(new File(tapped).getName(), ((TextView) main.findViewById(R.id.voiceText)).getText().toString());

        // The map keeps its entries between the two openings, yet the list still shows two rows,
        // not four.
        SearchMusicsActivity reopened = openList();
        ListView again = reopened.findViewById(R.id.ring_list);
        assertEquals(2, again.getChildCount());
        // The saved row shows checked, and the other row shows pressed.
        assertEquals(R.drawable.checked, shadowOf(again.getChildAt(1).findViewById(R.id.select_ring_state).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.pressed, shadowOf(again.getChildAt(0).findViewById(R.id.select_ring_state).getBackground()).getCreatedFromResId());
        // Saving without tapping a row keeps the stored voice.
        reopened.findViewById(R.id.save_button).performClick();
        assertEquals(tapped, sp.getString("ring_key", ""));
    }
}
