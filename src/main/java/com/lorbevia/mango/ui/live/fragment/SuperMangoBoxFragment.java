/*
 * Fragment that inflates the super box layout, binds its views with ButterKnife in initViews and
 * unbinds them in onDestroyView; initView and initData do nothing.
 */
package com.lorbevia.mango.ui.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.ui.base.BaseFragment;

public class SuperMangoBoxFragment extends BaseFragment {
    private Unbinder unbinder;

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only once initViews has run, so it can still be null here.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_super_mango_box;
    }

    @Override
    protected void initView(@Nullable Bundle bundle) {

    }

    @Override
    protected void initData() {
    }
}
