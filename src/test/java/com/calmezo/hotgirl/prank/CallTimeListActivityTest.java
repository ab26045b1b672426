/*
 * Checks that choosing a call delay shows a tip, sends the user to the home screen, and later
 * opens the incoming-call screen.
 */
package com.calmezo.hotgirl.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallTimeListActivityTest {

    private void assertHome(Intent intent) {
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void delayedCallTipsGoesHomeAndRingsLater() throws Exception {
        CallTimeListActivity times = Robolectric.buildActivity(CallTimeListActivity.class).setup().get();

        times.findViewById(R.id.callTimeFor5min).performClick();
        assertEquals("5minute later you will receive a call!", ShadowToast.getTextOfLatestToast());
        // Phone.next removes the intent it returns, so each check sees only what the latest click
        // started.
        assertHome(Phone.next(times));

        times.findViewById(R.id.callTimeFor10sec).performClick();
        assertEquals("10second later you will receive a call!", ShadowToast.getTextOfLatestToast());
        assertHome(Phone.next(times));

        // The test waits in real time without advancing the looper. At 9 s the 10 s call has not
        // started, and at 11 s it has; the 5 minute call is still far off.
        Thread.sleep(9000);
        assertNull(Phone.next(times));
        Thread.sleep(2000);
        assertEquals(CallingActivity.class.getName(), Phone.next(times).getComponent().getClassName());
    }
}
