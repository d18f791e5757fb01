/*
 * Collects the views under a ConstraintLayout root into final fields so callers can reach them
 * without repeated lookups. bind walks a nested chain of numeric-ID lookups and then a flat run of
 * named R.id lookups. It builds the binding only after all of them succeed, and the first missing
 * view ends the call with a NullPointerException carrying its resource name. The root passed to
 * bind is cast once and supplied as both the rootView and the main constructor arguments.
 */
package com.lorbevia.mango.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.textview.FuturaExtraBoldTextView;

import com.lorbevia.mango.R;
public final class ActivityGameShopBinding implements ViewBinding {
    /**
     * Holds the cast root that bind passes in first position; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout llTab;
    /**
     * One of two HorizontalScrollView fields; sv comes from the numeric chain and
     * gameShopFilterScroll from a named R.id, so they are separate views.
     */
    @NonNull
    public final HorizontalScrollView sv;
    @NonNull
    public final AppCompatImageView ivCurrency;
    @NonNull
    public final RecyclerView rvStore;
    @NonNull
    public final SwipeRefreshLayout srlRefresh;
    @NonNull
    public final AppCompatTextView tvCurrency;
    @NonNull
    public final FuturaExtraBoldTextView tvName;
    /**
     * This field and tvStoreFrameNum are filled from consecutive numeric IDs, 2131231814 and
     * 2131231815, in bind.
     */
    @NonNull
    public final AppCompatTextView tvStoreAvatarNum;
    @NonNull
    public final AppCompatTextView tvStoreFrameNum;

    /**
     * Fields from here down come from the named R.id lookups that run only after the numeric chain
     * has fully succeeded.
     */
    @NonNull
    public final AppCompatTextView boldTitleText;

    @NonNull
    public final HorizontalScrollView gameShopFilterScroll;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView labelText1;

    @NonNull
    public final AppCompatTextView labelText2;

    @NonNull
    public final LinearLayout linearContainer;

    /**
     * A second RecyclerView, found under R.id.recycler_view and distinct from rvStore, which comes
     * from the numeric chain.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Takes 25 arguments, including three ConstraintLayout ones (rootView, llTopBar, main) and
     * long runs of AppCompatTextView and AppCompatImageView. Because of this, a reordering in bind
     * would compile and silently put the wrong view into a field. Only the arguments with a
     * matching field are assigned below.
     */
    private ActivityGameShopBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llTab,
            @NonNull HorizontalScrollView sv, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCurrency,
            @NonNull AppCompatImageView ivList, @NonNull AppCompatImageView ivTab,
            @NonNull ConstraintLayout llTopBar, @NonNull ConstraintLayout main, @NonNull RecyclerView rvStore,
            @NonNull SwipeRefreshLayout srlRefresh, @NonNull AppCompatTextView tvCurrency,
            @NonNull FuturaExtraBoldTextView tvName, @NonNull AppCompatTextView tvStoreAvatarNum,
            @NonNull AppCompatTextView tvStoreFrameNum, @NonNull AppCompatTextView tvStoreVehicleNum, @NonNull AppCompatTextView boldTitleText, @NonNull HorizontalScrollView gameShopFilterScroll, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView labelText1, @NonNull AppCompatTextView labelText2, @NonNull LinearLayout linearContainer, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.llTab = llTab;
        this.sv = sv;
        this.ivCurrency = ivCurrency;
        this.rvStore = rvStore;
        this.srlRefresh = srlRefresh;
        this.tvCurrency = tvCurrency;
        this.tvName = tvName;
        this.tvStoreAvatarNum = tvStoreAvatarNum;
        this.tvStoreFrameNum = tvStoreFrameNum;
        this.boldTitleText = boldTitleText;
        this.gameShopFilterScroll = gameShopFilterScroll;
        this.icon = icon;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.linearContainer = linearContainer;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.titleText = titleText;
    }

    /**
     * Returns the stored root without any lookup; it is the same View object bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Phase one sets id and then searches for each view in turn, nesting deeper on every success.
     * Any null exits all the nesting at once, and the throw at the bottom reports the last id
     * assigned. For example, if every lookup succeeds down to tvStoreFrameNum but
     * tvStoreVehicleNum is null, id is 2131231816 when control leaves the chain, and the message
     * names that ID's resource. Phase two throws from inside each check.
     */
    @NonNull
    public static ActivityGameShopBinding bind(@NonNull View rootView) {
        // Must be reassigned before each numeric lookup; the shared throw at the end reads it to
        // name the missing view.
        int id;
        id = 2131231794;
        LinearLayout llTab = rootView.findViewById(id);
        if (llTab != null) {
            id = 2131231795;
            HorizontalScrollView sv = rootView.findViewById(id);
            if (sv != null) {
                id = 2131231796;
                AppCompatImageView ivBack = rootView.findViewById(id);
                if (ivBack != null) {
                    id = 2131231797;
                    AppCompatImageView ivCurrency = rootView.findViewById(id);
                    if (ivCurrency != null) {
                        id = 2131231798;
                        AppCompatImageView ivList = rootView.findViewById(id);
                        if (ivList != null) {
                            id = 2131231799;
                            AppCompatImageView ivTab = rootView.findViewById(id);
                            if (ivTab != null) {
                                id = 2131231800;
                                // Found as a child by ID, unlike main just below, so a null here
                                // exits the chain with id still 2131231800.
                                ConstraintLayout llTopbar = rootView.findViewById(id);
                                if (llTopbar != null) {
                                    // main is the root itself, so it comes from a cast and never
                                    // goes through the missing-view path. A root that is not a
                                    // ConstraintLayout throws ClassCastException here, before any
                                    // later lookup runs.
                                    ConstraintLayout main = (ConstraintLayout) rootView;
                                    id = 2131231810;
                                    RecyclerView rvStore = rootView.findViewById(id);
                                    if (rvStore != null) {
                                        id = 2131231811;
                                        SwipeRefreshLayout srlRefresh = rootView.findViewById(id);
                                        if (srlRefresh != null) {
                                            id = 2131231812;
                                            AppCompatTextView tvCurrency = rootView.findViewById(id);
                                            if (tvCurrency != null) {
                                                id = 2131231813;
                                                FuturaExtraBoldTextView tvName = rootView.findViewById(id);
                                                if (tvName != null) {
                                                    id = 2131231814;
                                                    AppCompatTextView tvStoreAvatarNum = rootView.findViewById(id);
                                                    if (tvStoreAvatarNum != null) {
                                                        id = 2131231815;
                                                        AppCompatTextView tvStoreFrameNum = rootView.findViewById(id);
                                                        if (tvStoreFrameNum != null) {
                                                            id = 2131231816;
                                                            AppCompatTextView tvStoreVehicleNum = rootView.findViewById(id);
                                                            if (tvStoreVehicleNum != null) {
                                                                // Named lookups start here; each one throws with its
                                                                // own R.id resource name and never touches id.
                                                                AppCompatTextView boldTitleText = rootView.findViewById(R.id.bold_title_text);
                                                                if (boldTitleText == null) {
                                                                    throw new NullPointerException("Missing required view with ID: "
                                                                            .concat(rootView.getResources().getResourceName(R.id.bold_title_text)));
                                                                }
                                                                HorizontalScrollView gameShopFilterScroll = rootView.findViewById(R.id.game_shop_filter_scroll);
                                                                if (gameShopFilterScroll == null) {
                                                                    throw new NullPointerException("Missing required view with ID: "
                                                                            .concat(rootView.getResources().getResourceName(R.id.game_shop_filter_scroll)));
                                                                }
                                                                AppCompatImageView icon = rootView.findViewById(R.id.icon);
                                                                if (icon == null) {
                                                                    throw new NullPointerException("Missing required view with ID: "
                                                                            .concat(rootView.getResources().getResourceName(R.id.icon)));
                                                                }
                                                                AppCompatTextView labelText1 = rootView.findViewById(R.id.label_text1);
                                                                if (labelText1 == null) {
                                                                    throw new NullPointerException("Missing required view with ID: "
                                                                            .concat(rootView.getResources().getResourceName(R.id.label_text1)));
                                                                }
                                                                AppCompatTextView labelText2 = rootView.findViewById(R.id.label_text2);
                                                                if (labelText2 == null) {
                                                                    throw new NullPointerException("Missing required view with ID: "
                                                                            .concat(rootView.getResources().getResourceName(R.id.label_text2)));
                                                                }
                                                                LinearLayout linearContainer = rootView.findViewById(R.id.linear_container);
                                                                if (linearContainer == null) {
                                                                    throw new NullPointerException("Missing required view with ID: "
                                                                            .concat(rootView.getResources().getResourceName(R.id.linear_container)));
                                                                }
                                                                // Same named ID that ActivityGameCenter2Binding
                                                                // resolves for its recyclerView field.
                                                                RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
                                                                if (recyclerView == null) {
                                                                    throw new NullPointerException("Missing required view with ID: "
                                                                            .concat(rootView.getResources().getResourceName(R.id.recycler_view)));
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
                                                                // main fills both the rootView and main slots, so
                                                                // getRoot returns exactly the view that was passed
                                                                // to bind.
                                                                return new ActivityGameShopBinding(main, llTab, sv,
                                                                        ivBack, ivCurrency, ivList, ivTab, llTopbar, main, rvStore,
                                                                        srlRefresh, tvCurrency, tvName, tvStoreAvatarNum,
                                                                        tvStoreFrameNum, tvStoreVehicleNum, boldTitleText, gameShopFilterScroll, icon, labelText1, labelText2, linearContainer, recyclerView, swipeRefresh, titleText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a numeric lookup returned null; id names that view, because each step
        // reassigns it before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
