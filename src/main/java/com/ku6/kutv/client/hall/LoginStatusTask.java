/*
 * Reports a login that got no state within 30 seconds: -127 if the link was connected, -126 if it
 * was not.
 */
package com.ku6.kutv.client.hall;

class LoginStatusTask implements Runnable {
    final HallManager manager;

    LoginStatusTask(final HallManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (this.manager.connected) {
            this.manager.postState((byte) -127);
        } else {
            this.manager.postState((byte) -126);
        }
    }
}
