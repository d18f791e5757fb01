/*
 * Shows one privilege as an image and a title, both taken from the fragment arguments. initView
 * reads the two values into fields, and initViews binds the layout and applies them.
 */
package com.lorbevia.mango.ui.me.vip;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.FragmentPrivilegesBinding;
import com.lorbevia.mango.ui.base.LazyFragment;

public class PrivilegesFragment extends LazyFragment {

    private FragmentPrivilegesBinding binding;

    /**
     * Holds the values between initView and initViews; they keep their defaults if there were no
     * arguments.
     */
    private String itemTitle;

    @DrawableRes
    private int srcId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_privileges;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // With no arguments, itemTitle stays null and srcId stays 0, and those defaults are what
        // initViews applies.
        if (null == bundle) {
            return;
        }
        itemTitle = bundle.getString("privileges_item_title");
        srcId = bundle.getInt("privileges_src_id");
    }

    @Override
    protected void initViews(View view) {
        // Uses the values stored by initView(Bundle), which runs before this point.
        binding = FragmentPrivilegesBinding.bind(view);
        binding.privilegeIv.setImageResource(srcId);
        binding.titleTv.setText(itemTitle);
    }
}
