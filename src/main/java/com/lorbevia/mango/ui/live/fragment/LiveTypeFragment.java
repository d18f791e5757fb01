/*
 * Shows the fragment_live_type layout as a BaseFragment. newInstance puts the given string into
 * the arguments under typeKey and initView reads it back from there; initViews binds the layout
 * and loadData does nothing.
 */
package com.lorbevia.mango.ui.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.FragmentLiveTypeBinding;
import com.lorbevia.mango.ui.base.BaseFragment;

public class LiveTypeFragment extends BaseFragment {
    /**
     * Argument key shared by newInstance and initView; both must use it for the value to
     * round-trip.
     */
    private static String typeKey = "live_type";

    public static LiveTypeFragment newInstance(String arg) {
        Bundle arguments = new Bundle();
        arguments.putString(typeKey, arg);
        LiveTypeFragment eventTypeFragment = new LiveTypeFragment();
        eventTypeFragment.setArguments(arguments);
        return eventTypeFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_type;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Bundle extras = getArguments();
        if (extras != null) {
            extras.getString(typeKey);
        }
    }

    @Override
    protected void initViews(View view) {
        FragmentLiveTypeBinding.bind(view);
    }

    @Override
    protected void loadData() {

    }
}
