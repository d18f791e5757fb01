/*
 * A bottom-anchored dialog where the user applies for, cancels, or leaves a place in an audio
 * room, with two tabbed AudioManageFragment lists below. The room id and role come from the
 * arguments set by newInstance. It shares the activity-scoped AudioViewModel, whose mic, end-time
 * and PK-running streams, together with the join and cancel results, update micEnabled and
 * isApplyLoading. Every such change goes through updateActionButtons, which derives which of the
 * three action views is visible from myRole, micEnabled and isApplyLoading.
 */
package com.lorbevia.mango.ui.audio.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.lorbevia.mango.databinding.DialogAudioApplyBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.ui.audio.adapter.AudioManageTabAdapter;
import com.lorbevia.mango.ui.audio.fragment.AudioManageFragment;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.widget.ToastDialog;
import com.lorbevia.mango.vm.AudioViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频房上麦申请弹窗
 */
public class AudioApplyDialog extends BaseDialog {
    private DialogAudioApplyBinding binding;
    private FragmentActivity mainActivity;
    private AudioViewModel audioViewModel;
    private long audioRoomId;
    /**
     * Mirrors the view model's sound-enabled value; while true, the leave view is shown for role
     * 1.
     */
    private boolean micEnabled = false;
    private int myRole = 0;
    /**
     * True while an apply is pending. A successful join sets it, and a successful cancel or the
     * mic turning on clears it. The PK-running stream overwrites it directly.
     */
    private boolean isApplyLoading = false;

    /**
     * Both values go into the arguments Bundle so they survive fragment re-creation; onCreate
     * reads them back under the same keys.
     */
    public static AudioApplyDialog newInstance(long liveId, int role) {
        Bundle bundle = new Bundle();
        bundle.putLong("audio_live_id", liveId);
        bundle.putInt("audio_role", role);
        AudioApplyDialog audioApplyDialog = new AudioApplyDialog();
        audioApplyDialog.setArguments(bundle);
        return audioApplyDialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // Sizing is done once the dialog exists: full width, 400dp tall, pinned to the bottom edge.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(400));
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        mainActivity = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            audioRoomId = arguments.getLong("audio_live_id", 0L);
            myRole = arguments.getInt("audio_role");
        }
        setStyle(STYLE_NO_TITLE, 2131820777);
        // The provider is scoped to the activity, so this dialog sees the same AudioViewModel
        // instance as the activity's other fragments. Observers owned by this fragment only
        // receive values once it is started, which is after onCreateView has set binding.
        audioViewModel = new ViewModelProvider(mainActivity).get(AudioViewModel.class);
        audioViewModel.getSoundEnabled().observe(this, this::onMicStateChanged);
        audioViewModel.getEndTime().observe(this, this::onEndTimeChanged);
        audioViewModel.getPkRunning().observe(this, this::onPkRunningChanged);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // updateActionButtons reads binding, so it must be set before the first call to it.
        binding = DialogAudioApplyBinding.inflate(LayoutInflater.from(mainActivity), null, false);
        updateActionButtons();
        binding.confirmText.setOnClickListener(this::onApplyClick);
        binding.titleText.setOnClickListener(this::onCancelApplyClick);
        binding.subtitleText.setOnClickListener(this::onLeaveClick);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int i) {}
            public void onPageScrolled(int i, float f, int i2) {}
            public void onPageSelected(int i) {
                AudioApplyDialog.this.onTabSelected(i);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The order of titles must match the fragments list: the first title labels type 0 and the
        // second labels type 1.
        String[] titles = {getString(2131756432), getString(2131755345)};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AudioManageFragment.newInstance(0, audioRoomId, myRole));
        fragments.add(AudioManageFragment.newInstance(1, audioRoomId, myRole));
        AudioManageTabAdapter tabAdapter = new AudioManageTabAdapter(getChildFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(tabAdapter);
        // A limit equal to the page count keeps both tab fragments alive instead of re-creating
        // one on each swipe.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.tabLayout.setViewPager(binding.viewPager);
        binding.tabLayout.setCurrentTab(0);
    }

    private void onApplyClick(View view) {
        submitApplyRequest();
    }

    private void onCancelApplyClick(View view) {
        submitCancelRequest();
    }

    private void onLeaveClick(View view) {
        // Leaving only records the current time in the view model; this dialog changes no state of
        // its own here.
        audioViewModel.setKickTime(System.currentTimeMillis());
    }

    private void onTabSelected(int index) {
        // The container is shown only on the first tab and hidden on every other tab.
        binding.container.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
    }

    private void submitApplyRequest() {
        audioViewModel.sendJoin(audioRoomId, -1).observe(this, this::handleApplyResult);
    }

    private void submitCancelRequest() {
        audioViewModel.sendCancel(audioRoomId).observe(this, this::handleCancelResult);
    }

    /**
     * Example: role 1 with micEnabled false and isApplyLoading true gives confirm GONE, subtitle
     * GONE and title (cancel) VISIBLE. Role 0 never shows confirm or leave and only shows cancel
     * while an apply is pending. Any other role leaves the views as they are.
     */
    private void updateActionButtons() {
        if (myRole == 1) {
            binding.confirmText.setVisibility(!micEnabled && !isApplyLoading ? View.VISIBLE : View.GONE);
            binding.subtitleText.setVisibility(micEnabled ? View.VISIBLE : View.GONE);
            binding.titleText.setVisibility(!micEnabled && isApplyLoading ? View.VISIBLE : View.GONE);
        } else if (myRole == 0) {
            binding.confirmText.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.GONE);
            binding.titleText.setVisibility(isApplyLoading ? View.VISIBLE : View.GONE);
        }
    }

    private void handleApplyResult(ApiResult apiResult) {
        if (apiResult.isSuccess()) {
            isApplyLoading = true;
            updateActionButtons();
            // Runs only after the request succeeds, so the loading state and buttons are already
            // updated before the seat event is posted.
            audioViewModel.postSeatEvent(-1);
        } else {
            replaceToast(apiResult.getMessage());
        }
    }

    /**
     * A failed cancel shows no message and keeps the current loading state and buttons.
     */
    private void handleCancelResult(ApiResult apiResult) {
        if (apiResult.isSuccess()) {
            isApplyLoading = false;
            updateActionButtons();
            audioViewModel.setTimeEvent(System.currentTimeMillis());
        }
    }

    private void onMicStateChanged(Boolean enabled) {
        micEnabled = enabled;
        // Being on the mic ends any pending apply, so the cancel view is not shown next to the
        // leave view.
        if (enabled) {
            isApplyLoading = false;
        }
        updateActionButtons();
    }

    private void onEndTimeChanged(Long endTime) {
        updateActionButtons();
    }

    private void onPkRunningChanged(Boolean running) {
        isApplyLoading = running;
        updateActionButtons();
    }

    private void replaceToast(String message) {
        // The old toast is removed with commitNow, so it is gone before the new one is added under
        // the same tag. Otherwise two ToastDialogs could be attached at once.
        FragmentManager fm = getChildFragmentManager();
        Fragment existing = fm.findFragmentByTag("ToastDialog");
        if (existing != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(existing);
            ft.commitNowAllowingStateLoss();
        }
        ToastDialog.newInstance(message).show(getChildFragmentManager(), "ToastDialog");
    }

}
