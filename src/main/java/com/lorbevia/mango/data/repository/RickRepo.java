/*
 * Applies a chat-ban end time to the signed-in user held by UserManager and persists the changed
 * user through a new UserRepo. Both methods do nothing when there is no current user, and update
 * also ignores a null RickForbid.
 */
package com.lorbevia.mango.data.repository;

import com.lorbevia.mango.data.model.RickForbid;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.UserManager;

public class RickRepo {

    private static final String RICK = "rick";

    private static class Holder {
        /**
         * The holder class creates the instance lazily, on the first call to get().
         */
        private static final RickRepo Instance = new RickRepo();
    }

    public static RickRepo get() {
        return Holder.Instance;
    }

    public void update(RickForbid forbid) {
        if (forbid == null) {
            return;
        }
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            user.setBanChatEndTime(forbid.getBanChatEndTime());
            new UserRepo().update(user);
        }
    }

    public void updateBanTime(long banTime) {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            user.setBanChatEndTime(banTime);
            new UserRepo().update(user);
        }
    }
}
