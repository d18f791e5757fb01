/*
 * Shows a user's profile header as a list of cards, one per UserInfoItem: medals, clan, fans club
 * and top contributors. Each item's type ordinal is its view type, and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder dispatches on the holder class to a bind method that reads
 * the item's UserInfo. Every card's root forwards taps to actionListener with the card's type,
 * leaving any navigation to the host. The list starts empty and is replaced as a whole through
 * setNewData.
 */
package com.lorbevia.mango.ui.me.info.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Contribution;
import com.lorbevia.mango.data.model.Family;
import com.lorbevia.mango.data.model.FansClub;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.UserInfo;
import com.lorbevia.mango.data.model.UserInfoItem;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.databinding.ItemUserInfoHeaderClanBinding;
import com.lorbevia.mango.databinding.ItemUserInfoHeaderContributionBinding;
import com.lorbevia.mango.databinding.ItemUserInfoHeaderFansClubBinding;
import com.lorbevia.mango.databinding.ItemUserInfoHeaderMedalBinding;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.widget.medalview.MedalAdapter;
import com.lorbevia.mango.util.BitmapUtils2;

import java.util.ArrayList;
import java.util.List;

public class UserInfoHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Replaced by reference in setNewData; each entry's type decides which card it becomes.
     */
    private List<UserInfoItem> items;
    /**
     * Used for inflation, text and resource lookups and every image load.
     */
    private Context context;

    /**
     * Must be set before a card can be tapped, because each click handler calls it directly.
     */
    private HeaderActionListener actionListener;

    public UserInfoHeaderAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal is the view type; onCreateViewHolder compares against the same
        // ordinals, so the two stay in step as long as both go through the enum.
        return items.get(position).getType().ordinal();
    }

    public void setActionListener(HeaderActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserInfoItem item = items.get(position);
        UserInfo userInfo = item.getUserInfo();
        // Holders are matched by class, so each holder is bound by the method written for its own
        // layout.
        if (holder instanceof HeaderMedalViewHolder) {
            bindMedal((HeaderMedalViewHolder) holder, userInfo);
        } else if (holder instanceof HeaderClanViewHolder) {
            bindClan((HeaderClanViewHolder) holder, userInfo);
        } else if (holder instanceof HeaderFansViewHolder) {
            bindFansClub((HeaderFansViewHolder) holder, userInfo);
        } else if (holder instanceof HeaderContributionViewHolder) {
            bindContribution((HeaderContributionViewHolder) holder, userInfo);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A view type matching none of the four ordinals falls through to null, so a new
        // UserInfoHeaderType needs a branch here and one in onBindViewHolder.
        if (viewType == UserInfoHeaderType.USER_INFO_MEDAL.ordinal()) {
            View view = inflater.inflate(R.layout.item_user_info_header_medal, parent, false);
            return new HeaderMedalViewHolder(view);
        } else if (viewType == UserInfoHeaderType.USER_INFO_CLAN.ordinal()) {
            View view = inflater.inflate(R.layout.item_user_info_header_clan, parent, false);
            return new HeaderClanViewHolder(view);
        } else if (viewType == UserInfoHeaderType.USER_INFO_FANS_CLUB.ordinal()) {
            View view = inflater.inflate(R.layout.item_user_info_header_fans_club, parent, false);
            return new HeaderFansViewHolder(view);
        } else if (viewType == UserInfoHeaderType.USER_INFO_CONTRIBUTION.ordinal()) {
            View view = inflater.inflate(R.layout.item_user_info_header_contribution, parent, false);
            return new HeaderContributionViewHolder(view);
        }
        return null;
    }

    private void bindMedal(final HeaderMedalViewHolder holder, UserInfo userInfo) {
        // A new layout manager and MedalAdapter are built on every bind; bindToRecyclerView
        // attaches the adapter to the nested horizontal list.
        holder.binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        MedalAdapter adapter = new MedalAdapter();
        adapter.bindToRecyclerView(holder.binding.recyclerView);
        List<String> medals = userInfo.getUserBase().getMedals();
        // With no medals the fresh adapter stays empty, so a recycled card shows none of the
        // previous user's medals.
        if (!medals.isEmpty()) {
            adapter.setNewData(medals);
        }
        // The click is registered again on each bind, so the root always reports this card's type.
        holder.binding.getRoot().setOnClickListener(this::onMedalClick);
    }

    private void onMedalClick(View view) {
        actionListener.onHeaderAction(UserInfoHeaderType.USER_INFO_MEDAL);
    }

    private void bindClan(HeaderClanViewHolder holder, UserInfo userInfo) {
        Family familyInfo = userInfo.getClanInfo();
        // Without a clan, the none text is shown and the clan row with name and emblem is hidden.
        if (familyInfo == null) {
            holder.binding.futuraBoldTextView.setText(context.getText(R.string.none));
            holder.binding.textView.setVisibility(View.VISIBLE);
            holder.binding.linearLayout.setVisibility(View.GONE);
        } else {
            holder.binding.textView.setVisibility(View.GONE);
            holder.binding.linearLayout.setVisibility(View.VISIBLE);
            holder.binding.autoSizeTextView.setText(familyInfo.getName());

            // The custom target draws the pink empty hexagon both while loading and on failure, in
            // place of Glide's placeholder and error drawables. It puts the decoded bitmap
            // straight into the hexagon view. Glide ties the request to that view, so a later load
            // into it cancels this one.
            Glide.with(context)
                    .asBitmap()
                    .load(familyInfo.getHead())
                    .into(new ImageViewTarget<Bitmap>(holder.binding.hexagonImageView) {
                        @Override
                        public void onLoadStarted(@Nullable Drawable errorDrawable) {
                            super.onLoadStarted(errorDrawable);
                            holder.binding.hexagonImageView.setImageResource(R.drawable.hexagon_empty_pink);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable placeholder) {
                            super.onLoadFailed(placeholder);
                            holder.binding.hexagonImageView.setImageResource(R.drawable.hexagon_empty_pink);
                        }

                        @Override
                        protected void setResource(@Nullable Bitmap resource) {
                            holder.binding.hexagonImageView.setImageBitmap(resource);
                        }
                    });
        }
        holder.binding.getRoot().setOnClickListener(this::onClanClick);
    }

    private void onClanClick(View view) {
        actionListener.onHeaderAction(UserInfoHeaderType.USER_INFO_CLAN);
    }

    private void bindFansClub(HeaderFansViewHolder holder, UserInfo userInfo) {
        FansClub fansGroup = userInfo.getUserBase().getFansGroup();
        if (fansGroup == null) {
            holder.binding.textView.setVisibility(View.VISIBLE);
            holder.binding.textView2.setVisibility(View.GONE);
            holder.binding.constraintLayout.setVisibility(View.GONE);
        } else {
            // The logged-in user's uid is compared with the fans group id. For example, uid 1001
            // and group id 1001 make isOwn true: the owner's layout is shown and the nameplate
            // hidden. Any other pair shows the nameplate instead.
            long uid = UserManager.getInstance().getUser().getUid();
            boolean isOwn = uid == fansGroup.getFansGroupId();
            holder.binding.textView.setVisibility(View.GONE);
            holder.binding.textView2.setVisibility(isOwn ? View.GONE : View.VISIBLE);
            holder.binding.constraintLayout.setVisibility(isOwn ? View.VISIBLE : View.GONE);
            // Without a nameplate image URL the background comes from a bundled resource;
            // otherwise it is loaded from the URL. The nameplate text is set either way.
            if (TextUtils.isEmpty(fansGroup.getNameplateUrl())) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.shape_gray_button_background_gift);
                holder.binding.textView2.setBackground(BitmapUtils2.createDrawable(context, bitmap));
            } else {
                new ImageLoader.Builder(context).build().loadBackground(fansGroup.getNameplateUrl(), holder.binding.textView2);
            }
            holder.binding.textView2.setText(fansGroup.getNameplate());
        }

        Contribution fansTop = userInfo.getFansTop();
        // The three top fan contributors fill three round avatars; a missing contributor sends an
        // empty path to the loader rather than skipping its slot.
        if (fansTop != null) {
            UserBase firstUser = fansTop.getFirstUser();
            UserBase secondUser = fansTop.getSecondUser();
            UserBase thirdUser = fansTop.getThirdUser();

            //粉丝团第一贡献人头像
            ImageLoader.Builder builder = new ImageLoader.Builder(context);
            builder.circleCrop();
            builder.placeholder(R.drawable.avatar_holder);
            builder.error(R.drawable.ic_avatar_error);
            builder.build().load(firstUser != null ? firstUser.getAvatar() : "",holder.binding.imageView);

            //粉丝团第二贡献人头像
            ImageLoader.Builder builder2 = new ImageLoader.Builder(context);
            builder2.circleCrop();
            builder2.placeholder(R.drawable.avatar_holder);
            builder2.error(R.drawable.ic_avatar_error);
            builder2.build().load(secondUser != null ? secondUser.getAvatar() : "",holder.binding.imageView2);

            //粉丝团第三贡献人头像
            ImageLoader.Builder builder3 = new ImageLoader.Builder(context);
            builder3.circleCrop();
            builder3.placeholder(R.drawable.avatar_holder);
            builder3.error(R.drawable.ic_avatar_error);
            builder3.build().load(thirdUser != null ? thirdUser.getAvatar() : "",holder.binding.imageView3);
        }

        holder.binding.getRoot().setOnClickListener(this::onFansClubClick);
    }

    private void onFansClubClick(View view) {
        actionListener.onHeaderAction(UserInfoHeaderType.USER_INFO_FANS_CLUB);
    }

    private void bindContribution(HeaderContributionViewHolder holder, UserInfo userInfo) {
        Contribution contribution = userInfo.getContribution();
        // Same three-avatar pattern for overall contributors: circle crop, a holder while loading
        // and an error avatar for failed loads.
        if (contribution != null) {
            UserBase firstUser = contribution.getFirstUser();
            UserBase secondUser = contribution.getSecondUser();
            UserBase thirdUser = contribution.getThirdUser();
            //第一贡献人头像
            ImageLoader.Builder builder = new ImageLoader.Builder(context);
            builder.circleCrop();
            builder.placeholder(R.drawable.avatar_holder);
            builder.error(R.drawable.ic_avatar_error);
            builder.build().load(firstUser != null ? firstUser.getAvatar() : "",holder.binding.imageView);


            //第二贡献人头像
            ImageLoader.Builder builder1 = new ImageLoader.Builder(context);
            builder1.circleCrop();
            builder1.placeholder(R.drawable.avatar_holder);
            builder1.error(R.drawable.ic_avatar_error);
            builder1.build().load(secondUser != null ? secondUser.getAvatar() : "",holder.binding.imageView2);

            //第三贡献人头像
            ImageLoader.Builder builder2 = new ImageLoader.Builder(context);
            builder2.circleCrop();
            builder2.placeholder(R.drawable.avatar_holder);
            builder2.error(R.drawable.ic_avatar_error);
            builder2.build().load(thirdUser != null ? thirdUser.getAvatar() : "",holder.binding.imageView3);
        }
        // These two visibilities are always opposite: a null contribution shows only the
        // empty-state text, otherwise only the avatar row.
        holder.binding.constraintLayout.setVisibility(contribution != null ? View.VISIBLE : View.GONE);
        holder.binding.textView.setVisibility(contribution != null ? View.GONE : View.VISIBLE);

        holder.binding.getRoot().setOnClickListener(this::onContributionClick);
    }

    private void onContributionClick(View view) {
        actionListener.onHeaderAction(UserInfoHeaderType.USER_INFO_CONTRIBUTION);
    }


    /**
     * The caller's list is kept by reference and every card is rebound; there is no per-item
     * change tracking.
     */
    public void setNewData(List<UserInfoItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Each holder binds its layout once at creation, so the bind methods reach children through
     * the binding.
     */
    public static class HeaderMedalViewHolder extends RecyclerView.ViewHolder {

        private final ItemUserInfoHeaderMedalBinding binding;

        public HeaderMedalViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemUserInfoHeaderMedalBinding.bind(itemView);
        }
    }

    public static class HeaderClanViewHolder extends RecyclerView.ViewHolder {
        private final ItemUserInfoHeaderClanBinding binding;

        public HeaderClanViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemUserInfoHeaderClanBinding.bind(itemView);
        }
    }

    public static class HeaderFansViewHolder extends RecyclerView.ViewHolder {
        private final ItemUserInfoHeaderFansClubBinding binding;

        public HeaderFansViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemUserInfoHeaderFansClubBinding.bind(itemView);
        }
    }

    public static class HeaderContributionViewHolder extends RecyclerView.ViewHolder {
        private final ItemUserInfoHeaderContributionBinding binding;

        public HeaderContributionViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemUserInfoHeaderContributionBinding.bind(itemView);
        }
    }

    /**
     * Tells the host which card was tapped, by its UserInfoHeaderType.
     */
    public interface HeaderActionListener {
        void onHeaderAction(UserInfoHeaderType type);
    }
}
