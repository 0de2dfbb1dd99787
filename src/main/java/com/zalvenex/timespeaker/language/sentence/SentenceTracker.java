/*
 * Cycles through the files in the audio folder, playing one per play call. A single MediaPlayer is
 * replaced on each call, and next holds the position to play next.
 */
package com.zalvenex.timespeaker.language.sentence;

import android.media.MediaPlayer;

import com.zalvenex.timespeaker.config.FileHelper;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Plays the recorded sentence clips in the audio folder, one per play call, in name order and
 * starting over after the last one.
 */
public class SentenceTracker {
    private int next;
    private MediaPlayer player;

    /**
     * Does nothing when the folder is missing or empty. The clip list is read on every call, so
     * clips added or removed in between are picked up.
     */
    public void play() {
        File[] clips = FileHelper.getAudioDir().listFiles();
        // listFiles returns null when the folder does not exist.
        if (clips == null || clips.length == 0) {
            return;
        }
        Arrays.sort(clips);
        // The modulo keeps the index valid when clips were removed: with next at 5 and 3 clips,
        // index 2 plays and next becomes 3.
        int index = next % clips.length;
        next = index + 1;

        // The previous clip is released here rather than on completion, so a clip still playing
        // is cut off by the next one.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(clips[index].getPath());
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
