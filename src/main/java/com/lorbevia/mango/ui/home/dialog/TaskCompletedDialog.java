/*
 * A bottom-anchored dialog shows a grid of reward items and has one button that opens the check-in
 * web page. The reward list comes from the fragment arguments under "task_reward". onCreate
 * captures the host activity and the rewards. onCreateDialog then inflates the layout, sizes the
 * window, builds the grid and hands the rewards to the adapter. Tapping the button starts the web
 * view and dismisses the dialog.
 */
package com.lorbevia.mango.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Rewards;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.databinding.DialogTaskCompletedBinding;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.home.adapter.TaskRewardAdapter;
import com.lorbevia.mango.ui.webview.WebViewActivity;

import java.util.List;

public class TaskCompletedDialog extends BaseDialog {
    /**
     * Created in onCreateDialog; setupViews and refreshRewards both read it, so they must run
     * after the inflate.
     */
    private DialogTaskCompletedBinding binding;

    /**
     * The host activity, captured in onCreate. It is used for inflation, the dialog, the grid and
     * the web view intent.
     */
    private Context context;
    private List<Rewards> rewards;
    private TaskRewardAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs here so that context and rewards are set before the framework calls onCreateDialog,
        // which reads both.
        initArguments();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with no parent because the root is attached through setContentView below.
        binding = DialogTaskCompletedBinding.inflate(LayoutInflater.from(context), null, false);
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Full width with wrapped height, combined with bottom gravity, makes the dialog sit as a
        // sheet along the bottom edge.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        // setupViews must come first because refreshRewards uses the adapter it creates.
        setupViews();
        refreshRewards();
        return dialog;
    }

    private void initArguments() {
        context = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // rewards stays null when the dialog was created without arguments.
            rewards = arguments.getParcelableArrayList("task_reward");
        }
    }

    private void setupViews() {
        adapter = new TaskRewardAdapter();
        adapter.bindToRecyclerView(binding.recyclerView);
        // Each reward gets its own column, up to four. For example, 3 rewards give 3 equal
        // columns, and 6 rewards give 4 columns over two rows (4 + 2). A size of 0 falls to the
        // default of 4.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        int size = rewards.size();
        switch (size) {
            case 1:
                layoutManager.setSpanCount(1);
                break;

            case 2:
                layoutManager.setSpanCount(2);
                break;

            case 3:
                layoutManager.setSpanCount(3);
                break;

            default:
                layoutManager.setSpanCount(4);
                break;
        }
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.button.setOnClickListener(this::onOpenClick);
    }

    private void onOpenClick(View v) {
        openCheckinPage();
    }

    private void openCheckinPage() {
        // The page URL is the H5 base URL plus the check-in path, passed through
        // PageRouter.appendFullUserParams before the intent is built.
        startActivity(WebViewActivity.createIntent(context,
                PageRouter.appendFullUserParams(BaseUrlManager.getH5BaseUrl() + "/activity/checkin/index.html")));
        // dismissAllowingStateLoss closes the dialog even if the host state has already been
        // saved, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    private void refreshRewards() {
        adapter.setNewData(rewards);
    }

}
