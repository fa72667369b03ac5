/*
 * Runs ActiveRoom.checkTimeout when the 10-second status timer fires.
 */
package com.ku6.kutv.client.room;

class StatusTimeoutTask implements Runnable {

    final ActiveRoom activeRoom;

    StatusTimeoutTask(ActiveRoom activeRoom) {
        this.activeRoom = activeRoom;
    }

    @Override
    public void run() {
        activeRoom.checkTimeout();
    }

}
