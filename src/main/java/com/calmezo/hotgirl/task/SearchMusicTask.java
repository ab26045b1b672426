/*
 * Fills MusicService's map with audio files from two sources. The first is MediaStore rows marked
 * as music whose path ends with one of the given extensions. The second is top-level files in
 * external storage whose path contains "ring_key" and ".3gp". Whatever happens during the scan, it
 * then sets the SearchMusicsActivity flag in EventExecutePool, which code polling that flag can
 * read to learn the scan has ended.
 */
package com.calmezo.hotgirl.task;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import com.calmezo.hotgirl.prank.SearchMusicsActivity;
import com.calmezo.hotgirl.service.MusicService;

import java.io.File;
import java.util.Map;

public class SearchMusicTask implements Runnable {
    private Context content;
    private String musicTypes[] = null;
    private File fileDir;

    public SearchMusicTask(Context content, String[] types) {
        this.content = content;
        this.musicTypes = types;
    }

    @Override
    public void run() {
        try {
            // Rows come sorted by title key; a null cursor skips straight to the storage scan.
            Cursor cursor = content.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.TITLE_KEY);
            String musicName = "", url = "";
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        url = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                        int ismusic = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));
                        // Only rows with a non-zero IS_MUSIC value are considered.
                        if (ismusic != 0) {
                            for (int m = 0; m < musicTypes.length; m++) {
                                // The first matching extension wins; e.g. a path ending ".mp3"
                                // with types {".mp3", ".wav"} is added once, named by its TITLE
                                // column.
                                if (url.endsWith(musicTypes[m])) {
                                    musicName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                                    MusicService.getInstance().addMusicToMap(musicName, url);
                                    break;
                                }
                            }
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            // Only the storage root's direct entries are checked, not subfolders, and each entry's
            // file name, extension included, becomes its display name.
            File fileDir = Environment.getExternalStorageDirectory();
            if (fileDir.isDirectory()) {
		File[] files = fileDir.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        File file = files[i];
                        if (!file.isDirectory()) {
                            String fileName = file.getAbsolutePath();
                            // lastIndexOf only tests that ".3gp" occurs somewhere in the path, not
                            // that it ends it.
                            if (fileName.indexOf("ring_key") > -1 && fileName.lastIndexOf(".3gp") > -1) {
                            	String name = file.getName();
                            	MusicService.getInstance().addMusicToMap(name, fileName);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            // Placed in finally so the flag is set even when the query or listing throws, while
            // the exception itself is dropped.
            EventExecutePool.getIntance().addStateToMap(SearchMusicsActivity.class.getSimpleName());
        }
    }

    /**
     * Depth-first walk: a file whose path ends with an extension is stored under key map.size(),
     * giving keys 0, 1, 2 in discovery order. Directories recurse, and a directory whose listing
     * is null is skipped.
     */
    private void search(File file, String[] exts, Map<Integer, String[]> map) {
        if (file == null) {
            return;
        }
        if (!file.isDirectory()) {
            String fileName = file.getAbsolutePath();
            for (int i = 0; i < exts.length; i++) {
                if (fileName.endsWith(exts[i])) {
                    map.put(map.size(), new String[] {
                        file.getName(),
                        fileName
                    });
                    break;
                }
            }
            return;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                search(files[i], exts, map);
            }
        }
    }
}
