/*
 * Shows a bottom-sheet preview of a headwear store item on the current user's avatar, with left
 * and right shoulder decorations when both are set. onCreate reads the StoreItem from the
 * arguments, and onCreateView inflates the view binding and sizes the two shoulder layers.
 * onViewCreated configures the dialog window before binding the avatar and shoulders. Each
 * shoulder url is played as SVGA or MP4 according to its extension, or otherwise fetched as a
 * bitmap background.
 */
package com.lorbevia.mango.ui.me.store;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.StoreItem;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.databinding.DialogStoreHeadwearPreviewBinding;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.widget.HybridBackgroundLayout;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.ScreenUtils2;
import com.lorbevia.mango.ui.widget.AvatarView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.AppCompatImageView;

public class HeadwearPreviewDialog extends BaseDialog {

    private Context context;

    private DialogStoreHeadwearPreviewBinding binding;

    private StoreItem storeItem;

    /**
     * Picks a renderer from the url suffix, and MP4 playback first binds the layer to this
     * dialog's lifecycle. The url must be non-null, since endsWith is called on it. For example,
     * "x.png" goes to the bitmap fetch, which sets the view background using the application's
     * resources.
     */
    private void loadLayer(String url, HybridBackgroundLayout view) {
        if (url.endsWith(".svga")) {
            view.playUrl(url);
        } else if (url.endsWith(".mp4")) {
            view.bindLifecycle(this);
            view.playUrl(url);
        } else {
            new ImageLoader.Builder(context)
                    .build()
                    .fetchBitmap(url, (ImageLoader.BitmapCallback) bitmap -> {
                        view.setBackground(new BitmapDrawable(MangoApplication.getInstance().getResources(), bitmap));
                    });
        }
    }

    /**
     * Prefers the animated svga url and falls back to the static icon when svga is null or empty.
     */
    private String getPreviewUrl() {
        String svga = storeItem.getSvga();
        String icon = storeItem.getIcon();

        return TextUtils.isEmpty(svga) ? icon : svga;
    }

    private void readArguments() {
        // Stored for setupLayout and for ImageLoader in loadLayer.
        context = getContext();

        Bundle bundle = getArguments();
        if (bundle != null) {
            storeItem = bundle.getParcelable("store_item");
        }
    }

    private void setupLayout() {
        int widthPixels = ScreenUtils2.getScreenWidth(context);
        // The two layers share the screen width less 15dp, and their height keeps a 180:56 ratio.
        // With a width of 1080px and dp2px(15)=45, layerWidth is 1035/2=517 and layerHeight is
        // 56*517/180=160 under integer division. Multiplying before dividing keeps that precision.
        int layerWidth = (widthPixels - DensityUtils.dp2px(15)) / 2;
        int layerHeight = 56 * layerWidth / 180;

        ViewGroup.LayoutParams layoutParams = binding.backgroundLayout.getLayoutParams();
        layoutParams.width = layerWidth;
        layoutParams.height = layerHeight;
        // The params are changed in place, so requestLayout is needed for the new size to take
        // effect.
        binding.backgroundLayout.requestLayout();

        layoutParams = binding.secondaryBackgroundLayout.getLayoutParams();
        layoutParams.width = layerWidth;
        layoutParams.height = layerHeight;
        binding.secondaryBackgroundLayout.requestLayout();

        binding.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    private void bindShoulders() {
        String avatar = UserManager.getInstance().getUser().getAvatar();

        binding.avatar.setAvatarWithBorder(getPreviewUrl(), avatar);

        String leftShoulder = storeItem.getLeftShoulder();
        String rightShoulder = storeItem.getRightShoulder();

        // Both shoulders must be present. If either is empty the container becomes INVISIBLE,
        // which unlike GONE still reserves its space.
        if (TextUtils.isEmpty(leftShoulder) || TextUtils.isEmpty(rightShoulder)) {
            binding.container.setVisibility(View.INVISIBLE);
        } else {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) binding.container.getLayoutParams();

            // Only the left url decides the margin: animated shoulders sit 24dp down and static
            // images 40dp.
            if (leftShoulder.endsWith(".svga") || leftShoulder.endsWith(".mp4")) {
                layoutParams.topMargin = DensityUtils.dp2px(24);
            } else {
                layoutParams.topMargin = DensityUtils.dp2px(40);
            }

            binding.container.setVisibility(View.VISIBLE);
            loadLayer(leftShoulder, binding.backgroundLayout);
            loadLayer(rightShoulder, binding.secondaryBackgroundLayout);
        }
    }

    public static HeadwearPreviewDialog newInstance(StoreItem storeItem) {

        Bundle args = new Bundle();
        args.putParcelable("store_item", storeItem);

        HeadwearPreviewDialog fragment = new HeadwearPreviewDialog();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so that it is in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialog);

        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. setupLayout reads binding, so it must follow this line.
        binding = DialogStoreHeadwearPreviewBinding.inflate(inflater, null, false);

        setupLayout();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getDialog is null when the fragment is not shown as a dialog; window setup and shoulder
        // binding are then skipped.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        if (window != null) {
            // Full width, height of the content, pinned to the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }

        // Runs after the window is configured and relies on storeItem set by readArguments.
        bindShoulders();
    }

    AvatarView mAvatarAv;
    LinearLayoutCompat mShoulderLl;
    AppCompatImageView mLeftShoulderIv;
    AppCompatImageView mRightShoulderIv;

    void onClick(View view) {
        dismissAllowingStateLoss();
    }
}
