/*
 * Shows a bottom-anchored guardian dialog for one anchor, with two panels in a single window. The
 * rank panel (listBinding, from secondStub) lists the anchor's guardians, the viewer's own guard
 * status and a star user. The benefit panel (benefitBinding, from firstStub) has a three-page
 * pager of guardian types and the purchase entry points. Both panels are inflated once in
 * onCreateView; onViewCreated then opens the rank panel and wires both, and the handle*Result
 * methods bind data that GuardianViewModel returns as LiveData observed with this fragment as
 * owner. switchPanel, the pager listener and the back-key handler share panelState and
 * guardianType, and a purchase made in GuardianPriceDialog calls back here to refresh both panels.
 */
package com.lorbevia.mango.ui.guardian.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Guardian;
import com.lorbevia.mango.data.model.GuardianRank;
import com.lorbevia.mango.data.model.GuardianStore;
import com.lorbevia.mango.data.model.GuardianUser;
import com.lorbevia.mango.data.model.User;
import com.lorbevia.mango.data.model.UserBase;
import com.lorbevia.mango.data.model.manager.BaseUrlManager;
import com.lorbevia.mango.data.model.manager.UserManager;
import com.lorbevia.mango.data.repository.I18nRepo;
import com.lorbevia.mango.databinding.DialogGuardianBinding;
import com.lorbevia.mango.databinding.ViewstubGuardianBenefitBinding;
import com.lorbevia.mango.databinding.ViewstubGuardianListBinding;
import com.lorbevia.mango.event.NamedEvent;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.guardian.adapter.GuardianAdapter;
import com.lorbevia.mango.ui.guardian.adapter.GuardianTabAdapter;
import com.lorbevia.mango.ui.guardian.fragment.GuardBenefitFragment;
import com.lorbevia.mango.ui.webview.WebViewDialog;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.ui.widget.ToastDialog;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.util.NumberFormatUtils;
import com.lorbevia.mango.util.ScreenUtils2;
import com.lorbevia.mango.vm.GuardianViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class GuardianDialog extends BaseDialog {

    /**
     * mainBinding holds the two ViewStubs; listBinding and benefitBinding stay null until
     * initBindings inflates them, so every bind method assumes onCreateView has already run.
     */
    private DialogGuardianBinding mainBinding;
    private ViewstubGuardianListBinding listBinding;
    private ViewstubGuardianBenefitBinding benefitBinding;

    private GuardianViewModel viewModel;
    private GuardianAdapter adapter;
    private EmptyView emptyView;

    /**
     * Captured in initArguments and used only by selectTab to read the screen width.
     */
    private FragmentActivity activity;

    /**
     * The viewer's own rank entry from the last rank result; when it is null, bindMine shows the
     * no-actives state.
     */
    private GuardianUser mine;
    /**
     * Set only through bindStarUser; handleRankResult reads it right afterwards to choose between
     * the empty list view and the level hint, and the guardAvatar click acts only when it is
     * non-null.
     */
    private UserBase starUser;

    /**
     * Stays zero when no arguments were given, and loadGuardians and loadRank then send no
     * request; liveId is zero after the one-argument newInstance, since Bundle.getLong defaults to
     * 0.
     */
    private long anchorUid;
    private long liveId;
    /**
     * Type string sent to fetchGuardianStore and passed to the price dialog; the pager listener
     * keeps it at page index plus one ("1" to "3"), and switchPanel(0) resets it to "1".
     */
    private String guardianType = "1";
    // 0 = rank panel, 1 = benefit panel
    private int panelState = 0;

    /**
     * Gives the view a fixed 140 x 63 dp rounded outline with a 24 dp corner radius, whatever the
     * view's actual size, so its elevation casts a shadow of that shape; the shadow colour is set
     * only on API 28 and later, where these setters exist.
     */
    private void applyShadowOutline(View view) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, DensityUtils.dpToPx(140), DensityUtils.dpToPx(63), DensityUtils.dpToPx(24));
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.setOutlineAmbientShadowColor(Color.parseColor("#FFBA52"));
            view.setOutlineSpotShadowColor(Color.parseColor("#FFBA52"));
        }
    }

    /**
     * Called from the purchase callback with the type the price dialog reports back.
     */
    private void showGuardCompletedDialog(String guardianType) {
        GuardCompletedDialog guardCompletedDialog = GuardCompletedDialog.newInstance(guardianType);
        guardCompletedDialog.show(getChildFragmentManager(), "GuardCompletedDialog");
    }

    /**
     * Builds the rules page URL from the H5 base URL, a fixed path with width 375 and height 480
     * query parameters, and the room parameters added by PageRouter.appendRoomParams; the same 480
     * is passed to WebViewDialog.
     */
    private void showRulesDialog() {
        String url = PageRouter.appendRoomParams(BaseUrlManager.getH5BaseUrl() + "/modules/guard/rules.html?width=375&height=480", anchorUid, liveId);
        WebViewDialog.newInstance(url, 480)
                .show(getChildFragmentManager(), "WebViewDialog");
    }

    /**
     * Opens the price dialog for the currently selected guardian type; after a purchase it shows
     * the completed dialog and reloads both the benefit data and the rank list, so both panels
     * reflect the new guard.
     */
    private void showPriceDialog() {
        GuardianPriceDialog dialog = GuardianPriceDialog.newInstance(guardianType, anchorUid, liveId);
        dialog.setCallback(new GuardianPriceDialog.PurchaseCallback() {
            @Override
            public void onPurchased(String guardianType) {
                showGuardCompletedDialog(guardianType);
                // The callback parameter shadows the field, so the field is named through
                // GuardianDialog.this; the reload uses the dialog's current pager type, not the
                // purchased type.
                loadGuardians(GuardianDialog.this.guardianType);
                loadRank();
            }
        });
        dialog.show(getChildFragmentManager(), "GuardianPriceDialog");
    }

    /**
     * Keeps at most one ToastDialog under the tag: an existing one is removed with
     * commitNowAllowingStateLoss, which runs synchronously, so the removal is done before show()
     * adds the new fragment under the same tag.
     */
    public void showToast(String message) {
        FragmentManager fm = getChildFragmentManager();
        Fragment f = fm.findFragmentByTag("ToastDialog");
        if (f != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(f);
            ft.commitNowAllowingStateLoss();
        }
        ToastDialog.newInstance(message)
                .show(getChildFragmentManager(), "ToastDialog");
    }

    /**
     * Switches between the rank panel (type 0) and the benefit panel (type 1); any other value
     * changes nothing, panelState included.
     */
    private void switchPanel(int type) {
        switch (type) {
            case 0:
                panelState = type;
                mainBinding.secondStub.setVisibility(View.VISIBLE);
                mainBinding.firstStub.setVisibility(View.GONE);
                mainBinding.iconImage.setVisibility(View.VISIBLE);
                mainBinding.descText.setText(getString(R.string.app_desc_rank));

                // The rank request runs on every return to the rank panel, so the list is
                // refreshed each time.
                loadRank();

                // Returning to the rank panel also resets the benefit panel to its first page and
                // type "1", so reopening it starts from type 1; selectTab(0) restyles the tabs to
                // match.
                benefitBinding.pager.setCurrentItem(0);
                guardianType = "1";
                selectTab(0);
                break;
            case 1:
                panelState = type;
                // Requests the data for whichever type the pager is on; the result binds later,
                // asynchronously, through handleGuardianResult.
                loadGuardians(guardianType);

                mainBinding.secondStub.setVisibility(View.GONE);
                mainBinding.firstStub.setVisibility(View.VISIBLE);
                mainBinding.iconImage.setVisibility(View.VISIBLE);
                mainBinding.descText.setText(getString(R.string.app_guardian));
                break;
            default:
                break;
        }
    }

    /**
     * Compares only the language code of the I18nRepo locale, so any Arabic region counts and a
     * null locale counts as not Arabic; selectTab uses the result to mirror the scroll direction.
     */
    private boolean isArabicLocale() {
        Locale locale = I18nRepo.getInstance().getLocale();
        if (locale != null) {
            String language = locale.getLanguage();
            return language.equals("ar");
        }
        return false;
    }

    /**
     * Each call observes the LiveData returned by fetchGuardianStore with the fragment as owner,
     * so results are delivered only while the fragment is started and observation ends when it is
     * destroyed.
     */
    private void loadGuardians(String type) {
        if (anchorUid == 0) return;

        LiveData<? extends ApiResult> liveData = viewModel.fetchGuardianStore(anchorUid, type);
        liveData.observe(this, result -> handleGuardianResult(result));
    }

    private void loadRank() {
        if (anchorUid == 0) return;

        LiveData<? extends ApiResult> liveData = viewModel.fetchGuardianRank(anchorUid);
        liveData.observe(this, result -> handleRankResult(result));
    }

    /**
     * A null star user hides the star row and shows the placeholder icon. It also clears the
     * starUser field.
     */
    private void bindStarUser(UserBase starUser) {
        if (starUser == null) {
            this.starUser = null;
            listBinding.listLayout.setVisibility(View.GONE);
            listBinding.icon.setVisibility(View.VISIBLE);
            return;
        }

        listBinding.listLayout.setVisibility(View.VISIBLE);
        listBinding.icon.setVisibility(View.GONE);

        this.starUser = starUser;

        listBinding.guardAvatar.setAvatarWithBorder(starUser.getHeadwear(), starUser.getAvatar());
        listBinding.scoreText.setText(starUser.getName());
    }

    /**
     * Binds the viewer's own row from mine. With no entry it shows timeText and puts the
     * no-actives text in emptyText. Otherwise it shows the user's avatar and name, puts the
     * formatted count in nameText and sets rankText from the remaining days: for example, 0 hides
     * it, 3 shows the countdown string formatted with 3, and 8 shows the operating text.
     */
    private void bindMine() {
        if (mine == null) {
            listBinding.infoLayout.setVisibility(View.GONE);
            listBinding.timeText.setVisibility(View.VISIBLE);
            listBinding.rankText.setVisibility(View.GONE);
            listBinding.emptyText.setText(getString(R.string.app_guardian_no_actives));
        } else {
            listBinding.infoLayout.setVisibility(View.VISIBLE);
            listBinding.timeText.setVisibility(View.GONE);

            UserBase user = mine.getUser();
            // A null user keeps the avatar and name set earlier by initBindings or a previous
            // bind.
            if (user != null) {
                listBinding.avatar.setAvatar(user.getAvatar());
                listBinding.emptyText.setText(user.getName());
            }
            listBinding.nameText.setText(NumberFormatUtils.format(mine.getCount()));

            int day = mine.getDayRemain();
            if (day <= 0) {
                listBinding.rankText.setVisibility(View.GONE);
            } else {
                listBinding.rankText.setVisibility(View.VISIBLE);
                if (day > 7) {
                    listBinding.rankText.setText(getString(R.string.app_guardian_operating));
                } else {
                    listBinding.rankText.setText(String.format(getString(R.string.app_guardian_countdown), day));
                }
            }
        }
    }

    /**
     * Binds the first guardian of the store for the current type into the benefit panel. With no
     * remaining days, nameText is the visible purchase entry and countText says no actives; with
     * days left, priceText becomes the entry and countText shows the logged-in user's name. A null
     * guardian leaves the panel unchanged.
     */
    private void bindGuardian(Guardian guardian) {
        if (guardian == null) return;

        long day = guardian.getDayRemain();
        if (day <= 0) {
            benefitBinding.nameText.setVisibility(View.VISIBLE);
            benefitBinding.priceText.setVisibility(View.GONE);
            benefitBinding.descriptionText.setVisibility(View.GONE);

            benefitBinding.countText.setText(getString(R.string.app_guardian_no_actives));
        } else {
            benefitBinding.nameText.setVisibility(View.GONE);
            benefitBinding.priceText.setVisibility(View.VISIBLE);

            User user = UserManager.getInstance().getUser();
            if (user != null) {
                benefitBinding.avatar.setAvatar(user.getAvatar());
                benefitBinding.countText.setText(user.getName());
            }
        }
        // descriptionText follows the same day thresholds as bindMine: hidden at 0 or below, a
        // countdown from 1 to 7 days, the operating text above 7.
        if (day <= 0) {
            benefitBinding.descriptionText.setVisibility(View.GONE);
        } else {
            benefitBinding.descriptionText.setVisibility(View.VISIBLE);
            if (day > 7) {
                benefitBinding.descriptionText.setText(getString(R.string.app_guardian_operating));
            } else {
                benefitBinding.descriptionText.setText(String.format(getString(R.string.app_guardian_countdown), day));
            }
        }
    }

    /**
     * Builds three GuardBenefitFragment pages for types 1, 2 and 3 and wires the benefit panel's
     * tab headers, purchase entries and navigation controls.
     */
    private void setupBenefitTabs() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(GuardBenefitFragment.newInstance(1, anchorUid, liveId));
        fragments.add(GuardBenefitFragment.newInstance(2, anchorUid, liveId));
        fragments.add(GuardBenefitFragment.newInstance(3, anchorUid, liveId));

        // This local adapter shadows the field, which stays the rank list's GuardianAdapter.
        GuardianTabAdapter adapter = new GuardianTabAdapter(getChildFragmentManager(), fragments);
        benefitBinding.pager.setAdapter(adapter);
        benefitBinding.countText.setSelected(true);

        benefitBinding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // guardian types are 1-based
                guardianType = (position + 1) + "";
                // For example, page 2 becomes type "3", highlights the third tab and fetches that
                // type's data.
                selectTab(position);
                loadGuardians(guardianType);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A tab click restyles first and then moves the pager; if the page actually changes,
        // onPageSelected also runs, styling again and loading that type, while clicking the tab
        // already shown loads nothing.
        benefitBinding.benefitLayout.setOnClickListener(v -> {
            selectTab(0);
            benefitBinding.pager.setCurrentItem(0);
        });

        benefitBinding.headerLayout.setOnClickListener(v -> {
            selectTab(1);
            benefitBinding.pager.setCurrentItem(1);
        });

        benefitBinding.footerLayout.setOnClickListener(v -> {
            selectTab(2);
            benefitBinding.pager.setCurrentItem(2);
        });

        // Returns to the rank panel, the same path the back key takes from this panel.
        benefitBinding.image.setOnClickListener(v -> {
            switchPanel(0);
        });

        // Both purchase entries refuse when the viewer is the anchor, showing a toast instead of
        // the price dialog.
        benefitBinding.nameText.setOnClickListener(v -> {
            if (isSelf()) {
                showToast(getString(R.string.app_guardian_self));
            } else {
                showPriceDialog();
            }
        });

        benefitBinding.priceText.setOnClickListener(v -> {
            if (isSelf()) {
                showToast(getString(R.string.app_guardian_self));
            } else {
                showPriceDialog();
            }
        });

        // Re-enters panel 1, which reloads the current type's data.
        benefitBinding.descriptionText.setOnClickListener(v -> {
            switchPanel(1);
        });

        // Opens the logged-in user's profile through a named EventBus event; nothing is posted
        // when no user is logged in.
        benefitBinding.avatar.setOnClickListener(v -> {
            User user = UserManager.getInstance().getUser();
            if (user == null) {
                return;
            }

            EventBus.getDefault().post(new NamedEvent("live_dialog_profile", user.getUid()));
        });
    }

    /**
     * Builds the rank list: the empty view used when a star user exists but the list is empty, the
     * hint text used when neither exists, the GuardianAdapter with an 80 dp blank footer, and the
     * click handlers that open profiles or the benefit panel.
     */
    private void setupRankList() {
        emptyView = new EmptyView(getContext());
        emptyView.setImage(0);
        emptyView.setRefreshVisible(false);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setGravity(Gravity.CENTER);

        listBinding.emptyText.setSelected(true);
        // The hint differs for the anchor viewing their own dialog and for every other viewer.
        if (isSelf()) {
            listBinding.levelText.setText(getString(R.string.app_desc_tip));
        } else {
            listBinding.levelText.setText(getString(R.string.app_desc_approach));
        }

        adapter = new GuardianAdapter();

        View footerView = new View(getContext());
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(80)));

        adapter.addFooterView(footerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped row's user profile through the same named event used by the
                // avatar clicks.
                GuardianUser guardianUser = (GuardianUser) adapter.getData().get(position);
                EventBus.getDefault().post(new NamedEvent("live_dialog_profile", guardianUser.getUser().getUid()));
            }
        });
        listBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter.bindToRecyclerView(listBinding.recyclerView);

        // timeText, shown when the viewer has no entry, and rankText, the status line, both open
        // the benefit panel.
        listBinding.timeText.setOnClickListener(v -> {
            switchPanel(1);
        });

        listBinding.rankText.setOnClickListener(v -> {
            switchPanel(1);
        });

        listBinding.avatar.setOnClickListener(v -> {
            User user = UserManager.getInstance().getUser();
            if (user == null) {
                return;
            }

            EventBus.getDefault().post(new NamedEvent("live_dialog_profile", user.getUid()));
        });

        // Does nothing until a rank result has supplied a star user.
        listBinding.guardAvatar.setOnClickListener(v -> {
            if (null != starUser) {
                EventBus.getDefault().post(new NamedEvent("live_dialog_profile", starUser.getUid()));
            }
        });
    }

    /**
     * False when no user is logged in; otherwise compares the logged-in uid with the anchor's.
     */
    private boolean isSelf() {
        User user = UserManager.getInstance().getUser();
        return user != null && user.getUid() == anchorUid;
    }

    /**
     * Runs in onCreate, so anchorUid, liveId and the view model are set before onViewCreated
     * starts loading.
     */
    private void initArguments() {
        activity = getActivity();
        // The view model is scoped to this dialog fragment, not to the activity, so
        // GuardianPriceDialog gets its own instance.
        viewModel = new ViewModelProvider(this).get(GuardianViewModel.class);

        Bundle args = getArguments();
        if (args != null) {
            anchorUid = args.getLong("anchor_uid");
            liveId = args.getLong("live_id");
        }
    }

    private void initBindings() {
        // A ViewStub can be inflated only once, so this runs once per view; onCreateView makes a
        // fresh mainBinding each time, which brings fresh stubs.
        listBinding = ViewstubGuardianListBinding.bind(mainBinding.secondStub.inflate());
        benefitBinding = ViewstubGuardianBenefitBinding.bind(mainBinding.firstStub.inflate());

        // Prefills both panels with the logged-in user's avatar and name before any result
        // arrives.
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            listBinding.avatar.setAvatar(user.getAvatar());
            listBinding.emptyText.setText(user.getName());

            benefitBinding.avatar.setAvatar(user.getAvatar());
            benefitBinding.countText.setText(user.getName());
        }

        mainBinding.iconImage.setOnClickListener(v -> showRulesDialog());
    }

    /**
     * Failed results and empty stores are ignored, leaving the benefit panel as it was last bound.
     */
    private void handleGuardianResult(ApiResult result) {
        if (result.isSuccess()) {
            GuardianStore guardianStore = (GuardianStore) result.getData();
            if (guardianStore == null) return;

            List<Guardian> guardians = guardianStore.getList();
            if (guardians == null || guardians.isEmpty()) return;
            bindGuardian(guardians.get(0));
        }
    }

    /**
     * Ignores failures. bindStarUser must run before the list check, because it updates the
     * starUser field that the check reads.
     */
    private void handleRankResult(ApiResult result) {
        if (result.isSuccess()) {
            GuardianRank guardianRank = (GuardianRank) result.getData();
            if (guardianRank == null) return;

            this.mine = guardianRank.getMine();
            bindMine();
            bindStarUser(guardianRank.getStarUser());

            List<GuardianUser> guardianUsers = guardianRank.getGuardRanks();
            // An empty list shows the recycler with emptyView only when a star user exists; when
            // neither exists, the list is hidden and levelText shows the hint. A null list falls
            // to the last branch, which shows the recycler with that data.
            if (guardianUsers != null && guardianUsers.isEmpty()) {
                if (starUser != null) {
                    switchListView(1);
                    adapter.setEmptyView(emptyView);
                    adapter.setNewData(guardianUsers);
                } else {
                    switchListView(0);
                }
            } else {
                switchListView(1);
                adapter.setNewData(guardianUsers);
            }
        }
    }

    /**
     * Leaves live_id out, so liveId reads as 0.
     */
    public static GuardianDialog newInstance(long anchorUid) {
        Bundle args = new Bundle();
        args.putLong("anchor_uid", anchorUid);
        GuardianDialog fragment = new GuardianDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public static GuardianDialog newInstance(long anchorUid, long liveId) {
        Bundle args = new Bundle();
        args.putLong("anchor_uid", anchorUid);
        args.putLong("live_id", liveId);
        GuardianDialog fragment = new GuardianDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no outline provider the view casts no shadow, whatever its elevation; on API 28 and
     * later the shadow colours are also reset.
     */
    private void clearShadowOutline(View view) {
        view.setOutlineProvider(null);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            view.setOutlineAmbientShadowColor(Color.TRANSPARENT);
            view.setOutlineSpotShadowColor(Color.TRANSPARENT);
        }
    }

    /**
     * Highlights the tab at index with elevation 20, full alpha and the shadow outline, and gives
     * the other two elevation 0, alpha 0.32 and no outline; for the first and last tabs it also
     * scrolls the tab strip.
     */
    private void selectTab(int index) {
        // scroll needed to reveal the last tab on narrow screens
        int scrollX = DensityUtils.dpToPx(460) - ScreenUtils2.getScreenWidth(activity);
        switch (index) {
            case 0:
                // scrollBy is relative to the current position. For example, if dpToPx(460) gives
                // 1380 px and the screen is 1080 px wide, scrollX is 300. In an Arabic locale the
                // ends swap: the first tab scrolls by scrollX and the last tab returns to the
                // start.
                if (isArabicLocale()) {
                    benefitBinding.scrollView.scrollBy(scrollX, 0);
                } else {
                    benefitBinding.scrollView.scrollTo(0, 0);
                }

                benefitBinding.benefitLayout.setElevation(20);
                benefitBinding.headerLayout.setElevation(0);
                benefitBinding.footerLayout.setElevation(0);

                benefitBinding.benefitLayout.setAlpha(1);
                benefitBinding.headerLayout.setAlpha(0.32f);
                benefitBinding.footerLayout.setAlpha(0.32f);

                applyShadowOutline(benefitBinding.benefitLayout);
                clearShadowOutline(benefitBinding.headerLayout);
                clearShadowOutline(benefitBinding.footerLayout);
                break;
            // The middle tab leaves the scroll position as it is.
            case 1:
                benefitBinding.benefitLayout.setElevation(0);
                benefitBinding.headerLayout.setElevation(20);
                benefitBinding.footerLayout.setElevation(0);

                benefitBinding.benefitLayout.setAlpha(0.32f);
                benefitBinding.headerLayout.setAlpha(1);
                benefitBinding.footerLayout.setAlpha(0.32f);

                applyShadowOutline(benefitBinding.headerLayout);
                clearShadowOutline(benefitBinding.benefitLayout);
                clearShadowOutline(benefitBinding.footerLayout);
                break;
            case 2:
                if (isArabicLocale()) {
                    benefitBinding.scrollView.scrollTo(0, 0);
                } else {
                    benefitBinding.scrollView.scrollBy(scrollX, 0);
                }

                benefitBinding.benefitLayout.setElevation(0);
                benefitBinding.headerLayout.setElevation(0);
                benefitBinding.footerLayout.setElevation(20);

                benefitBinding.benefitLayout.setAlpha(0.32f);
                benefitBinding.headerLayout.setAlpha(0.32f);
                benefitBinding.footerLayout.setAlpha(1);

                applyShadowOutline(benefitBinding.footerLayout);
                clearShadowOutline(benefitBinding.benefitLayout);
                clearShadowOutline(benefitBinding.headerLayout);
                break;
            default:
                break;
        }
    }

    /**
     * Index 0 hides the list and shows the levelText hint, index 1 does the reverse, and any other
     * value changes nothing.
     */
    private void switchListView(int index) {
        switch (index) {
            case 0:
                listBinding.levelText.setVisibility(View.VISIBLE);
                listBinding.recyclerView.setVisibility(View.GONE);
                break;
            case 1:
                listBinding.levelText.setVisibility(View.GONE);
                listBinding.recyclerView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle is called here, before the dialog is created, so the no-title style and the
        // theme apply to it.
        super.onCreate(savedInstanceState);

        initArguments();
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent and without the supplied inflater and container; initBindings
        // then inflates both stubs, so both panels exist before onViewCreated.
        mainBinding = DialogGuardianBinding.inflate(LayoutInflater.from(getContext()), null, false);

        initBindings();
        return mainBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // switchPanel(0) runs before the two setup methods; its rank result is delivered only once
        // the fragment is started, by which time setupRankList has created the adapter that
        // handleRankResult fills.
        switchPanel(0);
        setupRankList();
        setupBenefitTabs();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Full width, content height, pinned to the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);

            // back key returns to the rank panel before closing the dialog
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                        if (panelState == 0) {
                            dismissAllowingStateLoss();
                        } else {
                            switchPanel(0);
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
    }
}
