/*
 * Hosts a bottom-sheet dialog that swaps two child fragments, a store page and an outfit page, in
 * one container, and records which is shown in currentPage. Switches come from the store
 * fragment's add callback, the outfit fragment's back callback, a MyOutfitRefreshEvent from
 * EventBus, and the hardware back key. The back key returns from the outfit page to the store, or
 * closes the dialog from the store. Both fragments are built in onViewCreated, and the first store
 * page is shown in onActivityCreated, which runs later. The ShopViewModel is scoped to the host
 * activity, so status written here is shared with others in that activity.
 */
package com.lorbevia.mango.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevia.mango.R;
import com.lorbevia.mango.databinding.DialogStoreBinding;
import com.lorbevia.mango.event.MyOutfitRefreshEvent;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.me.outfit.MyOutfitFragment;
import com.lorbevia.mango.ui.me.store.StoreFragment;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.vm.ShopViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreDialog  extends BaseDialog {
    private FragmentActivity activity;
    /**
     * Stays null if getActivity returned null in initViewModel, which is why the event handler
     * checks it before use.
     */
    private ShopViewModel shopViewModel;

    private StoreFragment storeFragment;
    private MyOutfitFragment outfitFragment;

    // 0: store page, 1: outfit page
    private int currentPage = 0;

    private void initViewModel(){
        activity = getActivity();
        if (activity != null) {
            shopViewModel = new ViewModelProvider(activity).get(ShopViewModel.class);
        }
    }

    public static StoreDialog newInstance(){
        Bundle args = new Bundle();
        StoreDialog dialog = new StoreDialog();
        dialog.setArguments(args);
        return dialog;
    }


    /**
     * replace removes whichever fragment is in the container. commitAllowingStateLoss lets the
     * switch go through even after state has been saved, but then the switch may not survive a
     * restore.
     */
    private void showOutfitFragment(){
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container, outfitFragment);
        ft.commitAllowingStateLoss();
    }

    private void showStoreFragment(){
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container, storeFragment);
        ft.commitAllowingStateLoss();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the ACTION_DOWN of the back key is handled here, and returning true
                    // marks it as consumed by this listener.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                        // From the store page, back closes the dialog. From the outfit page, it
                        // shows the store again and resets currentPage to 0.
                        if(currentPage == 0) {
                            dismissAllowingStateLoss();
                        }else if(currentPage == 1){
                            showStoreFragment();
                            currentPage = 0;
                        }
                        return true;
                    }
                    return false;
                }
            });

            // Full width and 560 dp tall, pinned to the bottom of the screen.
            Window window = dialog.getWindow();
            //设置宽高
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(560));
            //弹出底部弹出菜单
            window.setGravity(Gravity.BOTTOM);
        }


        // storeFragment is already set, because onViewCreated ran before this callback.
        showStoreFragment();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.popup_dialog);
        // Registration lasts until onDestroyView, so refresh events can switch pages while the
        // view exists.
        EventBus.getDefault().register(this);
        initViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the activity captured in initViewModel rather than the supplied inflater,
        // and without attaching to a parent.
        return DialogStoreBinding.inflate(LayoutInflater.from(activity), null, false).getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the fragment transaction runs there.
     * Only events whose isRefresh is true switch to the outfit page and, when the view model
     * exists, push the event's status into it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onStoreEvent(final MyOutfitRefreshEvent event){
        if(event.isRefresh()){
            showOutfitFragment();
            currentPage = 1;
            if(shopViewModel != null){
                shopViewModel.setStatus(event.getStatus());
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // New fragments are created each time the view is created. Their listeners update
        // currentPage together with the page shown, so the back-key logic stays in step.
        storeFragment = StoreFragment.newInstance(true);
        storeFragment.setListener(new StoreFragment.StoreFragmentListener() {
            @Override
            public void onAdd() {
                showOutfitFragment();
                currentPage = 1;
            }

            @Override
            public void onBack() {
                dismissAllowingStateLoss();
            }
        });
        // Back from the outfit page does the same as the back key: it shows the store page and
        // sets currentPage to 0.
        outfitFragment = MyOutfitFragment.newInstance();
        outfitFragment.setBackListener(new MyOutfitFragment.OnBackListener() {
            @Override
            public void onBack() {
                showStoreFragment();
                currentPage = 0;
            }
        });
    }
}
