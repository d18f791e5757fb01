package com.lorbevia.mango.ui.me.info.fragment;

/**
 * Contact list of the fans of userId. Type 1 makes BaseContactFragment load fans.
 */
public class FansFragment extends BaseContactFragment {

    private long userId;

    public FansFragment() {
    }

    public FansFragment(long userId) {
        this.userId = userId;
    }

    public static FansFragment newInstance(long userId) {
        return new FansFragment(userId);
    }

    @Override
    protected long getUserId() {
        return userId;
    }

    @Override
    protected int getContactType() {
        return 1;
    }
}
