/*
 * Which media a room pauses and resumes: nothing, video, audio, or both.
 */
package com.ku6.kutv;

public enum PauseMode {
    EBVA_NONE,
    EBVA_PAUSEVIDEO,
    EBVA_PAUSEAUDIO,
    EBVA_PAUSEAUDIOVIDEO
}
