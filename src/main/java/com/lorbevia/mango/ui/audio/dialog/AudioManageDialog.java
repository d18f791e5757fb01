/*
 * Bottom dialog of fixed 400 dp height that shows two tabbed pages, each an AudioManageFragment
 * for the same live room. onCreate reads the live id from the arguments, and onViewCreated passes
 * it to both pages while building the pager; the tab layout then follows the pager.
 */
package com.lorbevia.mango.ui.audio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.DialogAudioManageBinding;
import com.lorbevia.mango.ui.audio.adapter.AudioManageTabAdapter;
import com.lorbevia.mango.ui.audio.fragment.AudioManageFragment;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class AudioManageDialog extends BaseDialog {
    private DialogAudioManageBinding binding;
    private long liveId;
    private Context context;

    public static AudioManageDialog newInstance(long liveId) {
        Bundle bundle = new Bundle();
        bundle.putLong("audio_live_id", liveId);
        AudioManageDialog dialog = new AudioManageDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();

            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(400));
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveId = bundle.getLong("audio_live_id", 0);
        }
        // setStyle runs in onCreate, before the dialog is built, so the title-less style applies
        // to it.
        setStyle(STYLE_NO_TITLE, 2131820777);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogAudioManageBinding.inflate(LayoutInflater.from(context), null, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String[] titles = {
                getString(R.string.common_live_mute),
                getString(R.string.common_audio_room_noise_hint)
        };
        List<Fragment> fragments = new ArrayList<>();
        // Pages 0 and 1 line up with the two titles in order; both get the same live id and the
        // same third argument.
        fragments.add(AudioManageFragment.newInstance(0, liveId, 2));
        fragments.add(AudioManageFragment.newInstance(1, liveId, 2));
        AudioManageTabAdapter adapter = new AudioManageTabAdapter(getChildFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(adapter);
        // With the limit equal to the page count, both pages stay alive when switching tabs
        // instead of being rebuilt.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.slidingTabLayout.setViewPager(binding.viewPager);
        // The first tab is selected only after the tab layout is bound to the pager.
        binding.slidingTabLayout.setCurrentTab(0);
    }
}
