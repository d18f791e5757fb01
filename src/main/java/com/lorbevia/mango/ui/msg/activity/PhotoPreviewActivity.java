/*
 * Shows one photo by URL and closes when the photo is tapped. createIntent stores the URL under
 * "photo", and initView copies it into photoUrl. loadData then passes it to an ImageLoader that
 * draws it into the PhotoView.
 */
package com.lorbevia.mango.ui.msg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.photoview.PhotoView;
import com.lorbevia.mango.R;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseActivity;

public class PhotoPreviewActivity extends BaseActivity {
    private String photoUrl;
    @BindView(R.id.photo)
    PhotoView mPhotoPv;

    private void onPhotoClick(View view) {
        finish();
    }

    public static Intent createIntent(Context context, String photoUrl) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra("photo", photoUrl);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return 2131427413;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        photoUrl = getIntent().getStringExtra("photo");
    }

    @Override
    protected void loadData() {
        // A new loader is built on every call, with this activity as its context.
        ImageLoader loader = new ImageLoader.Builder(this).build();
        loader.load(photoUrl, mPhotoPv);
    }

    @Override
    protected void initListener() {
        ButterKnife.bind(this);
        // The listener is set after ButterKnife.bind because mPhotoPv stays null until binding has
        // run.
        mPhotoPv.setOnClickListener(this::onPhotoClick);
    }
}
