package com.lorbevia.mango.ui.me.vip;

/**
 * Declaration order matters: VipOldActivity sends ordinal() as the privilege page's activeIndex.
 * Reordering or inserting constants changes which tab each click opens.
 */
public enum PrivilegeType {

    MEDAL("medal", 2131166751),
    EFFECT("effect", 2131166742),
    FRAME("frame", 2131166745),
    GIFT("gift", 2131166746),
    BUBBLES("bubbles", 2131166733),
    PROFILE("profile", 2131166753),
    GUEST_LIVE("guest_live", 2131166748),
    UPGRADE("upgrade", 2131166756),
    SEAT("seat", 2131166755),
    DEFENCE("defence", 2131166739),
    CAR("car", 2131166734),
    DIAMOND("diamond", 2131166740),;

    private int mId;
    private String mKey;

    PrivilegeType(String key, int id) {
        this.mKey = key;
        this.mId = id;
    }
}
