/*
 * Base activity that pauses and resumes the current room's audio and video as the activity leaves
 * and returns, following pauseMode. onUserLeaveHint pauses at once. onPause instead posts message
 * 0 to PlaybackHandler with a 100 ms delay, and that handler pauses only if the keyguard is
 * locked. onStart and onResume drop that pending message and resume the same media. Subclasses
 * choose the mode through onMessageReceived, subscribe to hall message types with
 * registerListener, and handle them by overriding onHallMessage.
 */
package com.ku6.kutv;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.ku6.kutv.client.HallClient;
import com.ku6.kutv.client.HallListener;
import com.ku6.kutv.client.MessageDispatcher;
import com.ku6.kutv.client.room.ActiveRoom;
import com.ku6.kutv.network.message.Packet;

public class PlaybackActivity extends Activity implements HallListener {

    /**
     * Starts as EBVA_NONE, set in the constructor, so every pause and resume hook does nothing
     * until onMessageReceived picks a mode. It is package-private so that PlaybackHandler can read
     * it.
     */
    PauseMode pauseMode;


    /**
     * 判断锁键盘时是否处于某状态,锁屏/解锁
     *
     * @param context 上下文
     */

    public static final boolean isKeyguardLocked(Context context) {
        // True while the keyguard restricts input, for example when the screen is locked.
        // PlaybackHandler uses this to tell a lock screen apart from other reasons for onPause.
        return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE))
                .inKeyguardRestrictedInputMode();
    }

    public PlaybackActivity() {
        super();
        pauseMode = PauseMode.EBVA_NONE;
    }


    /**
     * Handler() with no arguments binds to the looper of the thread that constructs the activity,
     * so the delayed pause runs on that thread.
     */
    Handler handler = new PlaybackHandler(this);

    /**
     * Any exception from the dispatcher is caught and discarded, so the caller gets no sign of
     * whether the listener was added.
     */
    protected void registerListener(int messageType) {
        try {
            MessageDispatcher.getInstance().addHallListener(messageType, this);
        } catch (Exception e) {
        }
        ;

    }

    /**
     * Does nothing here; subclasses override it to handle the message types they registered.
     */
    @Override
    public void onHallMessage(int mt, Packet packet, Object userData) {
    }

    /**
     * Only records the mode. It takes effect the next time onUserLeaveHint, onPause, onStart or
     * onResume runs.
     */
    protected void onMessageReceived(PauseMode pm) {
        pauseMode = pm;
    }

    /**
     * As with registration, exceptions are swallowed.
     */
    protected void unregisterListener(int messageType) {
        try {
            MessageDispatcher.getInstance().removeHallListener(messageType, this);
        } catch (Exception e) {
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // Detaches this activity as a global hall listener before the framework teardown in
        // super.onDestroy().
        MessageDispatcher.getInstance().removeGlobalHallListener(this);


        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Delays the keyguard check by 100 ms. Message 0 is the one onStart and onResume remove,
        // so a quick return cancels the pause.
        handler.sendEmptyMessageDelayed(0, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancels a pause still pending from onPause. If the activity comes back within 100 ms,
        // nothing is paused.
        handler.removeMessages(0);
        ActiveRoom activeRoom = HallClient.getRoomManager().getCurrentRoom();
        if (activeRoom != null) {
            // A missing room or one that is not ready is left untouched.
            if (activeRoom.isReady()) {
                // Each case resumes exactly what the matching case in onUserLeaveHint and
                // PlaybackHandler paused; EBVA_NONE resumes nothing.
                switch (pauseMode) {
                    case EBVA_PAUSEVIDEO: {
                        activeRoom.resumeVideo();
                        break;
                    }
                    case EBVA_PAUSEAUDIO: {
                        activeRoom.resumeAudio();
                        break;
                    }
                    case EBVA_PAUSEAUDIOVIDEO: {
                        activeRoom.resumeAll();
                        break;
                    }
                    case EBVA_NONE: {
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Same cancel-then-resume steps as onResume. Both hooks run on a return from the
        // background, and the second pass repeats the resume calls.
        handler.removeMessages(0);
        ActiveRoom activeRoom = HallClient.getRoomManager().getCurrentRoom();
        if (activeRoom != null) {
            if (activeRoom.isReady()) {
                switch (pauseMode) {
                    case EBVA_PAUSEVIDEO: {
                        activeRoom.resumeVideo();
                        break;
                    }
                    case EBVA_PAUSEAUDIO: {
                        activeRoom.resumeAudio();
                        break;
                    }
                    case EBVA_PAUSEAUDIOVIDEO: {
                        activeRoom.resumeAll();
                        break;
                    }
                    case EBVA_NONE: {

                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onUserLeaveHint() {
        // Runs when the user leaves on purpose, for example by pressing Home. It pauses at once,
        // with no keyguard check and no delay.
        ActiveRoom activeRoom = HallClient.getRoomManager().getCurrentRoom();
        if (activeRoom != null) {
            if (activeRoom.isReady()) {
                switch (pauseMode) {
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
