/*
 * Streams PCM audio pulled from the chat work layer to an AudioTrack on one static background
 * thread. startPlayback sizes the buffer and starts a new thread only when none is flagged as
 * running. stopPlayback clears the volatile flag, the loop exits on its next pass, and the track
 * is then stopped and released. Output is fixed at 44100 Hz, stereo, 16-bit.
 */
package com.ku6.kutv.util;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.ku6.kutv.client.HallClient;

public class AudioPlayer extends Thread {
    private static volatile boolean running = false;
    private static AudioPlayer player = null;
    private static int sampleRate = 44100;
    private static int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private static int bufferSize = 0;

    public static synchronized void startPlayback() {
        // 获得缓冲区字节大小
        bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        // The buffer is never below 16384 bytes: a reported minimum of 7056 becomes 16384, while a
        // larger minimum is kept.
        if (bufferSize < 16384) {
            bufferSize = 16384;
        }

        // The flag is set before the thread starts, so a second call can't start another one, and
        // only the newest player keeps looping after a stop and a restart.
        if (!running) {
            running = true;
            player = new AudioPlayer();
            player.start();
        }
    }

    public static void stopPlayback() {
        running = false;
    }

    @Override
    public void run() {
        AudioTrack audioTrack = null;
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

        try {
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, audioFormat, bufferSize, AudioTrack.MODE_STREAM);
            byte[] tempBuffer = new byte[bufferSize];
            audioTrack.play();
            while (running && player == this) {
                // Reads up to a full buffer; a zero or negative count writes nothing, and each
                // pass then sleeps 10 ms.
                int playSize = HallClient.getChatWorkLayer()
                        .getAudioPlayBuffer(tempBuffer, 0, bufferSize);
                if (playSize > 0) {
                    audioTrack.write(tempBuffer, 0, playSize);
                }

                try {
                    sleep(10L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } catch (IllegalArgumentException e) {
            // Thrown by the AudioTrack constructor for unsupported parameters; the thread then
            // ends without playing.
            System.out.println("Argument error!");
        } finally {
            // Null only if construction failed, so any track that was built is stopped and
            // released on every exit path.
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
            }

        }

    }
}
