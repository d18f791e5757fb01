/*
 * Screen for creating a fans club or editing an existing club's name and nameplate, chosen by an
 * edit type of 0 (create) or 1 (edit) passed in the intent. Tapping the name or nameplate opens
 * FansInfoEditActivity, which posts a ResultEvent back. onEditEvent writes that text into the
 * matching field, and the shared TextWatcher re-runs isInputValid to enable or disable the save
 * button. Saving calls the view model's create or edit request and observes the returned LiveData.
 * On success it posts OnlineEvent(true), which MyFansClubActivity uses to reload club info.
 */
package com.lorbevia.mango.ui.fansclub.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ClubNameplateBg;
import com.lorbevia.mango.databinding.ActivityFansClubEditBinding;
import com.lorbevia.mango.event.OnlineEvent;
import com.lorbevia.mango.event.ResultEvent;
import com.lorbevia.mango.loader.image.ImageLoader;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.base.BaseActivity;
import com.lorbevia.mango.vm.FansClubViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansClubEditActivity extends BaseActivity {

    /**
     * Extra keys written by the two intent factories and read back in initView.
     */
    private static final String FANS_CLUB_EDIT_TYPE = "fans_club_edit_type";
    private static final String FANS_CLUB_ID = "fans_club_id";
    private static final String FANS_CLUB_NAME = "fans_club_name";
    private static final String FANS_CLUB_NAMEPLATE = "fans_club_nameplate";

    private ActivityFansClubEditBinding binding;

    private FansClubViewModel viewModel;

    /**
     * Only updateClub uses clubId; clubName and clubNameplate hold the original values that
     * isInputValid compares against in edit mode.
     */
    private long clubId;
    private int editType;

    private String clubName;
    private String clubNameplate;

    /**
     * Create-mode factory that sets only the type, so initView reads clubId as 0 and the name and
     * nameplate as null.
     */
    public static Intent createTypeIntent(Context context, int type) {
        Intent intent = new Intent(context, FansClubEditActivity.class);
        intent.putExtra(FANS_CLUB_EDIT_TYPE, type);
        return intent;
    }

    /**
     * Edit-mode factory; MyFansClubActivity calls it with type 1 and the club's current name and
     * nameplate, which become the baseline for change detection.
     */
    public static Intent createEditIntent(Context context, int type, long clubId, String name, String nameplate) {
        Intent intent = new Intent(context, FansClubEditActivity.class);
        intent.putExtra(FANS_CLUB_EDIT_TYPE, type);
        intent.putExtra(FANS_CLUB_ID, clubId);
        intent.putExtra(FANS_CLUB_NAME, name);
        intent.putExtra(FANS_CLUB_NAMEPLATE, nameplate);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        binding = ActivityFansClubEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here so ResultEvents from FansInfoEditActivity reach onEditEvent;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        viewModel = new ViewModelProvider(this).get(FansClubViewModel.class);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing type extra falls back to 0 (create) and a missing id to 0.
            editType = intent.getIntExtra(FANS_CLUB_EDIT_TYPE, 0);
            clubId = intent.getLongExtra(FANS_CLUB_ID, 0);
            clubName = intent.getStringExtra(FANS_CLUB_NAME);
            clubNameplate = intent.getStringExtra(FANS_CLUB_NAMEPLATE);
        }
    }

    @Override
    protected void loadData() {
        observeNameplateBg();

        // In edit mode both fields are prefilled with the current values, so isInputValid reports
        // no change until one of them is edited.
        if (editType == 1) {
            binding.titleView.setText(clubName);
            binding.summaryView.setText(clubNameplate);
        }
    }

    @Override
    protected void initListener() {
        // Types other than 0 and 1 leave the footer text unchanged.
        if (editType == 0) {
            binding.footerView.setText(R.string.text_club_create_desc);
        } else if (editType == 1) {
            binding.footerView.setText(R.string.text_club_desc_edit);
        }

        // Both fields share one watcher, so any change to either, including text set by
        // onEditEvent, re-evaluates the save button.
        binding.titleView.addTextChangedListener(textWatcher);
        binding.summaryView.addTextChangedListener(textWatcher);
        // Tapping the name field opens the separate single-field editor; tapping the container
        // does the same for the nameplate.
        binding.titleView.setOnClickListener(this::onNameClick);
        binding.container.setOnClickListener(this::onNameplateClick);
        binding.secondButton.setOnClickListener(this::onSaveClick);
        binding.button.setOnClickListener(this::onCloseClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditEvent(ResultEvent event) {
        // The code is the inputType that FansInfoEditActivity was started with: 0 carries a name,
        // 1 a nameplate, and other codes are ignored.
        switch (event.getCode()) {
            case 0:
                binding.titleView.setText(event.getMessage());
                break;
            case 1:
                binding.summaryView.setText(event.getMessage());
                break;
        }
    }

    // region 私有方法
    private boolean isInputValid() {
        // Create mode needs both trimmed fields non-empty, so a name of "  " fails. Edit mode
        // needs at least one trimmed field to differ from the original: with original
        // "Stars"/"Moon" and the nameplate changed to "Sun", it passes. Any other type returns
        // false, so save stays disabled.
        String name = binding.titleView.getText().toString().trim();
        String nameplate = binding.summaryView.getText().toString().trim();

        if (editType == 0) {
            return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(nameplate);
        } else if (editType == 1) {
            return !clubName.equals(name) || !clubNameplate.equals(nameplate);
        }

        return false;
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The disabled state is also shown as 30% opacity; the same pair of calls disables the
            // button after a successful save.
            boolean isInputValid = isInputValid();
            binding.secondButton.setEnabled(isInputValid);
            binding.secondButton.setAlpha(isInputValid ? 1.0f : 0.3f);
        }
    };

    private void createClub() {
        showDefaultLoading();

        // The field text is sent as typed, without the trimming that isInputValid applies.
        String name = binding.titleView.getText().toString();
        String nameplate = binding.summaryView.getText().toString();
        LiveData<ApiResult> apiResultLiveData = viewModel.createClub(name, nameplate);
        apiResultLiveData.observe(this, this::onCreateResult);
    }

    private void updateClub() {
        showDefaultLoading();

        String name = binding.titleView.getText().toString();
        String nameplate = binding.summaryView.getText().toString();
        // The edit request uses the clubId from the intent extras.
        LiveData<ApiResult> apiResultLiveData = viewModel.editClub(clubId, name, nameplate);
        apiResultLiveData.observe(this, this::onUpdateResult);
    }

    private void observeNameplateBg() {
        // Requested when data loads; on success the returned image is drawn as the nameplate
        // field's background.
        LiveData<ApiResult<ClubNameplateBg>> liveData = viewModel.fetchNameplateBg();
        liveData.observe(this, this::onNameplateBgLoaded);
    }

    private void openInfoEdit(int type) {
        String name = binding.titleView.getText().toString();
        String nameplate = binding.summaryView.getText().toString();
        // Type 0 passes the current name and type 1 the current nameplate, so the editor opens
        // with the field's present text. The type also comes back as the ResultEvent code.
        startActivity(FansInfoEditActivity.createIntent(this, type, type == 0 ? name : nameplate));
    }
    // endregion

    // region 回调
    private void onCreateResult(ApiResult result) {
        // After a successful save the button is disabled again, so the same request is not resent
        // until a field changes.
        showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());

        if (result.isSuccess()) {
            binding.secondButton.setEnabled(false);
            binding.secondButton.setAlpha(0.3f);
            EventBus.getDefault().post(new OnlineEvent(true));
        }
    }

    private void onUpdateResult(ApiResult result) {
        // Same handling as onCreateResult: the message is shown either way, and on success the
        // button is disabled and OnlineEvent(true) is posted.
        showLoadingThenDismissMessage(result.getMessage(), result.isSuccess());

        if (result.isSuccess()) {
            binding.secondButton.setEnabled(false);
            binding.secondButton.setAlpha(0.3f);
            EventBus.getDefault().post(new OnlineEvent(true));
        }
    }

    private void onNameplateBgLoaded(ApiResult<ClubNameplateBg> result) {
        // On failure or null data nothing is loaded, and summaryView keeps its existing
        // background.
        if (result.isSuccess()) {
            ClubNameplateBg nameplateBg = result.getData();

            if (nameplateBg != null) {
                ImageLoader.Builder builder = new ImageLoader.Builder(this);
                ImageLoader imageLoader = builder.build();
                imageLoader.loadBackground(nameplateBg.getNameplateUrl(), binding.summaryView);
            }
        }
    }
    // endregion

    // region 点击事件

    private void onNameClick(View view) {
        openInfoEdit(0);
    }

    private void onNameplateClick(View view) {
        openInfoEdit(1);
    }

    private void onSaveClick(View view) {
        // Validity is checked again here before sending; a type other than 0 or 1 sends nothing.
        if (isInputValid()) {
            if (editType == 0) {
                createClub();
            } else if (editType == 1) {
                updateClub();
            }
        }
    }

    private void onCloseClick(View view) {
        finish();
    }
    // endregion
}
