/*
 * Tests the rules under the screens: elapsed-time formatting, how the voice map handles duplicate
 * and blank tags, and the task pool's run-once flag.
 */
package com.calmezo.hotgirl.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calmezo.hotgirl.domain.TimeUtil;
import com.calmezo.hotgirl.service.MusicService;
import com.calmezo.hotgirl.task.EventExecutePool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the voice list, the recorder, the call timer and the task pool rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void callTimeSplitsHoursMinutesSeconds() {
        long now = System.currentTimeMillis();
        // A start 3723.5 s ago gives 1 h 2 min 3 s, and the half second is dropped.
        assertEquals("01:02:03", TimeUtil.getTimeFormat(now - (3723 * 1000L + 500)));
        // A start time in the future formats as zero, not as a negative time.
        assertEquals("00:00:00", TimeUtil.getTimeFormat(now + 5000));
    }

    @Test
    public void voiceMapKeepsOneEntryPerTag() {
        Phone.reset();
        MusicService music = MusicService.getInstance();
        assertEquals(0, music.addMusicToMap("a.3gp", "/x/a.3gp"));
        assertEquals(1, music.addMusicToMap("b.3gp", "/x/b.3gp"));
        // A repeated tag returns -1 and keeps the first path, and a blank tag is also refused;
        // letter case counts.
        assertEquals(-1, music.addMusicToMap("a.3gp", "/y/a.3gp"));
        assertEquals(-1, music.addMusicToMap(" ", "/x/blank"));
        assertTrue(music.isExist("b.3gp"));
        assertFalse(music.isExist("B.3gp"));
        assertEquals("/x/a.3gp", MusicService.musicMap.get(0)[1]);
        assertEquals(2, MusicService.musicMap.size());
    }

    @Test
    public void taskRunsUntilItsFinishIsRecorded() {
        EventExecutePool pool = EventExecutePool.getIntance();
        assertTrue(pool.isGoRun("RulesTest"));
        pool.addStateToMap("RulesTest");
        // Phone.reset does not touch the pool, so this name stays recorded for later tests in the
        // same run.
        assertFalse(pool.isGoRun("RulesTest"));
    }
}
