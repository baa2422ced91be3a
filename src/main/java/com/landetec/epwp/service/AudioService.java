package com.landetec.epwp.service;

/**
 * Audio playback callbacks. DayFragment creates and drives its own MediaPlayer and reports the
 * player's state through InitMediaPlayerCallback.
 */
public class AudioService {

    /**
     * Player state callbacks. Both may be called from the thread that prepared the player, so UI
     * work in them has to be posted to the main thread.
     */
    public interface InitMediaPlayerCallback {
        /**
         * The player is prepared and its duration can be read.
         */
        void initMediaPlayerComplete();

        /**
         * Playback reached the end.
         */
        void playover();
    }
}
