/*
 * Holds one user's profile, connection, flower count and video size, with a shared default profile
 * standing for no user. initialized is true only while profile is a real object rather than that
 * shared default. Every mutator except reset and the two profile setters returns without effect
 * while it is false, so the shared default is never written through them. reset clears through
 * setProfile(null), which reaches any subclass override of setProfile.
 */
package com.ku6.kutv.client.selfinfo;

import com.ku6.kutv.network.AudioSlotRegistry;
import com.ku6.kutv.network.message.DeviceInfo;
import com.ku6.kutv.network.message.ExtendedUserBase;
import com.ku6.kutv.network.message.UserBase;
import com.ku6.kutv.network.message.UserInfoMessage;
import com.ku6.kutv.util.NumberFormatter;
import com.ku6.kutv.util.TextUtil;

public class UserInfoBase {
    /**
     * Shared by every instance as the empty profile; identity with it, not its content, marks an
     * instance uninitialized.
     */
    protected static final ExtendedUserBase DEFAULT_PROFILE = new ExtendedUserBase();

    protected ExtendedUserBase profile = DEFAULT_PROFILE;
    protected DeviceInfo connection = null;
    protected long flowerCount;

    protected int videoWidth, videoHeight;
    protected boolean initialized = false;

    public synchronized void reset() {
        this.setProfile(null);
        this.connection = null;
        this.flowerCount = 0;
        this.videoHeight = this.videoWidth = 0;
    }

    public synchronized void setVideoSize(int width, int height, byte resType) {
        if (!initialized) {
            return;
        }

        videoWidth = width;
        videoHeight = height;
        // The resolution type overwrites profile.level.
        profile.level = resType;
    }

    public synchronized void setFlowerCount(long flowerCount) {
        if (initialized) {
            this.flowerCount = flowerCount;
        }
    }

    /**
     * Copies only the fields whose flag is set: nickname to name, level to score, gender to gender
     * and signature to avatar; unflagged fields keep their values.
     */
    public synchronized void updateProfile(UserInfoMessage userInfo) {
        if (!initialized) {
            return;
        }

        if (userInfo.hasFlag1()) {
            this.profile.name = userInfo.nickname;
        }

        if (userInfo.hasFlag2()) {
            this.profile.score = userInfo.level;
        }

        if (userInfo.hasFlag3()) {
            this.profile.gender = userInfo.gender;
        }

        if (userInfo.hasFlag4()) {
            this.profile.avatar = userInfo.signature;
        }
    }

    public synchronized void setProfileFromInfo(UserBase userInfo) {
        if (userInfo != null) {
            // Wraps the base record in a new ExtendedUserBase; null falls back to the shared
            // default.
            setProfile(new ExtendedUserBase(userInfo));
        } else {
            setProfile(null);
        }
    }

    /**
     * A null argument installs the shared default and clears initialized.
     */
    public synchronized void setProfile(ExtendedUserBase userInfo) {
        if (userInfo != null) {
            this.profile = userInfo;
        } else {
            this.profile = DEFAULT_PROFILE;
        }

        this.initialized = (this.profile != null && this.profile != DEFAULT_PROFILE);
    }

    public synchronized void setConnection(DeviceInfo devInfo) {
        if (initialized) {
            this.connection = devInfo;
        }
    }

    public synchronized void setPolling(boolean flag) {
        if (!initialized) {
            return;
        }

        if (flag) {
            profile.flags.setFlag();
        } else {
            profile.flags.clearFlag();
        }
    }

    public synchronized void setStatus(byte status) {
        if (initialized) {
            profile.version = status;
        }
    }

    public synchronized void setFlags(byte flags) {
        if (initialized) {
            profile.vipLevel = flags;
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public long getUserId() {
        // Before a profile is installed this reads the default profile's id.
        return profile.id;
    }

    public String getDisplayName() {
        if (!initialized) {
            return "";
        }

        // Falls back to the formatted expireTime when TextUtil reports the name empty; before
        // initialization the result is an empty name.
        return TextUtil.isEmpty(profile.name) ? (NumberFormatter.format(profile.expireTime) + "") : profile.name;
    }

    public byte getStatus() {
        return profile.version;
    }

    public boolean isActive() {
        // Reads the flag that setPolling sets and clears.
        return profile.flags.isFlagSet();
    }

    public boolean isFemale() {
        return profile.gender != 0;
    }

    public String getGroupName() {
        return profile.avatar;
    }

    public boolean isConnected() {
        return AudioSlotRegistry.isLevelTwoOrAbove(profile.version);
    }
}
