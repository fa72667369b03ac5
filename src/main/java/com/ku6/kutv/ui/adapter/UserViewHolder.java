/*
 * Cached views of one user list row, filled by UserListAdapter and reused through the view tag.
 */
package com.ku6.kutv.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class UserViewHolder {
    public TextView name;
    public TextView sign;
    public TextView gift;
    public ImageView gender;
    public ImageView icon;
    final UserListAdapter adapter;

    UserViewHolder(UserListAdapter adapter) {
        this.adapter = adapter;
    }

}
