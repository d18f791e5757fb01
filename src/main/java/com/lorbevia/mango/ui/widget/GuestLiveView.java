/*
 * Hosts a two-party live layout in which the host's and the guest's video surfaces are placed into
 * separate containers inflated from one layout. Callers hand in the SurfaceView for each side, and
 * a separate call shows or hides the guest panel without touching the guest's surface.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lorbevia.mango.R;

public class GuestLiveView extends FrameLayout {
    private FrameLayout anchorContainer;
    private FrameLayout guestContainer;
    private FrameLayout guestPanel;

    public GuestLiveView(@NonNull Context context) {
        this(context, null);
    }

    public GuestLiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuestLiveView(@NonNull Context context, @Nullable AttributeSet attrs , int i) {
        super(context, attrs, i);
        // The direction is forced to left-to-right so the host and guest sides keep the same
        // positions under a right-to-left locale.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        View view = View.inflate(context, R.layout.view_anchor_guest, this);
        anchorContainer = view.findViewById(R.id.container_anchor);
        AppCompatImageView anchorIcon = view.findViewById(R.id.icon_anchor);
        guestContainer = view.findViewById(R.id.container_guest);
        guestPanel = view.findViewById(R.id.panel_guest);
        AppCompatImageView guestIcon = view.findViewById(R.id.icon_guest);
    }


    /**
     * Any earlier surface is removed first, so the container holds at most one surface. The -1
     * values are MATCH_PARENT, which makes the surface fill the host container.
     */
    public void setAnchorSurfaceView(SurfaceView surfaceView) {
        if (anchorContainer.getChildCount() > 0) {
            anchorContainer.removeAllViews();
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                -1, -1);
        anchorContainer.addView(surfaceView, params);
    }

    /**
     * Works like setAnchorSurfaceView, but for the guest container.
     */
    public void setGuestSurfaceView(SurfaceView surfaceView) {
        if (guestContainer.getChildCount() > 0) {
            guestContainer.removeAllViews();
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                -1, -1);
        guestContainer.addView(surfaceView, params);
    }

    public void setGuestVisible(boolean show) {
        // INVISIBLE rather than GONE keeps the panel's space, so the surrounding layout does not
        // shift when the guest is hidden.
        guestPanel.setVisibility(show ? VISIBLE : INVISIBLE);
    }
}
