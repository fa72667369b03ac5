/*
 * HallRoomList callbacks: load() called, data replaced, one room's count changed.
 */
package com.ku6.kutv.client.hall;

public interface RoomListener {

	public abstract void onLoaded();

	public abstract void onUpdated();

	public abstract void onRoomChanged(RoomInfo roomInfo);

}
