/*
 * Lists the VIP privileges, each pairing a string key with a drawable resource id. VipOldActivity
 * sends a constant's ordinal as the activeIndex of the privileges web page, so the order of
 * declaration is the index that page receives.
 */
package com.lorbevia.mango.ui.me.vip;

import com.lorbevia.mango.R;

public enum PrivilegeType {

    /**
     * Order matters: MEDAL is ordinal 0 and DIAMOND is ordinal 11. Reordering or inserting a
     * constant changes the activeIndex that each button on the VIP page sends.
     */
    MEDAL("medal", R.drawable.ic_privileges_medal),
    EFFECT("effect", R.drawable.ic_privileges_effect),
    FRAME("frame", R.drawable.ic_privileges_frame),
    GIFT("gift", R.drawable.ic_privileges_gift),
    BUBBLES("bubbles", R.drawable.ic_privileges_bubbles),
    PROFILE("profile", R.drawable.ic_privileges_profile),
    GUEST_LIVE("guest_live", R.drawable.ic_privileges_guestlive),
    UPGRADE("upgrade", R.drawable.ic_privileges_upgrade),
    SEAT("seat", R.drawable.ic_privileges_seat),
    DEFENCE("defence", R.drawable.ic_privileges_defence),
    CAR("car", R.drawable.ic_privileges_car),
    DIAMOND("diamond", R.drawable.ic_privileges_diamond),;

    private int mId;
    private String mKey;

    PrivilegeType(String key, int id) {
        this.mKey = key;
        this.mId = id;
    }
}
