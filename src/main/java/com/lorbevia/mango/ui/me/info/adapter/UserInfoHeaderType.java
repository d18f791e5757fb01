/*
 * Kinds of profile header card; each ordinal doubles as a RecyclerView view type.
 */
package com.lorbevia.mango.ui.me.info.adapter;

public enum UserInfoHeaderType {

    //勋章
    USER_INFO_MEDAL,
    USER_INFO_CLAN,
    USER_INFO_FANS_CLUB,
    USER_INFO_CONTRIBUTION,
}
