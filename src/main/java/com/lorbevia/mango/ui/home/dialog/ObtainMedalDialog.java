/*
 * Announces a granted medal with its name, its image, a light animation and a tappable tip that
 * opens the medal wall page. The ChatMedalGrant arrives through the newInstance arguments, and
 * onCreate reads it back. onCreateDialog binds the views and fills them through
 * showMedalAnimation. Tapping the tip builds a URL from the current user's uid and token and opens
 * it in WebViewActivity, while the close view dismisses.
 */
package com.lorbevia.mango.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.im.payload.chat.ChatMedalGrant;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.I18nRepo;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.webview.WebViewActivity;

public class ObtainMedalDialog extends BaseDialog {

    /**
     * Read in onCreate and required to be non-null by showMedalAnimation, which reads its name and
     * image URL.
     */
    private ChatMedalGrant medalGrant;
    private Unbinder unbinder;

    @BindView(R.id.dialog_obtain_medal_light)
    View mLightView;
    @BindView(R.id.dialog_obtain_medal_icon_tv)
    AppCompatImageView mIconTv;
    @BindView(R.id.dialog_obtain_medal_name_tv)
    AppCompatTextView mNameTv;
    @BindView(R.id.dialog_obtain_medal_tips_tv)
    AppCompatTextView mTipsTv;

    /**
     * Builds the tip as colored HTML runs: white "obtained" text, then the medal wall name in
     * amber brackets. For Chinese, per I18nRepo's locale rather than the system one, a white
     * from_target string follows with no space. Other languages get a space before the bracket and
     * no trailing text.
     */
    private String buildTipsHtml() {
        if ("zh".equals(I18nRepo.getInstance().getLocale().getLanguage())) {
            return "<font color='#FFFFFF'>" + getString(R.string.obtained) + "</font>"
                    + "<font color='#FFC000'>[" + getString(R.string.medal_wall) + "]</font>"
                    + "<font color='#FFFFFF'>" + getString(R.string.from_target) + "</font>";
        } else {
            return "<font color='#FFFFFF'>" + getString(R.string.obtained) + "</font>"
                    + " <font color='#FFC000'>[" + getString(R.string.medal_wall) + "]</font>";
        }
    }

    private void showMedalAnimation(Context context) {
        // The linear interpolator makes the light animation run at a constant rate instead of
        // easing in and out.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_medal_light);
        LinearInterpolator interpolator = new LinearInterpolator();
        animation.setInterpolator(interpolator);
        mLightView.startAnimation(animation);

        mNameTv.setText(medalGrant.getName());
        // Html.fromHtml turns the font tags into colored spans on the tip text.
        mTipsTv.setText(Html.fromHtml(buildTipsHtml()));

        // Loads the medal image from its URL into the icon view.
        new ImageLoader.Builder(context).build().load(medalGrant.getUrl(), mIconTv);
    }

    public static ObtainMedalDialog newInstance(ChatMedalGrant medalGrant) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("medal_grant", medalGrant);
        ObtainMedalDialog dialog = new ObtainMedalDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    @OnClick({R.id.dialog_obtain_medal_tips_tv, R.id.dialog_obtain_medal_close_tv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_obtain_medal_tips_tv:
                // The current user is treated as non-null here.
                User user = UserManager.getInstance().getUser();
                long uid = user.getUid();
                String token = user.getToken();
                String baseUrl = BaseUrlManager.getBaseUrl();
                // The medal wall path is appended to the configured base URL, and PageRouter then
                // adds the uid and token.
                String url = baseUrl + "/h5/medals/index.html";
                url = PageRouter.appendUidAndTokenOnly(url, uid, token);
                String title = getString(R.string.medal_wall);
                // The dialog stays open beneath the opened page.
                startActivity(WebViewActivity.createIntentWithTitle(getContext(), url, title));
                break;
            case R.id.dialog_obtain_medal_close_tv:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        medalGrant = bundle.getParcelable("medal_grant");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        View view = View.inflate(context, R.layout.dialog_obtain_medal, null);
        unbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(context, R.style.AppDialog);
        dialog.setContentView(view);
        // Fixes the window at 320 by 320 dp, converted to pixels.
        dialog.getWindow().setLayout(DensityUtils.dp(320), DensityUtils.dp(320));

        // Must follow the bind above, because it writes into the bound views.
        showMedalAnimation(context);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the four view fields and detaches the click listeners.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
