/*
 * Broadcast bulletin model: Gson fills the numeric type and contentJson, a JSON string, and the
 * static parse method decodes that string into Content and fills the display fields. parse has to
 * run after deserialization and before tips, tag, avatar or mango url are read, because those four
 * fields have no JSON mapping and stay null until then. The tag and tip text come from string
 * resources reached through the MangoApplication singleton.
 */
package com.lorbevia.mango.data.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;

public class Bulletin {

    /**
     * Type codes matched against the type JSON field in parse: codes 0 and 1 show a diamond
     * amount, and codes 2 and 3 show a gift name.
     */
    public static final int LUCKY_GIFT = 0;
    public static final int TUMTABLE = 1;
    public static final int SUPER_GIFT = 2;
    public static final int TREASURE_BOX = 3;

    @SerializedName("type")
    private int mType;

    @SerializedName("contentJson")
    private String mContent;

    private String mTips;

    private String mTag;

    private String mMangoUrl;

    private String mAvatar;

    /**
     * Decodes contentJson with a new Gson on each call, copies the avatar and url, then picks the
     * tag and tip by type. A null contentJson makes fromJson return null, so the next line's
     * access to content throws. A type outside 0 to 3 leaves tag and tips null.
     */
    public static void parse(Bulletin bulletin) {
        Gson gson = new Gson();
        Content content = gson.fromJson(bulletin.getContent(), Content.class);
        bulletin.setMangoUrl(content.getMangoUrl());
        bulletin.setAvatar(content.getAvatar());

        switch (bulletin.getType()) {
            case LUCKY_GIFT:
                bulletin.setTag(MangoApplication.getInstance().getString(R.string.tips_lucky_gift));
                // Lucky gift and turntable share the broadcast_msg_content format filled with the
                // long diamond value, so they differ only in tag; a diamond of 500 puts 500 into
                // the placeholder.
                bulletin.setTips(String.format(MangoApplication.getInstance().getString(R.string.broadcast_msg_content),
                        content.getDiamond()));
                break;
            case TUMTABLE:
                bulletin.setTag(MangoApplication.getInstance().getString(R.string.tips_tumtable));
                bulletin.setTips(String.format(MangoApplication.getInstance().getString(R.string.broadcast_msg_content),
                        content.getDiamond()));
                break;
            case SUPER_GIFT:
                bulletin.setTag(MangoApplication.getInstance().getString(R.string.tips_super_gift));
                // Super gift and treasure box share the broadcast_super_gift_content format filled
                // with the gift name, so they differ only in tag.
                bulletin.setTips(String.format(MangoApplication.getInstance().getString(R.string.broadcast_super_gift_content),
                        content.getGiftName()));
                break;
            case TREASURE_BOX:
                bulletin.setTag(MangoApplication.getInstance().getString(R.string.tips_treasure_box));
                bulletin.setTips(String.format(MangoApplication.getInstance().getString(R.string.broadcast_super_gift_content),
                        content.getGiftName()));
                break;
        }
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getContent() {
        return mContent;
    }

    public String getMangoUrl() {
        return mMangoUrl;
    }

    public String getTag() {
        return mTag;
    }

    public String getTips() {
        return mTips;
    }

    public int getType() {
        return mType;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setMangoUrl(String mangoUrl) {
        mMangoUrl = mangoUrl;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public void setTips(String tips) {
        mTips = tips;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * Shape of the contentJson payload; times is decoded, but parse does not use it.
     */
    public static class Content {
        /**
         * 头像
         */
        @SerializedName("avatar")
        private String mAvatar;

        /**
         * 礼物价值
         */
        @SerializedName("diamond")
        private long mDiamond;

        /**
         * 礼物名称
         */
        @SerializedName("giftName")
        private String mGiftName;

        @SerializedName("mangoUrl")
        private String mMangoUrl;

        /**
         * 次数
         */
        @SerializedName("times")
        private int mTimes;

        public String getAvatar() {
            return mAvatar;
        }

        public long getDiamond() {
            return mDiamond;
        }

        public String getGiftName() {
            return mGiftName;
        }

        public String getMangoUrl() {
            return mMangoUrl;
        }

        public int getTimes() {
            return mTimes;
        }

        public void setAvatar(String avatar) {
            mAvatar = avatar;
        }

        public void setDiamond(long diamond) {
            mDiamond = diamond;
        }

        public void setGiftName(String giftName) {
            mGiftName = giftName;
        }

        public void setMangoUrl(String mangoUrl) {
            mMangoUrl = mangoUrl;
        }

        public void setTimes(int times) {
            mTimes = times;
        }
    }

}
