/*
 * Reports state -125 when a login task finds no configured host or port.
 */
package com.ku6.kutv.client.hall;

class LoginTimeoutTask implements Runnable {
    final HallManager manager;

    LoginTimeoutTask(final HallManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        this.manager.postState((byte) -125);
    }
}
