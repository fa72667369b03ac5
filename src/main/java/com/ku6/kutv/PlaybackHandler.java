/*
 * Carries out the delayed pause posted by PlaybackActivity.onPause. When the message arrives, it
 * looks up the current room. If the room exists, is ready, and the keyguard is locked, it pauses
 * the media chosen by the activity's pauseMode. The message's fields are never read, so any
 * message delivered here triggers the same check.
 */
package com.ku6.kutv;

import android.os.Handler;
import android.os.Message;

import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.room.ActiveRoom;

class PlaybackHandler extends Handler {

    final PlaybackActivity activity;

    PlaybackHandler(final PlaybackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message m) {
        ActiveRoom activeRoom = HallClient.getRoomManager().getCurrentRoom();
        if (activeRoom != null) {
            if (activeRoom.isReady()) {
                // If the screen is not locked, the pause is skipped, so merely being covered by
                // another activity keeps the room playing.
                if (PlaybackActivity.isKeyguardLocked(activity)) {
                    switch (activity.pauseMode) {
                        case EBVA_PAUSEVIDEO: {
                            activeRoom.pauseVideo();
                            break;
                        }
                        case EBVA_PAUSEAUDIO: {
                            activeRoom.pauseAudio();
                            break;
                        }
                        case EBVA_PAUSEAUDIOVIDEO: {
                            activeRoom.pauseAll();
                            break;
                        }
                        case EBVA_NONE: {
                            break;
                        }
                    }
                }
            }
        }
    }
}
