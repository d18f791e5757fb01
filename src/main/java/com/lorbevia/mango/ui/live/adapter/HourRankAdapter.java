/*
 * Binds hourly gift-rank rows. Each row shows a 1-based rank from its position; the first row is
 * labelled as the current host, and every later row shows its count gap to the row above. A
 * live-state animation from assets plays on rows whose item has a live, unless
 * LivePushActivity.liveActive is set. A single SVGAParser, created lazily, is shared by all rows.
 * The SVGA view's tag records the asset it already holds so that rows can be replayed without
 * parsing again.
 */
package com.lorbevia.mango.ui.live.adapter;

import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.GiftRank;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.ui.live.activity.LivePushActivity;
import com.lorbevia.mango.ui.widget.AvatarView;
import com.lorbevia.mango.ui.widget.textview.GradientTextView;

import java.util.List;

public class HourRankAdapter extends BaseQuickAdapter<GiftRank, BaseViewHolder> {
    private SVGAParser svgaParser;

    public HourRankAdapter() {
        super(R.layout.item_hour_rank);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GiftRank item) {
        AppCompatTextView rankTextView = helper.getView(R.id.rank_text);
        GradientTextView textView = helper.getView(R.id.name_text);
        AppCompatTextView valueTextView = helper.getView(R.id.value_text);
        AppCompatTextView fromTextView = helper.getView(R.id.from_text);
        AvatarView avatarView = helper.getView(R.id.avatar_view);
        SVGAImageView svgaImageView = helper.getView(R.id.svga);
        helper.addOnClickListener(R.id.avatar_layout);
        // The rank typeface is created from assets on every bind.
        rankTextView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/D-DIN-Bold.otf"));
        int position = helper.getLayoutPosition();
        rankTextView.setText(String.valueOf(position + 1));
        // Position 0 shows the host label and icon and hides the gap text; later rows clear the
        // compound drawable that a recycled first row may have set.
        if (position == 0) {
            valueTextView.setText(R.string.current_host);
            valueTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_hour_rank_host, 0, 0, 0);
            fromTextView.setVisibility(View.GONE);
        } else {
            valueTextView.setText(R.string.current_top);
            valueTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // gap to the entry ranked directly above
            long count = getData().get(position - 1).getCount() - item.getCount();
            fromTextView.setVisibility(View.VISIBLE);
            fromTextView.setText(NumberFormatUtils.formatCompactCount(count));
        }
        UserBase user = item.getUser();
        // With a null user the name and avatar are not rebound on this bind.
        if (user != null) {
            textView.setText(user.getName());
            List<String> nameColor = user.getNameColor();
            textView.setDefTextColor(mContext.getResources().getColor(R.color.white));
            textView.setGradientColor(nameColor);
            avatarView.setAvatarWithBorder(user.getHeadwear(), user.getAvatar());
        }
        // While LivePushActivity.liveActive is set, or when the item has no live, the animation is
        // stopped and hidden and the method returns.
        if (LivePushActivity.liveActive || item.getLive() == null) {
            svgaImageView.setVisibility(View.GONE);
            svgaImageView.stopAnimation();
            return;
        }
        // The parser is created on first use and reused for every later row.
        if (svgaParser == null) {
            svgaParser = new SVGAParser(mContext);
        }
        // The party or living asset is chosen by isParty(). A view that already holds the drawable
        // for that asset is replayed without parsing again.
        String name = item.getLive().isParty() ? "svga/party.svga" : "svga/living.svga";
        if (svgaImageView.getDrawable() != null && name.equals(svgaImageView.getTag())) {
            svgaImageView.setVisibility(View.VISIBLE);
            svgaImageView.startAnimation();
        } else {
            // Parsing runs asynchronously. On success the view is shown, tagged with the asset
            // name and started; an error leaves the view as it was.
            svgaParser.decodeFromAssets(name, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoItem) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoItem);
                    svgaImageView.setVisibility(View.VISIBLE);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.setTag(name);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                }
            });
        }

    }
}
