package com.lorbevia.mango.ui.me.info.fragment;

/**
 * Contact list of the users that userId follows. Type 0 makes BaseContactFragment load follows.
 */
public class FollowFragment extends BaseContactFragment {

    private long userId;

    public FollowFragment() {
    }

    public FollowFragment(long userId) {
        this.userId = userId;
    }

    public static FollowFragment newInstance(long userId) {
        return new FollowFragment(userId);
    }

    @Override
    protected long getUserId() {
        return userId;
    }

    @Override
    protected int getContactType() {
        return 0;
    }
}
