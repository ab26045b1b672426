/*
 * Drives SplashActivity under Robolectric through two launches, keyed on the counter stored as
 * PROMT in the guanka preferences. With no stored count, a consent dialog appears, and accepting
 * it stores 1 and hands off to JokeCall. With a stored 1, no dialog appears, the count becomes 2
 * and JokeCall starts directly.
 */
package com.calmezo.hotgirl.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Returns 0 when the key was never written.
     */
    private int promptCount() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("guanka", Context.MODE_PRIVATE).getInt("PROMT", 0);
    }

    @Test
    public void firstLaunchAsksConsentThenOpensMainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The wait is split so the test proves there is no dialog at 3000 ms but one by 3600 ms.
        Phone.idle(3000);
        assertNull(ShadowDialog.getLatestDialog());

        Phone.idle(600);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertEquals(splash.getString(R.string.consent1), ((TextView) consent.findViewById(R.id.ti)).getText().toString());
        consent.findViewById(R.id.accept).performClick();

        assertEquals(1, promptCount());
        assertTrue(splash.isFinishing());
        assertTrue(Phone.startNext(splash) instanceof JokeCall);
    }

    @Test
    public void laterLaunchSkipsConsent() {
        // commit() writes before the activity is built, so the launch sees 1 and the assertion
        // below expects 2.
        RuntimeEnvironment.getApplication().getSharedPreferences("guanka", Context.MODE_PRIVATE).edit().putInt("PROMT", 1).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Phone.idle(3600);

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, promptCount());
        assertEquals(JokeCall.class.getName(), Phone.next(splash).getComponent().getClassName());
    }
}
