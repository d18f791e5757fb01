/*
 * Binds recent search entries to a compact row with a live-status animation, a gradient-colored
 * name and a round avatar. When an Anchor has a Live, the view's tag under the recentSvgaImage key
 * records the asset path. A rebind with the same asset restarts the existing drawable, and a
 * decode that finishes after the tag has changed is dropped. One lazily created SVGA parser is
 * shared by all rows.
 */
package com.lorbevia.mango.ui.home.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;

import java.util.List;

public class SearchHeaderAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    /**
     * Created on the first bind that has a Live, then reused for every later row.
     */
    private SVGAParser svgaParser;

    public SearchHeaderAdapter() {
        super(R.layout.layout_item_search_recent);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Anchor item) {
        SVGAImageView svgaImageView = helper.getView(R.id.recentSvgaImage);
        GradientTextView userName = helper.getView(R.id.userName);
        Live live = item.getLive();
        // Clearing the tag makes any pending decode for this view return early without showing
        // anything.
        if (live == null) {
            svgaImageView.setVisibility(View.GONE);
            svgaImageView.setTag(R.id.recentSvgaImage, null);
            svgaImageView.stopAnimation();
        } else {
            if (svgaParser == null) {
                svgaParser = new SVGAParser(mContext);
            }
            String svgaPath = item.getLive().isParty() ? "svga/party.svga" : "svga/living.svga";
            // The old tag is compared before it is overwritten, so sameType reflects what the view
            // held. Overwriting it marks any decode still running for another asset as stale.
            boolean sameType = svgaPath.equals(svgaImageView.getTag(R.id.recentSvgaImage));
            svgaImageView.setTag(R.id.recentSvgaImage, svgaPath);
            // A view that already has a drawable of the same type restarts it without loading the asset again.
            if (svgaImageView.getDrawable() != null && sameType) {
                svgaImageView.setVisibility(View.VISIBLE);
                svgaImageView.startAnimation();
            } else {
                // Until this callback runs, the view keeps whatever visibility and drawable it
                // already had.
                svgaParser.decodeFromAssets(svgaPath, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                        if (!svgaPath.equals(svgaImageView.getTag(R.id.recentSvgaImage))) {
                            return;
                        }
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        svgaImageView.setVisibility(View.VISIBLE);
                        svgaImageView.setImageDrawable(drawable);
                        svgaImageView.startAnimation();
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
        }

        // With no UserBase, the name, name colors and avatar are all left unset.
        UserBase user = item.getUserBase();
        if (user != null) {
            helper.setText(R.id.userName, user.getName());
            List<String> nameColor = user.getNameColor();
            userName.setDefTextColor(mContext.getResources().getColor(R.color.black));
            userName.setGradientColor(nameColor);
            // The avatar is cropped to a circle and falls back to the default avatar image if
            // loading fails.
            ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
            builder.circleCrop();
            builder.placeholder(R.drawable.dimen_qb_px_30);
            builder.error(R.drawable.ic_default_avatar);
            ImageLoader imageLoader = builder.build();
            imageLoader.load(user.getAvatar(), helper.getView(R.id.userIcon));
        }
    }
}
