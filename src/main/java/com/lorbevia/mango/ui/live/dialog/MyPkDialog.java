/*
 * Shows the signed-in user's PK record in a bottom dialog, lets them pick a PK length, and opens
 * the next PK dialog. onCreate reads the live id and gets a PkViewModel scoped to this dialog.
 * onCreateDialog inflates the binding, styles the number texts and restores the duration radio. It
 * then requests the user's multiple-PK grade and fills in win percentage, PK count, wins, name and
 * avatar when that succeeds. Four texts lead on: the choose and match dialogs get the live id and
 * selected duration and replace this one, while the record and rule dialogs open on top of it.
 */
package com.lorbevia.mango.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.MultiplePkData;
import com.lorbevia.mango.data.model.PkGrade;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.NewFunctionRepo;
import com.lorbevia.mango.databinding.DialogMyPkBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.ToastUtils;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.webview.WebViewDialog;
import com.lorbevia.mango.vm.PkViewModel;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The dialog is its own click listener, so the four routing texts share the single switch in
 * onClick.
 */
public class MyPkDialog extends BaseDialog implements View.OnClickListener {
    private Context context;

    private PkViewModel viewModel;

    private DialogMyPkBinding binding;

    private long liveId;
    // time config
    private long shortDuration = 5 * 60L;
    /**
     * The three lengths are 300, 600 and 1800 (5, 10 and 30 times 60), and the radio listener
     * copies one of them into selectedDuration.
     */
    private long mediumDuration = 10 * 60L;
    private long longDuration = 30 * 60L;
    /**
     * Starts at the middle length, which works because mediumDuration is initialised on an earlier
     * line; initViews checks the radio button matching this value, and the choose and match
     * dialogs receive it.
     */
    private long selectedDuration = mediumDuration;


    private void initData() {
        context = getContext();
        // Expects the arguments set by newInstance; this live id goes to the grade request and to
        // every dialog opened from here.
        liveId = getArguments().getLong("live_id");
        // Scoped to this dialog, unlike PkChooseDialog, which shares a view model scoped to the
        // activity.
        viewModel = new ViewModelProvider(this).get(PkViewModel.class);
    }

    private void initViews() {
        // Both fonts are loaded from assets every time the views are built; the condensed face
        // goes on the PK count and win count texts.
        Typeface din_typeface = Typeface.createFromAsset(context.getAssets(), "fonts/D-DIN-Bold.otf");
        Typeface cin_typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINCondensed-Bold.otf");
        binding.textView3.setTypeface(din_typeface);
        binding.textView4.setTypeface(din_typeface);

        binding.textView7.setTypeface(cin_typeface);
        binding.textView9.setTypeface(cin_typeface);

        // onClick dispatches on view id: the invite, match, record and rule texts, in this order.
        binding.textView6.setOnClickListener(this);
        binding.textView5.setOnClickListener(this);
        binding.textView1.setOnClickListener(this);
        binding.textView2.setOnClickListener(this);

        NewFunctionRepo dataManager = new NewFunctionRepo();
        boolean pkNew = dataManager.getPkNew();
        // The new-feature badge follows the stored flag. Tapping the invite text clears that flag.
        binding.imageView2.setVisibility(pkNew ? View.VISIBLE : View.GONE);

        // The listener is attached before the initial setChecked below, so that call also runs it
        // and rewrites selectedDuration with the value it already holds.
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == binding.radioButton.getId()) {
                    selectedDuration = shortDuration;
                } else if (checkedId == binding.radioButton2.getId()) {
                    selectedDuration = mediumDuration;
                } else if (checkedId == binding.radioButton3.getId()) {
                    selectedDuration = longDuration;
                }
            }
        });

        // Restores the check from the current value; with the default middle length, radioButton2
        // ends up checked.
        if (selectedDuration == shortDuration) {
            binding.radioButton.setChecked(true);
        } else if (selectedDuration == mediumDuration) {
            binding.radioButton2.setChecked(true);
        } else if (selectedDuration == longDuration) {
            binding.radioButton3.setChecked(true);
        }
    }

    private void handleGradeResult(ApiResult<MultiplePkData> result) {
        if (result.isSuccess()) {
            showSelfGrade(result);
        } else {
            // On failure the server message is toasted and the grade views keep whatever they
            // held.
            ToastUtils.showShort(context, result.getMessage());
        }
    }

    private void loadPkGrade() {
        // Requests the grade of the signed-in user in this live room; observing with this dialog
        // as owner stops delivery once it is destroyed.
        long uid = UserManager.getInstance().getUser().getUid();
        viewModel.getMultiplePk(liveId, uid).observe(this, result -> handleGradeResult(result));
    }

    private void showSelfGrade(ApiResult<MultiplePkData> result) {
        MultiplePkData model = result.getData();
        PkGrade selfGrade = model.getSelfGrade();
        UserBase user = selfGrade.getUser();

        long times = selfGrade.getTimes();
        int percent = 0;

        long wins = selfGrade.getWins();

        // A zero or negative PK count shows all zeros and keeps the division below from dividing
        // by zero.
        if (times <= 0) {
            wins = 0;
            times = 0;
        } else {
            // The product is computed in long and integer division truncates: 7 wins of 9 gives
            // 700 / 9 = 77, not 78.
            percent = (int) (100 * wins / times);
        }

        binding.textView3.setText(String.valueOf(percent));
        binding.textView7.setText(String.valueOf(times));
        binding.textView9.setText(String.valueOf(wins));

        binding.textView8.setText(user.getName());

        ImageLoader.Builder builder = new ImageLoader.Builder(context);
        builder.circleCrop();
        builder.placeholder(R.drawable.default_avatar);
        builder.error(R.drawable.error_avatar2);
        // The avatar is cropped to a circle, with one drawable while loading and another if
        // loading fails.
        builder.build().load(user.getAvatar(), binding.imageView);
    }

    /**
     * Stores the live id under the key that initData reads back.
     */
    public static MyPkDialog newInstance(long liveId) {
        Bundle args = new Bundle();
        args.putLong("live_id", liveId);
        MyPkDialog fragment = new MyPkDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void showChooseDialog() {
        // onClick has already dismissed this dialog, and dialogs in its own child manager would go
        // with it, so the choose dialog is attached to the parent fragment; without a parent
        // fragment nothing opens.
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) return;

        PkChooseDialog dialog = PkChooseDialog.newInstance(liveId, selectedDuration);
        FragmentManager manager = parentFragment.getChildFragmentManager();
        String tag = "pkChooseDialog";
        dialog.show(manager, tag);
    }

    private void showMatchDialog() {
        FragmentActivity activity = getActivity();
        // The match dialog is attached to the activity for the same reason; if the fragment has no
        // activity, nothing opens.
        if (activity == null) return;

        PkMatchDialog dialog = PkMatchDialog.newInstance(liveId, selectedDuration);
        FragmentManager manager = activity.getSupportFragmentManager();
        String tag = "pkMatchDialog";
        dialog.show(manager, tag);
    }

    private void showRecordDialog() {
        // The record and rule dialogs stay children of this one because it remains open beneath
        // them.
        PkRecordDialog dialog = PkRecordDialog.newInstance(liveId);
        FragmentManager manager = getChildFragmentManager();
        String tag = "pkRecordDialog";
        dialog.show(manager, tag);
    }

    private void showRuleDialog() {
        String baseUrl = BaseUrlManager.getH5BaseUrl();
        // The rules page is the H5 base URL plus a fixed path and query, passed through
        // PageRouter.appendFullUserParams before display.
        String rawUrl = baseUrl + "/modules/pages/pkRank/index.html?routeType=half&routeTo=rule&width=375&height=480";

        String url = PageRouter.appendFullUserParams(rawUrl);
        WebViewDialog dialog = WebViewDialog.newInstance(url, false);

        FragmentManager manager = getChildFragmentManager();
        String tag = "multiple_rule_dialog";
        dialog.show(manager, tag);
    }

    // event
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_view6_0897:
                // Clears the new-feature flag so the badge stays hidden the next time initViews
                // runs; dismissing first leaves only the choose dialog on screen.
                new NewFunctionRepo().setPkNew(false);
                dismissAllowingStateLoss();
                showChooseDialog();
                break;

            case R.id.text_view5_0896:
                // The match flow likewise replaces this dialog instead of opening over it.
                dismissAllowingStateLoss();
                showMatchDialog();
                break;

            case R.id.text_view1:
                showRecordDialog();
                break;

            case R.id.text_view2_0893:
                showRuleDialog();
                break;
        }
    }

    // fragment
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // context was set in onCreate, which runs before onCreateDialog; the binding must exist
        // before initViews and loadPkGrade touch its views.
        binding = DialogMyPkBinding.inflate(LayoutInflater.from(context), null, false);

        // 设置Content_view
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(binding.getRoot());

        // Back press and taps outside both close the dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The window is sized after setContentView: full width, content height, pinned to the
        // bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        initViews();
        loadPkGrade();

        return dialog;
    }

    // Views that MyPkDialog_ViewBinding (ButterKnife) sets.
    AppCompatImageView mAvatarIv;
    AppCompatTextView mUsernameTv;
    AppCompatTextView mTimesTv;
    AppCompatTextView mWinsTv;
    AppCompatTextView mRateTv;
    AppCompatTextView mRateTagTv;
}
