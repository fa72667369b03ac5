/*
 * Single-method contract for anything that can reload its contents on demand, such as
 * RoomListRefresher.
 */
package com.ku6.kutv.ui;

public interface Refreshable {
    void refresh();
}
