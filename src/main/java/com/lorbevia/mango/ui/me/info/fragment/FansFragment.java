package com.lorbevia.mango.ui.me.info.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Contact list of the fans of userId. Type 1 makes BaseContactFragment load fans.
 */
public class FansFragment extends BaseContactFragment {

    private long userId;

    public FansFragment() {
    }

    /**
     * userId is kept in the arguments and read back in onCreate, so a page the fragment manager
     * re-creates after rotation or a process restore still lists that user.
     */
    public FansFragment(long userId) {
        Bundle arguments = new Bundle();
        arguments.putLong("user_id", userId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = requireArguments().getLong("user_id");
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
