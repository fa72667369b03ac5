/*
 * Adds start and stop hooks to the AudioFrameCallback marker interface.
 */
package com.ku6.kutv.network;

public interface IAudioStatusProc extends AudioFrameCallback {
	
	public abstract void start();
	
	public abstract void stop();

}
