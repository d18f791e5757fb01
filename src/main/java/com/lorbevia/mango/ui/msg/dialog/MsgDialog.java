/*
 * Hosts the chat list for a live room inside a bottom sheet 480dp tall, with the room id passed in
 * through newInstance and read back in onCreate. onCreateView places a child list fragment into
 * the sheet's container and wires the close icon. Once the activity is created, the window is
 * sized and pinned to the bottom.
 */
package com.lorbevia.mango.ui.msg.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.DialogMsgBinding;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.msg.MsgFragment2;
import com.lorbevia.mango.util.DensityUtils;

public class MsgDialog extends BaseDialog {

    private long liveId;

    public static MsgDialog newInstance(long liveId) {
        Bundle args = new Bundle();
        args.putLong("live_id", liveId);
        MsgDialog fragment = new MsgDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog and its window exist by this point, so the window can be sized here but not
        // yet in onCreate.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(480));
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogFragment);
        // Needs the bundle from newInstance; a bundle without the key reads the id as 0.
        liveId = getArguments().getLong("live_id");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogMsgBinding binding = DialogMsgBinding.inflate(LayoutInflater.from(getContext()), null, false);
        // On recreation the child fragment manager restores the list by itself, so adding it only
        // on first creation avoids a second copy stacked in the container.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.chat_fragment, MsgFragment2.createWithArgs(true, liveId), "ChatListFragment").commitAllowingStateLoss();
        }
        binding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon dismisses with state loss allowed, so a tap right after the host
                // saved its state still closes the sheet.
                dismissAllowingStateLoss();
            }
        });
        return binding.getRoot();
    }
}
