package com.calmezo.hotgirl.prank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calmezo.hotgirl.service.ActivityService;
import com.calmezo.hotgirl.service.MusicService;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;

/** What the phone does for the tests: runs the clock, starts what the app asks for. */
final class Phone {

    private Phone() {
    }

    /** The app keeps its lists in statics, which outlive one test. */
    static void reset() {
        ActivityService.getInstance().removeAllActivity();
        MusicService.musicMap.clear();
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock and runs whatever becomes due. With 0 it runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Intent next(Activity from) {
        // The intent is consumed, so each one is returned once, and null comes back when none is
        // left.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the activity that {@code from} asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T startNext(Activity from) throws Exception {
        Intent intent = next(from);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // A Class owner reads a static field, and any other object reads its own instance field.
        // Only fields declared on that exact class are found, not inherited ones.
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner instanceof Class ? null : owner);
    }
}
