package com.lorbevia.mango.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.ui.widget.live.LiveVideoLayer;
import com.lorbevia.mango.ui.widget.live.MultiplePkLayer;
import com.lorbevia.mango.ui.widget.textview.FuturaBoldTextView;

/**
 * Binding for the live broadcast screen. The root must be a FrameLayout, and both view stubs must
 * still be uninflated when bind runs.
 */
public final class ActivityLivePushBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewStub vsPush;
    @NonNull
    public final AppCompatImageView ivLiveTop;
    @NonNull
    public final AppCompatTextView ivLiveOnline;
    @NonNull
    public final AppCompatTextView tvLiveTopGift;
    @NonNull
    public final AppCompatTextView tvStop;
    @NonNull
    public final LiveVideoLayer liveVideoLayer;

    @NonNull
    public final FuturaBoldTextView tvLiveEnd;

    @NonNull
    public final MultiplePkLayer multiplePkLayer;

    @NonNull
    public final ViewStub vsBeautyPush;

    private ActivityLivePushBinding(@NonNull FrameLayout rootView, @NonNull ViewStub vsPush,
                                    @NonNull FrameLayout flPinnedProductContainer, @NonNull AppCompatImageView ivLiveTop,
                                    @NonNull AppCompatTextView ivLiveOnline, @NonNull AppCompatTextView tvLiveTopGift,
                                    @NonNull AppCompatTextView tvStop, @NonNull LiveVideoLayer liveVideoLayer,
                                    @NonNull FuturaBoldTextView tvLiveEnd, @NonNull MultiplePkLayer multiplePkLayer,
                                    @NonNull ViewStub vsBeautyPush) {
        this.rootView = rootView;
        this.vsPush = vsPush;
        this.ivLiveTop = ivLiveTop;
        this.ivLiveOnline = ivLiveOnline;
        this.tvLiveTopGift = tvLiveTopGift;
        this.tvStop = tvStop;
        this.liveVideoLayer = liveVideoLayer;
        this.tvLiveEnd = tvLiveEnd;
        this.multiplePkLayer = multiplePkLayer;
        this.vsBeautyPush = vsBeautyPush;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLivePushBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView throws
     * NullPointerException.
     */
    @NonNull
    public static ActivityLivePushBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the inflated root, which bind needs.
        // Attaching happens separately afterwards.
        View root = inflater.inflate(2131427400, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLivePushBinding bind(@NonNull View rootView) {
        // id always names the lookup in progress. The first null drops to the error with that id.
        int id;
        id = 2131231408;
        // ViewStubs leave the hierarchy once inflated. A later bind after vsPush or vsBeautyPush
        // has been inflated fails at that stub's lookup.
        ViewStub vsPush = rootView.findViewById(id);
        if (vsPush != null) {
            id = 2131232637;
            FrameLayout flPinnedProductContainer = rootView.findViewById(id);
            if (flPinnedProductContainer != null) {
                id = 2131232638;
                AppCompatImageView ivLiveTop = rootView.findViewById(id);
                if (ivLiveTop != null) {
                    id = 2131232639;
                    AppCompatTextView ivLiveOnline = rootView.findViewById(id);
                    if (ivLiveOnline != null) {
                        id = 2131232640;
                        AppCompatTextView tvLiveTopGift = rootView.findViewById(id);
                        if (tvLiveTopGift != null) {
                            id = 2131232641;
                            AppCompatTextView tvStop = rootView.findViewById(id);
                            if (tvStop != null) {
                                id = 2131232694;
                                LiveVideoLayer liveVideoLayer = rootView.findViewById(id);
                                if (liveVideoLayer != null) {
                                    id = 2131232696;
                                    FuturaBoldTextView tvLiveEnd = rootView.findViewById(id);
                                    if (tvLiveEnd != null) {
                                        id = 2131232873;
                                        MultiplePkLayer multiplePkLayer = rootView.findViewById(id);
                                        if (multiplePkLayer != null) {
                                            id = 2131234161;
                                            ViewStub vsBeautyPush = rootView.findViewById(id);
                                            if (vsBeautyPush != null) {
                                                // The root is cast to FrameLayout only here, after
                                                // all ten lookups succeed. Any other root type
                                                // throws ClassCastException at this point.
                                                return new ActivityLivePushBinding((FrameLayout) rootView, vsPush,
                                                        flPinnedProductContainer, ivLiveTop, ivLiveOnline, tvLiveTopGift, tvStop,
                                                        liveVideoLayer, tvLiveEnd, multiplePkLayer, vsBeautyPush);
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
        // getResourceName throws Resources.NotFoundException if the failing id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
