package com.lorbevia.mango.data.model.manager;

import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.Vip;
import com.lorbevia.mango.data.repository.UserRepo;

import java.util.List;

/**
 * 用户管理类
 */

public class UserManager {
    /**
     * Cached current user. It is loaded lazily from UserRepo, and reset drops it so the next
     * getUser reloads it. Worker threads read it too (BaseParam), so a reset can't fall between a
     * load and its caching and bring a signed-out user back.
     */
    private User mUser;

    public static UserManager getInstance() {
        return SingletonFactory.sInstance;
    }

    private static class SingletonFactory {
        private static UserManager sInstance = new UserManager();
    }

    private UserManager() {}

    public synchronized User getUser() {
        if (mUser == null) {
            UserRepo repo = new UserRepo();
            // If load yields null, the cache stays empty and the next getUser tries loading again.
            mUser = repo.load();
        }
        return mUser;
    }

    public synchronized void setUser(User user) {
        mUser = user;
    }

    /**
     * Only clears the cache. The user stored by UserRepo is left untouched.
     */
    public synchronized void reset() {
        mUser = null;
    }

    /**
     * The update methods write straight to the cached user and never load it. They need getUser or
     * setUser to have set a user since the last reset, or mUser is null.
     */
    public void updateAge(int age) {
        mUser.setAge(age);
    }

    public void updateAnchor(boolean anchor) {
        mUser.setAnchor(anchor);
    }

    public void updateAvatar(String avatar) {
        mUser.setAvatar(avatar);
    }

    public void updateBanChatEndTime(long banChatEndTime) {
        mUser.setBanChatEndTime(banChatEndTime);
    }

    public void updateBio(String bio) {
        mUser.setBio(bio);
    }

    public void updateBirthday(long birthday) {
        mUser.setBirthday(birthday);
    }

    public void updateClanId(int clanId) {
        mUser.setClanId(clanId);
    }

    public void updateCountry(String country) {
        mUser.setCountry(country);
    }

    public void updateCovers(List<String> covers) {
        mUser.setCovers(covers);
    }

    public void updateFansClub(long fansGroupId) {
        mUser.setFansGroupId(fansGroupId);
    }

    public void updateFirstCharge(boolean isFirstCharge) {
        mUser.setFirstCharge(isFirstCharge);
    }

    public void updateGender(String gender) {
        mUser.setGender(gender);
    }

    public void updateHeadwear(String headwear) {
        mUser.setHeadwear(headwear);
    }

    public void updateHostType(int hostType) {
        mUser.setHostType(hostType);
    }

    public void updateLevel(int level) {
        mUser.setLevel(level);
    }

    public void updateLevelIcon(String levelIcon) {
        mUser.setLevelIcon(levelIcon);
    }

    public void updateName(String name) {
        mUser.setName(name);
    }

    public void updateNameColor(List<String> nameColor) {
        mUser.setNameColor(nameColor);
    }

    public void updatePhoneBind(boolean isBind) {
        mUser.setBind(isBind);
    }

    public void updateRegisterTime(long registerTime) {
        mUser.setRegisterTime(registerTime);
    }

    public void updateShortId(long shortId) {
        mUser.setShortId(shortId);
    }

    public void updateVipLevel(Vip.Level vipLevel) {
        mUser.setVipLevel(vipLevel);
    }

    public void updateVipLevelIcon(String vipLevelIcon) {
        mUser.setVipLevelIcon(vipLevelIcon);
    }

    public void updateWealthGradeIcon(String wealthGradeIcon) {
        mUser.setWealthGradeIcon(wealthGradeIcon);
    }

}
