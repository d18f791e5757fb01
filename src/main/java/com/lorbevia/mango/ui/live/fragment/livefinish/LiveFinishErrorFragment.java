/*
 * Shows an error page when a live ends: a blurred cover from the LiveComplete in the arguments, a
 * close view that finishes the activity, and a link that opens the agreement page in a web view.
 * initView reads the arguments and initViews binds the layout and click handlers. loadData then
 * draws the cover using the results of both.
 */
package com.lorbevia.mango.ui.live.fragment.livefinish;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.lorbevia.mango.data.im.payload.live.LiveComplete;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.databinding.FragmentLiveFinishErrorBinding;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.webview.WebViewActivity;
import com.lorbevia.mango.util.StatusBarUtils;

/**
 * 直播结束 => 页面遇到错误提示页面
 */
public class LiveFinishErrorFragment extends BaseFragment {
    private Context context;
    private FragmentLiveFinishErrorBinding binding;
    private LiveComplete liveComplete;

    private void closePage(View view) {
        getActivity().finish();
    }

    /**
     * The agreement URL gets locale parameters from PageRouter before it is opened in
     * WebViewActivity.
     */
    private void openAgreement(View view) {
        String url = PageRouter.appendLocaleParams(BaseUrlManager.getH5BaseUrl() + "/agreement.html");
        startActivity(WebViewActivity.createIntent(context, url));
    }

    /**
     * Depends on context and liveComplete from initView and on the binding from initViews. The
     * cover is blurred, with one drawable used as both placeholder and error image.
     */
    @Override
    protected void loadData() {
        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        Integer placeholderRes = 2131165579;
        builder.placeholder(placeholderRes);
        builder.error(placeholderRes);

        builder.blur(15,8);
        builder.build().load(liveComplete.getCover(), binding.secondImage);
    }

    @Override
    protected void initView(@Nullable Bundle paramBundle) {
        context = getContext();

        Bundle data = getArguments();
        if (data != null) {
            liveComplete = data.getParcelable("live_banned_data");
        }
    }

    @Override
    protected void initViews(View parent) {
        binding = FragmentLiveFinishErrorBinding.bind(parent);

        StatusBarUtils.setStatusBarHeight(getContext(),binding.dividerView);

        binding.firstImage.setOnClickListener(this::closePage);
        binding.firstText.setOnClickListener(this::openAgreement);
    }

    @Override
    protected int getLayoutId() {
        return 2131427664;
    }

    /**
     * Dropping the binding lets the destroyed view tree be freed while the fragment instance
     * itself stays alive.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }
}
