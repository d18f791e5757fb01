/*
 * Maps the server's UserFull reply onto the local User entity and keeps it in the database through
 * UserDao. save replaces the table's contents with the one new row. load returns the first row or
 * null, so it reads back the user saved last. update and deleteAll go straight to the DAO, on
 * whatever thread the caller uses.
 */
package com.lorbevia.mango.data.repository;

import com.lorbevia.mango.data.db.DatabaseHolder;
import com.lorbevia.mango.data.db.dao.UserDao;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.UserDetail;
import com.lorbevia.mango.data.model.UserFull;
import com.lorbevia.mango.data.model.UserPrivacy;

import java.util.List;

public class UserRepo {

    private UserDao mDao;

    public UserRepo() {
        mDao = DatabaseHolder.getDatabase().userDao();
    }

    public void deleteAll() {
        mDao.deleteAll();
    }

    public User load() {
        List<User> users = mDao.getAll();
        if (users != null && !users.isEmpty()) {
            return users.get(0);
        }
        return null;
    }

    /**
     * userFull and its user, detail and privacy parts must all be non-null, since each one is
     * dereferenced without a check.
     */
    public void save(String token, final UserFull userFull) {
        UserBase userBase = userFull.getUser();
        UserDetail userDetail = userFull.getUserDetail();
        UserPrivacy userPrivacy = userFull.getUserPrivacy();
        User user = new User();
        // User
        user.setToken(token);
        user.setUid(userBase.getUid());
        user.setShortId(userBase.getShortId());
        user.setName(userBase.getName());
        user.setAvatar(userBase.getAvatar());
        user.setHeadwear(userBase.getHeadwear());
        user.setCountry(userBase.getCountry());
        user.setGender(userBase.getGender());
        user.setLevel(userBase.getLevel());
        user.setVipLevel(userBase.getVipLevel());
        user.setVipLevelIcon(userBase.getVipLevelIcon());
        user.setLevelIcon(userBase.getLevelIcon());
        // UserDetail
        user.setAge(userDetail.getAge());
        user.setBio(userDetail.getBio());
        user.setCovers(userDetail.getCovers());
        // UserPrivacy
        user.setBirthday(userPrivacy.getBirthday());
        user.setClanId(userBase.getClanId());
        // A user without a fans group is stored with fans group id 0 instead of failing.
        long fansGroupId = userBase.getFansGroup() == null ? 0L : userBase.getFansGroup().getFansGroupId();
        user.setFansGroupId(fansGroupId);
        user.setRegisterTime(userDetail.getRegisterTime());
        user.setFirstCharge(userDetail.isFirstCharge());
        // Deleting and then inserting keeps at most one row. The two calls are separate here, so
        // if insert fails the table is left empty.
        mDao.deleteAll();
        mDao.insert(user);
    }

    public void update(User user) {
        mDao.update(user);
    }
}
