package com.ku6.kutv.client.room;

import com.ku6.kutv.network.message.LoginReply;
import com.ku6.kutv.network.message.ProfileSnapshot;
import com.ku6.kutv.network.message.UserDetail;

/**
 * Holds the room's UserDetail by reference. The update methods overwrite its nickname and level in
 * place.
 */
public final class RoomInfo {

    private UserDetail info;

    RoomInfo(UserDetail info) {
        setInfo(info);
    }

    public String getTitle() {
        return info.nickname;
    }

    protected synchronized void updateFromRoomUpdate(LoginReply update) {
        info.nickname = update.nickname;
        info.level = update.platform;
    }

    protected synchronized void updateFromRoomStatus(ProfileSnapshot status) {
        info.nickname = status.name;
        info.level = status.kind;
    }

    protected synchronized void setInfo(UserDetail info) {
        this.info = info;
    }

    /**
     * ActiveRoom treats level 3 as requiring a password before login addresses are requested.
     */
    public boolean isStarted() {
        return info.level == 3;
    }

}
