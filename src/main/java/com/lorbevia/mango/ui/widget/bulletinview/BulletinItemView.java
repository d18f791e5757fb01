/*
 * Single broadcast row that inflates its layout into itself and fills a tag label, a tips label
 * and a circle-cropped avatar from a Bulletin.
 */
package com.lorbevia.mango.ui.widget.bulletinview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Bulletin;
import com.lorbevia.mango.loader.image.ImageLoader;

/**
 * <b>BulletinItemView</b> 消息广播条目控件.
 */
public class BulletinItemView extends FrameLayout {

    private AppCompatImageView avatarView;
    private AppCompatTextView tagView;
    private AppCompatTextView tipsView;

    public BulletinItemView(@NonNull Context context) {
        this(context, null);
    }

    public BulletinItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BulletinItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as parent attaches the layout as a child, so the lookups below
        // search this view's own tree.
        View view = View.inflate(context, R.layout.item_bulletins, this);
        tagView = view.findViewById(R.id.bulletin_tag);
        avatarView = view.findViewById(R.id.avatar);
        tipsView = view.findViewById(R.id.tips);
    }

    public void bind(Bulletin bulletin) {
        // Bulletin.parse runs on the bulletin before its tag, tips and avatar are read.
        Bulletin.parse(bulletin);
        tagView.setText(bulletin.getTag());
        tipsView.setText(bulletin.getTips());
        ImageLoader.Builder builder = new ImageLoader.Builder(getContext());
        // The same gray circle drawable is shown while the avatar loads and if loading fails.
        builder.placeholder(R.drawable.bg_circle_gray2);
        builder.error(R.drawable.bg_circle_gray2);
        builder.circleCrop();
        builder.build().load(bulletin.getAvatar(), avatarView);
    }
}
