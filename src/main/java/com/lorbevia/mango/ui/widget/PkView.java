/*
 * Hosts the two video SurfaceViews of a PK side by side in a container sized to three quarters of
 * the screen width. Each setter empties its target FrameLayout, detaches the incoming SurfaceView
 * from any previous parent and adds it to fill the container, so one SurfaceView can be set again
 * or moved without addView failing on an existing parent.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorbevia.mango.R;
import com.lorbevia.mango.util.ScreenUtils2;

public class PkView extends LinearLayoutCompat {

    private FrameLayout selfSurfaceContainer;
    private FrameLayout opponentSurfaceContainer;


    public PkView(Context context) {
        this(context, null);
    }

    public PkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 禁用RTL布局
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        initViews(context);
    }

    private void initViews(Context context) {
        View self = inflate(context, R.layout.pk_video, this);
        selfSurfaceContainer = self.findViewById(R.id.self_container);
        opponentSurfaceContainer = self.findViewById(R.id.opponent_container);
        AppCompatImageView pkLeftAnim = self.findViewById(R.id.my_vs_anim);
        AppCompatImageView pkRightAnim = self.findViewById(R.id.opponent_vs_anim);

        LinearLayoutCompat surfaceContainer = self.findViewById(R.id.surface_container);
        ViewGroup.LayoutParams containerParams = surfaceContainer.getLayoutParams();
        containerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The same height rule as the board: 1080 px of screen width gives 810 px.
        containerParams.height = ScreenUtils2.getScreenWidth(context) * 3 / 4;
        surfaceContainer.requestLayout();
    }

    public void setOpponentSurfaceView(SurfaceView surfaceView) {
        // Clearing first means each container holds at most one surface.
        if (opponentSurfaceContainer.getChildCount() > 0) {
            opponentSurfaceContainer.removeAllViews();
        }
        // addView throws if the view still has a parent; removeAllViews on that parent also
        // removes any siblings the surface had there.
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeAllViews();
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        opponentSurfaceContainer.addView(surfaceView, params);
    }

    /**
     * The same steps as setOpponentSurfaceView, applied to the self container.
     */
    public void setSelfSurfaceView(SurfaceView surfaceView) {
        if (selfSurfaceContainer.getChildCount() > 0) {
            selfSurfaceContainer.removeAllViews();
        }
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeAllViews();
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        selfSurfaceContainer.addView(surfaceView, params);
    }
}
