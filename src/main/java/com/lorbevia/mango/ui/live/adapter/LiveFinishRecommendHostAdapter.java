/*
 * Fills one row for each recommended Anchor: the live title, a rounded cover image, an animated
 * living or party indicator, and a status icon that shows only while the live is in PK. The
 * indicator comes from an SVGA asset, decoded by a parser the adapter creates once and then
 * reuses. A row with no live is blanked. The user name is written whenever a UserBase is present.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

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

public class LiveFinishRecommendHostAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {
    /**
     * Created on the first bind that has a live, then reused by every later decode for the life of
     * the adapter.
     */
    private SVGAParser svgaParser;

    public LiveFinishRecommendHostAdapter() {
        super(2131427809);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Anchor anchor) {
        AppCompatTextView titleView = baseViewHolder.getView(R.id.title);
        SVGAImageView livingIcon = baseViewHolder.getView(R.id.living_anim);
        AppCompatImageView statusIcon = baseViewHolder.getView(R.id.iv_status_icon);
        AppCompatTextView name = baseViewHolder.getView(2131232439);
        Live live = anchor.getLive();
        if (live != null) {
            titleView.setText(live.getTitle());
            // Cover loader: one image serves as both placeholder and error image, with a center
            // crop and corners rounded to 8.
            ImageLoader.Builder builder = new ImageLoader.Builder(mContext);
            builder.placeholder(2131165582);
            builder.error(2131165582);
            builder.centerCrop();
            builder.roundedCorners(8);
            ImageLoader imageLoader = builder.build();
            final ImageView imageView = baseViewHolder.getView(R.id.logo);
            imageLoader.load(live.getCover(), imageView);

            if (svgaParser == null) {
                svgaParser = new SVGAParser(mContext);
            }
            // A recycled holder that already carries the drawable for this kind of live reuses
            // it, so the asset is not parsed again.
            if (livingIcon.getDrawable() != null
                    && Boolean.valueOf(live.isParty()).equals(livingIcon.getTag())) {
                livingIcon.setVisibility(View.VISIBLE);
                livingIcon.startAnimation();
            } else {
                // Plain lives use the living asset and party lives the party asset. The tag set on
                // completion records which kind the view now holds, and the reuse check above
                // reads it.
                String svgaAssetsFileName = "svga/living.svga";
                if (live.isParty()) {
                    svgaAssetsFileName = "svga/party.svga";
                }
                // Decoding is asynchronous, so the drawable, visibility, tag and animation are
                // applied only when onComplete runs. On error nothing changes, and the view keeps
                // whatever it showed before.
                svgaParser.decodeFromAssets(svgaAssetsFileName, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                        if (livingIcon != null) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            livingIcon.setVisibility(View.VISIBLE);
                            livingIcon.setImageDrawable(drawable);
                            livingIcon.setTag(live.isParty());
                            livingIcon.startAnimation();
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
            // The party flag chooses the status image, and the PK flag alone decides whether that
            // image is visible.
            if (live.isParty()) {
                statusIcon.setImageResource(2131166491);
            } else {
                statusIcon.setImageResource(2131166490);
            }
            statusIcon.setVisibility(live.inPk() ? View.VISIBLE : View.GONE);
        } else {
            // Clearing title, cover, indicator and status stops a recycled holder from showing the
            // previous anchor's live.
            titleView.setText("");
            ((ImageView) baseViewHolder.getView(R.id.logo)).setImageDrawable(null);
            livingIcon.setVisibility(View.GONE);
            livingIcon.startAnimation();
            statusIcon.setVisibility(View.GONE);
        }
        // The name is written only when a UserBase exists; otherwise the text from an earlier bind
        // of this holder stays.
        UserBase user = anchor.getUserBase();
        if (user != null) {
            baseViewHolder.setText(2131232439, user.getName());
        }
    }
}
