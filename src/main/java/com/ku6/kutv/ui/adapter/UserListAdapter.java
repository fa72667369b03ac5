/*
 * Adapter for a room's user list in which the userIds array fixes the row order and count, while
 * RoomUserManager supplies each user's details by id. updateUsers swaps both sources together and
 * notifies the list, so callers replace the array rather than editing it in place. A user missing
 * from the manager still gets a row showing the formatted numeric id with the female images. Rows
 * reuse views through UserViewHolder.
 */
package com.ku6.kutv.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ku6.kutv.DrawableRes;
import com.ku6.kutv.Ids;
import com.ku6.kutv.Layouts;
import com.ku6.kutv.client.room.RoomUserManager;
import com.ku6.kutv.client.selfinfo.UserInfoBase;
import com.ku6.kutv.util.NumberFormatter;

public class UserListAdapter extends BaseAdapter {

    private RoomUserManager users;
    private Long[] userIds;
    private LayoutInflater inflater;

    /**
     * Both arguments are kept by reference; userIds must not be null, since getCount reads its
     * length.
     */
    public UserListAdapter(Activity activity, RoomUserManager users, Long[] userIds) {
        inflater = activity.getLayoutInflater();
        this.users = users;
        this.userIds = userIds;
    }

    /**
     * Replacing the manager and the ids in one call keeps them consistent before the list redraws.
     */
    public void updateUsers(RoomUserManager users, Long[] userIds) {

        this.users = users;
        this.userIds = userIds;
        this.notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return userIds.length;
    }

    @Override
    public Object getItem(int position) {
        return userIds[position];
    }

    @Override
    public long getItemId(int position) {
        // The user id also serves as the row's item id.
        return userIds[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder holder = null;
        if (convertView == null) {
            holder = new UserViewHolder(this);
            convertView = inflater.inflate(Layouts.layout_userlist_item, null);
            holder.name = (TextView) convertView.findViewById(Ids.useritem_name);
            holder.sign = (TextView) convertView.findViewById(Ids.useritem_sign);
            holder.gift = (TextView) convertView.findViewById(Ids.useritem_gift);
            holder.gender = (ImageView) convertView.findViewById(Ids.useritem_gender);
            holder.icon = (ImageView) convertView.findViewById(Ids.useritem_icon);
            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }
        Long userId = userIds[position];
        UserInfoBase user = users.getUser(userId);
        // For a user not yet known to the manager, show the id, clear the group line and fall back
        // to the female images, so a recycled row loses the previous user's data.
        if (user == null) {
            holder.name.setText(String.format("%d", NumberFormatter.convert(userId)));
            holder.sign.setText("");
            holder.gender.setImageResource(DrawableRes.female);
            holder.icon.setImageResource(DrawableRes.discuss_woman);
        } else {
            // Known users show their display name and group name; isFemale alone chooses both the
            // gender mark and the avatar.
            holder.name.setText(user.getDisplayName());
            holder.sign.setText(user.getGroupName());
            if (user.isFemale()) {
                holder.gender.setImageResource(DrawableRes.female);
                holder.icon.setImageResource(DrawableRes.discuss_woman);
            } else {
                holder.gender.setImageResource(DrawableRes.male);
                holder.icon.setImageResource(DrawableRes.discuss_man);
            }
        }
        return convertView;
    }
}
