/*
 * Maps each mic slot event to activity refreshes: a start or stop of the big stream refreshes the
 * host countdown, a small-stream start refreshes the small video, and an update pushes the slot's
 * bitrates into a video view.
 */
package com.ku6.kutv.ui;

import com.ku6.kutv.client.room.MicSlot;
import com.ku6.kutv.client.room.MicSlotListener;

/**
 * Forwards mic slot events to the activity. A slot is matched by identity against bigStream and
 * smallStream, so a slot that is neither only takes part in the portrait step.
 */
class VideoRoomMicListener implements MicSlotListener {
    VideoRoomMicListener(VideoRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMicStarted(MicSlot slot) {
        if (slot == activity.bigStream) {
            activity.refreshHostCountdown();
        }
        if (slot == activity.smallStream) {
            activity.updateSmallVideo();
        }
        // In portrait only, any mic start refreshes the receiver id and the send-to label.
        if (!activity.isLandscape) {
            activity.updateReceiverId();
            // updateReceiverId runs first so that updateSendToText reads the new receiverId.
            activity.updateSendToText(activity.receiverId);
        }
    }

    @Override
    public void onMicStopped(MicSlot slot) {
        // On stop only the big stream matters; the small video is not refreshed.
        if (slot == activity.bigStream) {
            activity.refreshHostCountdown();
        }
    }

    @Override
    public void onMicUpdated(MicSlot slot) {
        boolean isVideo = slot.isMicVideoType();
        int lowbitrate = slot.getLowBitrate();
        int highbitrate = slot.getHighBitrate();
        // Any slot other than bigStream, even one that is not smallStream, goes to smallVideoView.
        if (slot == activity.bigStream) {
            activity.bigVideoView.setVideoInfo(isVideo, lowbitrate, highbitrate);
        } else {
            activity.smallVideoView.setVideoInfo(isVideo, lowbitrate, highbitrate);
        }

        // A size change is reported only when both bitrates are positive.
        if (lowbitrate > 0 && highbitrate > 0) {
            activity.onVideoSizeChanged();
        }
    }

    private final VideoRoomActivity activity;
}
