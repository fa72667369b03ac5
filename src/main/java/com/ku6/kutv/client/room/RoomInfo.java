/*
 * Wraps the room's entry from the basic info reply and reports whether entering the room needs a
 * password. Room update and room status notices change its title and level, which can change what
 * needsPassword returns.
 */
package com.ku6.kutv.client.room;

import com.ku6.kutv.network.message.LoginReply;
import com.ku6.kutv.network.message.ProfileSnapshot;
import com.ku6.kutv.network.message.UserDetail;

/**
 * Holds the room's UserDetail by reference. The update methods overwrite its title and level in
 * place.
 */
public final class RoomInfo {

    private UserDetail info;

    RoomInfo(UserDetail info) {
        setInfo(info);
    }

    public String getTitle() {
        return info.title;
    }

    protected synchronized void updateFromRoomUpdate(LoginReply update) {
        info.title = update.title;
        info.level = update.level;
    }

    protected synchronized void updateFromRoomStatus(ProfileSnapshot status) {
        info.title = status.title;
        info.level = status.level;
    }

    protected synchronized void setInfo(UserDetail info) {
        this.info = info;
    }

    /**
     * Reads the current level, so a later update to level 3 makes this true.
     */
    public boolean needsPassword() {
        return info.level == 3;
    }

}
