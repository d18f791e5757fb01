/*
 * Holds typed references to the views of one layout whose root is a ConstraintLayout, each looked
 * up once and then kept in a final field. Callers pass an already inflated root to bind. bind
 * first resolves a nested chain of numeric IDs, then a flat run of named R.id constants, and
 * throws a NullPointerException naming the first view it cannot find. Only when every lookup
 * succeeds does it call the private constructor, so a binding never exists with an unset field.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;
public final class ActivityGameCenter2Binding implements ViewBinding {
    /**
     * Same object that bind received, cast to ConstraintLayout; getRoot hands it back unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatImageView ivPrize;
    @NonNull
    public final AppCompatImageView rankIcon;
    @NonNull
    public final RecyclerView rvCategory;
    @NonNull
    public final SwipeRefreshLayout srlRefresh;
    @NonNull
    public final AppCompatTextView tvCurrency;

    /**
     * Fields from here down come from the named R.id lookups in bind's second phase, not from the
     * numeric-ID chain.
     */
    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatImageView shopIcon;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Several parameters share a type, such as the run of AppCompatImageView arguments, so a
     * swapped argument in bind would still compile but put the wrong view in a field; the order
     * here must match the call at the end of bind.
     */
    private ActivityGameCenter2Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivCurrency, @NonNull AppCompatImageView ivPrize,
            @NonNull AppCompatImageView rankIcon, @NonNull AppCompatImageView ivTab, @NonNull LinearLayout llTab,
            @NonNull ConstraintLayout main, @NonNull RecyclerView rvCategory, @NonNull SwipeRefreshLayout srlRefresh,
            @NonNull AppCompatTextView tvCurrency, @NonNull AppCompatImageView backIcon, @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView shopIcon, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivPrize = ivPrize;
        this.rankIcon = rankIcon;
        this.rvCategory = rvCategory;
        this.srlRefresh = srlRefresh;
        this.tvCurrency = tvCurrency;
        this.backIcon = backIcon;
        this.recyclerView = recyclerView;
        this.shopIcon = shopIcon;
        this.swipeRefresh = swipeRefresh;
        this.titleText = titleText;
    }

    /**
     * Does no lookup; every call returns the same root that bind was given.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each numeric lookup overwrites id just before calling findViewById, and a null result skips
     * the rest of the chain and falls through to the shared throw at the bottom. For example, if
     * the lookup for ivPrize returns null, id still holds 2131231753 when control leaves the
     * nesting, and the exception message carries that ID's resource name. The named lookups after
     * the chain throw at once instead.
     */
    @NonNull
    public static ActivityGameCenter2Binding bind(@NonNull View rootView) {
        // Tracks the lookup in progress so that the final throw reports the view that was actually
        // missing.
        int id;
        id = 2131231751;
        AppCompatImageView iivBack = rootView.findViewById(id);
        if (iivBack != null) {
            id = 2131231752;
            AppCompatImageView ivCurrency = rootView.findViewById(id);
            if (ivCurrency != null) {
                id = 2131231753;
                AppCompatImageView ivPrize = rootView.findViewById(id);
                if (ivPrize != null) {
                    id = 2131231754;
                    AppCompatImageView rankIcon = rootView.findViewById(id);
                    if (rankIcon != null) {
                        id = 2131231755;
                        AppCompatImageView ivTab = rootView.findViewById(id);
                        if (ivTab != null) {
                            id = 2131231756;
                            LinearLayout lltab = rootView.findViewById(id);
                            if (lltab != null) {
                                // main is the root itself, so it comes from a cast rather than a
                                // search. If the root is not a ConstraintLayout, this throws
                                // ClassCastException instead of the missing-view exception.
                                ConstraintLayout main = (ConstraintLayout) rootView;
                                id = 2131231758;
                                RecyclerView rvCategory = rootView.findViewById(id);
                                if (rvCategory != null) {
                                    id = 2131231759;
                                    SwipeRefreshLayout srlRefresh = rootView.findViewById(id);
                                    if (srlRefresh != null) {
                                        id = 2131231760;
                                        AppCompatTextView tvCurrency = rootView.findViewById(id);
                                        if (tvCurrency != null) {
                                            // Each lookup from here on checks its own result and
                                            // throws with its own R.id name, so none of these
                                            // failures reaches the shared throw at the end.
                                            AppCompatImageView backIcon = rootView.findViewById(R.id.back_icon);
                                            if (backIcon == null) {
                                                throw new NullPointerException("Missing required view with ID: "
                                                        .concat(rootView.getResources().getResourceName(R.id.back_icon)));
                                            }
                                            RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
                                            if (recyclerView == null) {
                                                throw new NullPointerException("Missing required view with ID: "
                                                        .concat(rootView.getResources().getResourceName(R.id.recycler_view)));
                                            }
                                            AppCompatImageView shopIcon = rootView.findViewById(R.id.shop_icon);
                                            if (shopIcon == null) {
                                                throw new NullPointerException("Missing required view with ID: "
                                                        .concat(rootView.getResources().getResourceName(R.id.shop_icon)));
                                            }
                                            SwipeRefreshLayout swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
                                            if (swipeRefresh == null) {
                                                throw new NullPointerException("Missing required view with ID: "
                                                        .concat(rootView.getResources().getResourceName(R.id.swipe_refresh)));
                                            }
                                            AppCompatTextView titleText = rootView.findViewById(R.id.title_text);
                                            if (titleText == null) {
                                                throw new NullPointerException("Missing required view with ID: "
                                                        .concat(rootView.getResources().getResourceName(R.id.title_text)));
                                            }
                                            // Reached only after every lookup above has found a
                                            // view; rootView is cast again here and is the same
                                            // object as main.
                                            return new ActivityGameCenter2Binding((ConstraintLayout) rootView, iivBack,
                                                    ivCurrency, ivPrize, rankIcon, ivTab, lltab, main, rvCategory,
                                                    srlRefresh, tvCurrency, backIcon, recyclerView, shopIcon, swipeRefresh, titleText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nested chain, so id holds the ID of the first lookup
        // that returned null, and getResourceName turns it into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
