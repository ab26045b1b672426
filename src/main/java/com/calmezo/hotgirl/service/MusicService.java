/*
 * Plays ringtones through one shared MediaPlayer and keeps a static ordered map from index to
 * {tag, path}. getInstance lazily creates both the instance and the player, and gives the player a
 * prepared listener that starts playback. Because of that listener, playMusic only resets the
 * player, sets the source and prepares it. getInstance must run before the other methods, since
 * the player is created there.
 */
package com.calmezo.hotgirl.service;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.util.Log;

import java.util.LinkedHashMap;

public class MusicService {
    public static LinkedHashMap<Integer, String[]> musicMap = new LinkedHashMap<Integer, String[]>();
    private static MusicService musicService = null;
    private static MediaPlayer mediaPlayer = null;

    /**
     * init the object
     */
    private MusicService() {

    }

    public static MusicService getInstance() {
        // Locking on the class means concurrent first calls create only one instance and one
        // player.
        synchronized (MusicService.class) {
            if (musicService == null) {
                musicService = new MusicService();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

                    public void onPrepared(MediaPlayer mp) {
                        // Starts playback as soon as the player reports that the source set by
                        // playMusic is prepared.
                        mediaPlayer.start();
                    }

                });
            }
        }

        return musicService;
    }

    /**
     * @param tag 铃声标签
     * @return false-不存在 true-存在
     */
    public boolean isExist(String tag) {
        boolean result = true;
        // a null or blank tag counts as existing, so it is never added
        if (tag == null || "".equals(tag.trim())) return result;
        // Matching is exact and case-sensitive on the tag stored in slot 0 of each entry.
        for (String[] info : musicService.musicMap.values()) {
            String name = info[0];
            if (name.equals(tag)) {
                return result;
            }
        }
        return false;
    }

    /**
     * add the new music to the map
     *
     * @param tag  媒体标签
     * @param path 铃声路径
     * @return -1-已经存在
     */
    public int addMusicToMap(String tag, String path) {
        int result = -1;
        if (isExist(tag)) {
            return result;
        }
        // Keys are handed out as 0, 1, 2… in insertion order, so the new key equals the current
        // size; with 3 entries the new one gets key 3, and 3 is returned. Nothing in this class
        // removes entries, so the keys stay contiguous.
        result = musicService.musicMap.size();
        musicService.musicMap.put(musicService.musicMap.size(), new String[]{tag, path});

        return result;
    }

    /**
     * 播放铃声
     */
    public void playMusic(String musicPath) {
        Log.i("log_tag", " media player ---------------> " + musicPath);
        if (musicPath == null || "".equals(musicPath.trim())) return;
        // Any failure while setting the source or preparing leaves the player silent, and nothing
        // is reported to the caller.
        try {

            // Reset returns the player to idle so that a new source can be set even while
            // something is playing.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(musicPath);
            mediaPlayer.prepare();
        } catch (Exception e) {

        }
    }

    /**
     * 停止播放
     */
    public void stopMusic() {
        if (mediaPlayer != null) {
            try {
                // Reset stops playback and clears the source, leaving the player ready for the
                // next playMusic call.
                mediaPlayer.reset();
            } catch (Exception e) {
                Log.i("log_tag", " media stop ---------------> " + e.getMessage());
            }
        }
    }

    /**
     * 释放媒体
     */
    public void releaseMedia() {
        Log.i("log_tag", " release media ---------------");
        mediaPlayer.release();
    }
}
