/*
 * Covers the three ways to set the caller picture: a built-in picture from the icon grid, an album
 * picture sent through a square crop, and a camera shot. The album and camera paths are expected
 * to save icon_key.png in external storage and store its path. Every path ends by reopening the
 * main screen.
 */
package com.calmezo.hotgirl.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import com.calmezo.hotgirl.domain.Constant;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PictureActivityTest {

    private PictureActivity picture;
    private SharedPreferences sp;

    @Before
    public void open() {
        Phone.reset();
        // Creates external storage, so the screen has a folder to save pictures in.
        Environment.getExternalStorageDirectory().mkdirs();
        picture = Robolectric.buildActivity(PictureActivity.class).setup().get();
        sp = picture.getSharedPreferences(Constant.RING_KEY, 0);
    }

    @Test
    public void builtInPictureIsStoredWithItsName() throws Exception {
        picture.findViewById(R.id.takeAppIcon).performClick();
        IconViewActivity icons = Phone.startNext(picture);
        GridView grid = icons.findViewById(R.id.iconView);
        assertEquals(8, grid.getAdapter().getCount());

        // Position 2 of the eight-picture grid is expected to be image10, named Girl Friend.
        grid.performItemClick(null, 2, 0);
        assertEquals("" + R.drawable.image10, sp.getString(Constant.ICON_KEY, ""));
        assertEquals("Girl Friend", sp.getString(Constant.NAME_KEY, ""));
        assertEquals(JokeCall.class.getName(), Phone.next(icons).getComponent().getClassName());
    }

    /**
     * Phone.next removes intents, so finding a JokeCall intent here means no other activity, such
     * as a crop, was started in between.
     */
    private void assertSaved() {
        File saved = new File(Environment.getExternalStorageDirectory(), "icon_key.png");
        assertTrue(saved.length() > 0);
        assertEquals(saved.getAbsolutePath(), sp.getString(Constant.ICON_KEY, ""));
        assertEquals(JokeCall.class.getName(), Phone.next(picture).getComponent().getClassName());
    }

    @Test
    public void albumPictureIsCroppedSquareAndSaved() {
        picture.findViewById(R.id.takeAlIcon).performClick();
        Intent pick = Phone.next(picture);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // Returns a picked image as the gallery would.
        shadowOf(picture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));

        Intent crop = Phone.next(picture);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(image, crop.getData());
        // Equal aspectX and aspectY values ask the crop for a square.
        assertEquals(crop.getIntExtra("aspectX", 0), crop.getIntExtra("aspectY", 0));
        // Sets a marker value, so the next step can show that a crop result without data changes
        // nothing.
        sp.edit().putString(Constant.ICON_KEY, "" + R.drawable.image10).commit();
        shadowOf(picture).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertEquals("" + R.drawable.image10, sp.getString(Constant.ICON_KEY, ""));
        Bitmap cropped = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        shadowOf(picture).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertSaved();
    }

    @Test
    public void cameraShotIsSaved() {
        picture.findViewById(R.id.takePicIcon).performClick();
        Intent camera = Phone.next(picture);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The 120x160 camera shot is saved directly, with no crop request before the return home.
        Bitmap shot = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        shadowOf(picture).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        assertSaved();
    }
}
