/*
 * Shows each liked host as a circular avatar and, for hosts who are live, an animated SVGA badge
 * decoded from assets: a party animation or a plain live animation.
 */
package com.lorbevia.mango.ui.home.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Anchor;
import com.lorbevia.mango.data.model.Live;
import com.lorbevia.mango.loader.image.ImageLoader;

public class HomeLikeHostAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    private SVGAParser parser;

    public HomeLikeHostAdapter(Context context) {
        super(R.layout.item_like_host_layout);
        // A single parser is shared by all rows and decodes badges asynchronously.
        parser = new SVGAParser(context);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Anchor item) {
        SVGAImageView living = helper.getView(R.id.item_like_host_living);
        AppCompatImageView head = helper.getView(R.id.item_like_host_head);
        new ImageLoader.Builder(mContext)
                .placeholder(R.mipmap.ic_head_default_icon)
                .error(R.mipmap.ic_default_head_icon)
                .centerCrop()
                .circleCrop()
                .build().load(item.getUserBase().getAvatar(), head);
        Live live = item.getLive();
        if (live == null) {
            // Clearing the tag makes any decode still pending for this recycled view discard its
            // result.
            living.setTag(null);
            living.setVisibility(View.INVISIBLE);
            living.stopAnimation();
        } else {
            String svgaPath = live.isParty() ? "svga/party.svga" : "svga/living.svga";
            // The tag records which animation this row last asked for, so a decode that finishes
            // late can check it still matches.
            living.setTag(svgaPath);
            parser.decodeFromAssets(svgaPath, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    // A recycled view may since have been bound to a host who is offline (tag
                    // null) or to the other animation, so stale results are ignored.
                    if (!svgaPath.equals(living.getTag())) {
                        return;
                    }
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    living.setVisibility(View.VISIBLE);
                    living.setImageDrawable(drawable);
                    living.startAnimation();
                }

                @Override
                public void onError() {

                }
            });
        }
    }
}
