/*
 * Binds the views of a ConstraintLayout-rooted layout that pairs a SlidingTabLayout with an
 * RtlViewPager, either from a given root or after inflating a fixed layout. bind resolves five
 * views by numeric ID in a nested chain, then three by named R.id constants, and throws a
 * NullPointerException naming the first missing view. Unlike the other bindings here, main is a
 * child found by ID rather than the root itself.
 */
package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mango.ui.widget.rtlviewpager.RtlViewPager;

import com.lorbevia.mango.R;
import android.widget.FrameLayout;
public final class ActivityLiveTimeRevenueBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivBack;
    /**
     * A separate ConstraintLayout found by ID inside the root, so it is not the object getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final RtlViewPager viewPager;

    @NonNull
    public final AppCompatImageView ivRules;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatImageView icon1;

    @NonNull
    public final AppCompatImageView icon2;

    /**
     * Its two AppCompatImageView runs (ivRules beside icon1 and icon2) mean an argument swap in
     * bind would compile but bind the wrong views.
     */
    private ActivityLiveTimeRevenueBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBack,
                                           @NonNull ConstraintLayout main, @NonNull SlidingTabLayout tabLayout,
                                           @NonNull RtlViewPager viewPager, @NonNull AppCompatImageView ivRules, @NonNull FrameLayout container, @NonNull AppCompatImageView icon1, @NonNull AppCompatImageView icon2) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.main = main;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.ivRules = ivRules;
        this.container = container;
        this.icon1 = icon1;
        this.icon2 = icon2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only a three-argument form exists here. Passing false to the inflater makes it return the
     * layout root for bind, and attachToParent set to true needs a non-null parent, because
     * addView is called on it.
     */
    @NonNull
    public static ActivityLiveTimeRevenueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        View root = inflater.inflate(2131427401, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If the chain reaches viewPager and it is null, id is 2131234065 at the fallthrough, so the
     * final throw names that resource. The named lookups after ivRules throw from their own checks
     * instead.
     */
    @NonNull
    public static ActivityLiveTimeRevenueBinding bind(@NonNull View rootView) {
        int id;
        id = 2131230931;
        AppCompatImageView ivBack = rootView.findViewById(id);
        if (ivBack != null) {
            id = 2131231991;
            // Looked up like any child, so a layout without it fails here with id 2131231991
            // rather than at a cast.
            ConstraintLayout main = rootView.findViewById(id);
            if (main != null) {
                id = 2131232691;
                SlidingTabLayout tabLayout = rootView.findViewById(id);
                if (tabLayout != null) {
                    id = 2131234065;
                    RtlViewPager viewPager = rootView.findViewById(id);
                    if (viewPager != null) {
                        id = 2131234233;
                        AppCompatImageView ivRules = rootView.findViewById(id);
                        if (ivRules != null) {
                            // Named lookups start here and report their own R.id names, leaving id
                            // untouched.
                            FrameLayout container = rootView.findViewById(R.id.container);
                            if (container == null) {
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(rootView.getResources().getResourceName(R.id.container)));
                            }
                            AppCompatImageView icon1 = rootView.findViewById(R.id.icon1);
                            if (icon1 == null) {
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(rootView.getResources().getResourceName(R.id.icon1)));
                            }
                            AppCompatImageView icon2 = rootView.findViewById(R.id.icon2);
                            if (icon2 == null) {
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(rootView.getResources().getResourceName(R.id.icon2)));
                            }
                            // Reached only after all eight lookups succeeded; the root is cast to
                            // ConstraintLayout here, and any other root type throws
                            // ClassCastException.
                            return new ActivityLiveTimeRevenueBinding((ConstraintLayout) rootView, ivBack, main,
                                    tabLayout, viewPager, ivRules, container, icon1, icon2);
                        }
                    }
                }
            }
        }
        // Reached only when a numeric lookup returned null, so id identifies that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
