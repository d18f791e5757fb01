/*
 * Shows a bottom-anchored music dialog built from five view stubs: a two-tab playlist, a local
 * audio scan, favorite management, a share picker and a list of uploaded tracks. switchPage shows
 * exactly one stub and reloads that page's adapter from FavoriteAudioRepo or LocalAudioRepo, so
 * the stores are the shared state and each selection flag is reset on reload. The lifecycle order
 * matters: onCreate builds the view models, onCreateView inflates the stubs, and onViewCreated
 * creates the adapters and listeners. Sharing runs as a chain. The user picks a favorite, an
 * upload token is requested, the file is uploaded, the returned URL is saved on the favorite, the
 * share request is sent, and on success the upload page opens.
 */
package com.lorbevia.mango.ui.audio.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mango.MangoApplication;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.http.param.MusicShareParam;
import com.lorbevia.mango.data.model.Audio;
import com.lorbevia.mango.data.model.Favorite;
import com.lorbevia.mango.data.model.FileUploadToken;
import com.lorbevia.mango.data.model.Music;
import com.lorbevia.mango.data.repository.FavoriteAudioRepo;
import com.lorbevia.mango.data.repository.LocalAudioRepo;
import com.lorbevia.mango.databinding.DialogMusicBinding;
import com.lorbevia.mango.databinding.ViewstubMusicListBinding;
import com.lorbevia.mango.databinding.ViewstubMusicManageBinding;
import com.lorbevia.mango.databinding.ViewstubMusicScanBinding;
import com.lorbevia.mango.databinding.ViewstubMusicShareBinding;
import com.lorbevia.mango.databinding.ViewstubMusicUploadBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.util.AudioLoaders;
import com.lorbevia.mango.util.AudioLoaders.LoadCallback;
import com.lorbevia.mango.util.AudioLoaders.Loader;
import com.lorbevia.mango.util.AudioLoaders.MediaItemMapper;
import com.lorbevia.mango.util.Logger;
import com.lorbevia.mango.service.Media.MediaStateLiveData;
import com.lorbevia.mango.service.Media.PlayerController2;
import com.lorbevia.mango.ui.audio.adapter.LocalAudioAdapter;
import com.lorbevia.mango.ui.audio.adapter.MusicAdapter;
import com.lorbevia.mango.ui.audio.adapter.MusicTabAdapter;
import com.lorbevia.mango.ui.audio.adapter.ShareAdapter;
import com.lorbevia.mango.ui.audio.adapter.UploadAdapter;
import com.lorbevia.mango.ui.audio.fragment.PlayListFragment;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.widget.LoadingDialog;
import com.lorbevia.mango.ui.widget.ToastDialog;
import com.lorbevia.mango.vm.AudioMusicViewModel;
import com.lorbevia.mango.vm.FileUploadViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicDialog extends BaseDialog {
    private DialogMusicBinding mainBinding;
    private ViewstubMusicListBinding listBinding;
    private ViewstubMusicScanBinding scanBinding;
    private ViewstubMusicManageBinding manageBinding;
    private ViewstubMusicShareBinding shareBinding;
    private ViewstubMusicUploadBinding uploadBinding;
    /**
     * The loader most recently created by scanLocalAudio or setupLocalList. The scan completion
     * handler and the cancel button call cancel on whichever loader this holds at that moment.
     */
    private Loader<Music> musicQuery;
    private SVGAParser svgaParser;
    private MusicAdapter musicAdapter;
    private LocalAudioAdapter localAudioAdapter;
    private ShareAdapter shareAdapter;
    private UploadAdapter uploadAdapter;
    private FileUploadViewModel fileUploadViewModel;
    private AudioMusicViewModel audioMusicViewModel;
    /**
     * Captured in onCreate and passed to uploadForActivity when a file is uploaded.
     */
    private FragmentActivity activity;
    private LoadingDialog loadingDialog;
    private MusicDialogListener listener;
    /**
     * The first playlist tab. Its favorites are reloaded each time switchPage(0) runs, so tracks
     * added on the scan page show up when the user returns.
     */
    private PlayListFragment playListFragment;

    /**
     * The upload result is observed with this fragment as owner, so the observer is registered
     * once, in onCreate, before any view exists.
     */
    private void initViewModels() {
        svgaParser = new SVGAParser(getContext());
        fileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        fileUploadViewModel.getUploadResult().observe(this, this::onUploadResult);
        audioMusicViewModel = new ViewModelProvider(this).get(AudioMusicViewModel.class);
    }

    /**
     * Each stub is inflated once, and its binding is kept for the whole dialog. switchPage then
     * only toggles visibility. Every binding must exist before switchPage or showScanState runs,
     * because both touch several bindings.
     */
    private void initViewStubs() {
        listBinding = ViewstubMusicListBinding.bind(mainBinding.firstStub.inflate());
        scanBinding = ViewstubMusicScanBinding.bind(mainBinding.thirdStub.inflate());
        manageBinding = ViewstubMusicManageBinding.bind(mainBinding.secondStub.inflate());
        uploadBinding = ViewstubMusicUploadBinding.bind(mainBinding.fifthStub.inflate());
        shareBinding = ViewstubMusicShareBinding.bind(mainBinding.fourthStub.inflate());
        switchPage(0);
        // Opening the panel scans the device when no local audio is cached.
        refreshLocalAudioList();
    }

    /**
     * Loads the favorites into the manage page with every selection cleared. An empty or null
     * store returns early, so the adapter keeps whatever rows it already showed.
     */
    private void refreshFavoriteAdapter() {
        List<Favorite> data = new FavoriteAudioRepo().loadAll();
        if (data == null || data.isEmpty())
            return;
        for (Favorite favorite : data) {
            favorite.setSelect(false);
        }
        if (musicAdapter != null) {
            musicAdapter.setNewData(data);
        }
    }

    /**
     * Same flow as refreshFavoriteAdapter, applied to the cached local scan results. No adapter
     * update happens before setupLocalList has created localAudioAdapter.
     */
    private void refreshLocalAudioAdapter() {
        List<Audio> data = new LocalAudioRepo().loadAll();
        if (data == null || data.isEmpty())
            return;
        for (Audio audio : data) {
            audio.setSelect(false);
        }
        if (localAudioAdapter != null) {
            localAudioAdapter.setNewData(data);
        }
    }

    /**
     * Loads favorites into the share picker with selections cleared, so a new share always starts
     * with nothing selected.
     */
    private void refreshShareAdapter() {
        List<Favorite> data = new FavoriteAudioRepo().loadAll();
        if (data == null || data.isEmpty())
            return;
        for (Favorite audio : data) {
            audio.setSelect(false);
        }
        if (shareAdapter != null) {
            shareAdapter.setNewData(data);
        }
    }

    /**
     * Keeps only favorites that already have a URL, which onUploadResult stores after a successful
     * upload. For example, with three favorites of which one was shared, only that one is listed.
     */
    private void refreshUploadAdapter() {
        List<Favorite> data = new FavoriteAudioRepo().loadAll();
        if (data == null || data.isEmpty())
            return;
        List<Favorite> favorites = new ArrayList<>();
        for (Favorite favorite : data) {
            if (!TextUtils.isEmpty(favorite.getUrl())) {
                favorite.setSelect(false);
                favorites.add(favorite);
            }
        }
        if (uploadAdapter != null) {
            uploadAdapter.setNewData(favorites);
        }
    }

    /**
     * Called by the first playlist tab. It opens the scan page and either shows the cached tracks
     * or starts a scan.
     */
    private void onLocalScanRequested() {
        switchPage(1);
        refreshLocalAudioList();
    }

    /**
     * The radio buttons drive the pager here. onPageSelected drives them back, so the two stay in
     * step whichever one changes first.
     */
    private void onTabChecked(RadioGroup group, int checkedId) {
        if (checkedId == listBinding.radioButton1.getId()) {
            listBinding.pager.setCurrentItem(0);
        } else if (checkedId == listBinding.radioButton2.getId()) {
            listBinding.pager.setCurrentItem(1);
        }
    }

    /**
     * Multi-select toggle: only the tapped row flips and is redrawn, and the other rows keep their
     * state. The check box and delete button are then recomputed.
     */
    private void onFavoriteItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        final List<?> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            final Favorite favorite = (Favorite) data.get(i);
            if (i == position) {
                favorite.setSelect(!favorite.isSelect());
                adapter.notifyItemChanged(i);
            }
        }
        updateFavoriteCheckState();
    }

    /**
     * Multi-select toggle for local scan results, with the same flow as onFavoriteItemClick.
     */
    private void onLocalItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        final List<?> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            final Audio audio = (Audio) data.get(i);
            if (i == position) {
                audio.setSelect(!audio.isSelect());
                adapter.notifyItemChanged(i);
            }
        }
        updateLocalCheckState();
    }

    /**
     * Single-select: the tapped row flips and every other row is cleared, so at most one favorite
     * stays selected. Every row is redrawn, because any of them may have lost its selection.
     */
    private void onShareItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        final List<?> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            final Favorite music = (Favorite) data.get(i);
            if (i == position) {
                music.setSelect(!music.isSelect());
            } else {
                music.setSelect(false);
            }
            adapter.notifyItemChanged(i);
        }
        updateShareCheckState();
    }

    /**
     * Second step of the share chain. On success, the returned string is the uploaded file's URL.
     * It is written to the first selected share item, marked shared, persisted, and then shared
     * through shareSelectedMusic. An empty URL ends the chain and only closes the loading dialog.
     */
    private void onUploadResult(ApiResult<String> result) {
        if (result.isSuccess()) {
            final String msg = result.getData();
            if (TextUtils.isEmpty(msg)) {
                dismissLoading();
                return;
            }
            final List<Favorite> data = shareAdapter.getData();
            if (!data.isEmpty()) {
                Favorite favorite = shareAdapter.getSelectedItems().get(0);
                if (favorite != null) {
                    favorite.setUrl(msg);
                    favorite.setShare(true);
                    new FavoriteAudioRepo().update(favorite);
                }
                shareSelectedMusic();
            }
        } else {
            dismissLoading();
            replaceToast(getString(R.string.audio_music_share_failed));
        }
    }

    /**
     * The loading dialog opened here is dismissed when the upload fails or the later share
     * request finishes.
     */
    private void onFileReadyForUpload(Favorite favorite, ApiResult<FileUploadToken> result) {
        if (result.isSuccess()) {
            showLoadingMessage(getString(R.string.audio_music_share_uploading), false);
            fileUploadViewModel.uploadForActivity(activity, new File(favorite.getFile()));
        } else {
            replaceToast(result.getMessage());
        }
    }

    /**
     * Shows the cached local audio when there is any. Otherwise it switches the scan page to its
     * scanning state and starts a device scan, which calls back into this method once results have
     * been saved.
     */
    private void refreshLocalAudioList() {
        final List<Audio> data = new LocalAudioRepo().loadAll();
        if (data == null || data.isEmpty()) {
            showScanState(1);
            scanLocalAudio();
        } else {
            for (Audio audio : data) {
                audio.setSelect(false);
            }
            showScanState(0);
            if (localAudioAdapter != null) {
                localAudioAdapter.setNewData(data);
            }
        }
    }

    /**
     * The arguments bundle is empty, so a new instance carries no state.
     */
    public static MusicDialog newInstance() {
        Bundle args = new Bundle();
        MusicDialog fragment = new MusicDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Turns each cursor row into a Music entry. The title is the display name without its
     * extension, and the artist has its placeholder replaced.
     */
    private static class LocalMusicMapper extends MediaItemMapper<Music> {
        private final Context context;

        LocalMusicMapper(Context context) {
            this.context = context;
        }

        /**
         * lastIndexOf strips only the final extension. "live.set.mp3" becomes "live.set", and
         * ".mp3" becomes an empty string because the dot is at index 0.
         */
        private String getFileName(Cursor cursor) {
            final String result = getDisplayName(cursor);
            final int extensionIndex = result.lastIndexOf(".");
            // Names without an extension are used as they are
            if (extensionIndex < 0) {
                return result;
            }
            return result.substring(0, extensionIndex);
        }

        @Override
        public Music map(Cursor cursor) {
            return new Music(getFileName(cursor), resolveUnknownArtist(getArtist(cursor), R.string.global_common_unknown), getDuration(cursor), getContentUri(cursor).toString(), getData(cursor));
        }

        /**
         * Only the exact text "<unknown>" is replaced with the string resource. Any other artist
         * value, including an empty one, passes through unchanged.
         */
        public String resolveUnknownArtist(String artist, int resId) {
            return "<unknown>".equals(artist) ? context.getString(resId) : artist;
        }
    }

    /**
     * Starts a new query over the content resolver for rows whose duration column is at least 30 *
     * 1000 = 30000, throttled at 1000. Results are handled 2000 ms after completion through the
     * animation view. If the scan binding is gone by then, the results are dropped.
     */
    private void scanLocalAudio() {
        final Loader<Music> loader = AudioLoaders.newLoader(MangoApplication.getInstance().getContentResolver(), new LocalMusicMapper(getContext()));
        loader.setThrottle(1000);
        loader.setSelection("duration>=?");
        loader.setSelectionArgs(new String[]{String.valueOf(30 * 1000)});
        musicQuery = loader;
        loader.load(new LoadCallback<Music>() {
            // An empty result shows the "nothing found" state. Otherwise the cache is cleared
            // before saving, so the stored list matches this scan exactly, and
            // refreshLocalAudioList then finds data and shows the list state.
            private void handleLoadedMusic(List<Music> data) {
                if (data.isEmpty()) {
                    showScanState(2);
                } else {
                    new LocalAudioRepo().deleteAll();
                    new LocalAudioRepo().saveAll(data);
                    refreshLocalAudioList();
                }
            }

            @Override
            public void onStarted() {
                if (scanBinding != null) {
                    scanBinding.svgaImageView.startAnimation();
                }
            }

            @Override
            public void onComplete(List<Music> data) {
                musicQuery.cancel();
                if (scanBinding != null) {
                    scanBinding.svgaImageView.postDelayed(() -> handleLoadedMusic(data), 2000);
                }
            }

            @Override
            public void onProgress(int progress, int totalCount, Music item) {

            }
        });
    }

    /**
     * 0 shows the result list (layout3) and hides imageView1. 1 shows the scanning layout
     * (layout2). 2 shows the empty result layout (layout1). Any other value changes nothing.
     */
    private void showScanState(int state) {
        switch (state) {
            case 0:
                scanBinding.imageView1.setVisibility(View.GONE);
                scanBinding.layout3.setVisibility(View.VISIBLE);
                scanBinding.layout2.setVisibility(View.GONE);
                scanBinding.layout1.setVisibility(View.GONE);
                break;
            case 1:
                scanBinding.imageView1.setVisibility(View.VISIBLE);
                scanBinding.layout3.setVisibility(View.GONE);
                scanBinding.layout2.setVisibility(View.VISIBLE);
                scanBinding.layout1.setVisibility(View.GONE);
                break;
            case 2:
                scanBinding.imageView1.setVisibility(View.VISIBLE);
                scanBinding.layout3.setVisibility(View.GONE);
                scanBinding.layout2.setVisibility(View.GONE);
                scanBinding.layout1.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Sends every selected share item as a URL and title pair. The selected items must already
     * carry URLs, which onUploadResult stores first. If nothing is selected, no request is made.
     * On success the upload page opens, showing the newly shared track.
     */
    private void shareSelectedMusic() {
        if (shareAdapter == null)
            return;
        final List<Favorite> favorites = shareAdapter.getSelectedItems();
        final List<MusicShareParam.ShareMusic> musics = new ArrayList<>();
        for (Favorite favorite : favorites) {
            musics.add(new MusicShareParam.ShareMusic(favorite.getUrl(), favorite.getTitle()));
        }
        if (musics.isEmpty())
            return;
        audioMusicViewModel.shareMusic(musics).observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult result) {
                if (result.isSuccess()) {
                    dismissLoading();
                    refreshUploadAdapter();
                    updateShareCheckState();
                    switchPage(3);
                } else {
                    dismissLoading();
                    replaceToast(getString(R.string.audio_music_share_failed));
                }
            }
        });
    }

    /**
     * The old toast is removed with commitNowAllowingStateLoss so that it is gone before the new
     * one is shown under the same tag. At most one toast is shown at a time, and removal is not
     * postponed by saved state.
     */
    private void replaceToast(String message) {
        final FragmentManager fm = getChildFragmentManager();
        final Fragment existingDialog = fm.findFragmentByTag("ToastDialog");
        if (existingDialog != null) {
            final FragmentTransaction removeTransaction = fm.beginTransaction();
            removeTransaction.remove(existingDialog);
            removeTransaction.commitNowAllowingStateLoss();
        }
        ToastDialog.newInstance(message).show(getChildFragmentManager(), "ToastDialog");
    }

    /**
     * The page numbers do not follow the stub names: 0 is the playlist (first), 1 is the scan page
     * (third), 2 is favorite management (second), 3 is the upload list (fifth) and 4 is the share
     * picker (fourth). Each case hides the other four stubs and refreshes its own data. An
     * unlisted number does nothing.
     */
    private void switchPage(int position) {
        switch (position) {
            case 0:
                mainBinding.firstStub.setVisibility(View.VISIBLE);
                mainBinding.thirdStub.setVisibility(View.GONE);
                mainBinding.secondStub.setVisibility(View.GONE);
                mainBinding.fourthStub.setVisibility(View.GONE);
                mainBinding.fifthStub.setVisibility(View.GONE);
                refreshLocalAudioAdapter();
                updateFavoriteTabVisibility();
                if (playListFragment != null) {
                    playListFragment.loadFavorites();
                }
                break;
            case 1:
                mainBinding.firstStub.setVisibility(View.GONE);
                mainBinding.thirdStub.setVisibility(View.VISIBLE);
                mainBinding.secondStub.setVisibility(View.GONE);
                mainBinding.fourthStub.setVisibility(View.GONE);
                mainBinding.fifthStub.setVisibility(View.GONE);
                refreshLocalAudioAdapter();
                updateLocalCheckState();
                break;
            case 2:
                mainBinding.firstStub.setVisibility(View.GONE);
                mainBinding.thirdStub.setVisibility(View.GONE);
                mainBinding.secondStub.setVisibility(View.VISIBLE);
                mainBinding.fourthStub.setVisibility(View.GONE);
                mainBinding.fifthStub.setVisibility(View.GONE);
                refreshFavoriteAdapter();
                updateFavoriteCheckState();
                break;
            case 4:
                mainBinding.firstStub.setVisibility(View.GONE);
                mainBinding.thirdStub.setVisibility(View.GONE);
                mainBinding.secondStub.setVisibility(View.GONE);
                mainBinding.fourthStub.setVisibility(View.VISIBLE);
                mainBinding.fifthStub.setVisibility(View.GONE);
                refreshShareAdapter();
                updateShareCheckState();
                break;
            case 3:
                mainBinding.firstStub.setVisibility(View.GONE);
                mainBinding.thirdStub.setVisibility(View.GONE);
                mainBinding.secondStub.setVisibility(View.GONE);
                mainBinding.fourthStub.setVisibility(View.GONE);
                mainBinding.fifthStub.setVisibility(View.VISIBLE);
                refreshUploadAdapter();
                updateShareCheckState();
                break;
        }
    }

    /**
     * First step of the share chain. The token request is observed, and the favorite is passed
     * along so that its file path can be uploaded once the token arrives.
     */
    private void startUpload(Favorite favorite) {
        fileUploadViewModel.requestMusicUploadToken(favorite.getFile()).observe(this, result -> onFileReadyForUpload(favorite, result));
    }

    /**
     * Sets every row to the same flag and redraws each one. It is used by the manage page's
     * select-all check box.
     */
    private void selectAllFavorites(boolean select) {
        if (musicAdapter == null)
            return;
        final List<?> data = musicAdapter.getData();
        if (!data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                ((Favorite) data.get(i)).setSelect(select);
                musicAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Select-all for local scan rows. Unlike the other two select-all listeners, its listener does
     * not recompute the check box afterwards.
     */
    private void selectAllLocalAudio(boolean select) {
        if (localAudioAdapter == null)
            return;
        final List<?> data = localAudioAdapter.getData();
        if (!data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                ((Audio) data.get(i)).setSelect(select);
                localAudioAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Select-all for the share picker. This can select several favorites, although the upload
     * button sends only the first selected one.
     */
    private void selectAllShare(boolean select) {
        if (shareAdapter == null)
            return;
        final List<?> data = shareAdapter.getData();
        if (!data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                ((Favorite) data.get(i)).setSelect(select);
                shareAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * The four action icons are visible only when the favorite store is non-null and has at least
     * one entry. Null and empty both hide them.
     */
    private void updateFavoriteTabVisibility() {
        final List<Favorite> favorites = new FavoriteAudioRepo().loadAll();
        if (favorites == null) {
            listBinding.imageView1.setVisibility(View.GONE);
            listBinding.imageView2.setVisibility(View.GONE);
            listBinding.imageView4.setVisibility(View.GONE);
            listBinding.imageView3.setVisibility(View.GONE);
        } else {
            if (favorites.isEmpty()) {
                listBinding.imageView1.setVisibility(View.GONE);
                listBinding.imageView2.setVisibility(View.GONE);
                listBinding.imageView4.setVisibility(View.GONE);
                listBinding.imageView3.setVisibility(View.GONE);
            } else {
                listBinding.imageView1.setVisibility(View.VISIBLE);
                listBinding.imageView2.setVisibility(View.VISIBLE);
                listBinding.imageView4.setVisibility(View.VISIBLE);
                listBinding.imageView3.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Syncs the manage page's check box and delete button with the selection. With nothing listed
     * or nothing selected, the box is unchecked and the button is dimmed to 0.48 and disabled. If
     * all rows are selected, the box is checked. If only some are, for example 2 of 5, only the
     * partial icon is set and the checked flag is left as it was. setChecked fires the check box
     * listener when the state actually changes, which re-enters this method once.
     */
    private void updateFavoriteCheckState() {
        final List<Favorite> data = musicAdapter.getData();
        final List<Favorite> selectedItems = musicAdapter.getSelectedItems();
        if (data.isEmpty()) {
            manageBinding.checkBox.setButtonDrawable(R.drawable.ic_audio_unselect);
            manageBinding.checkBox.setChecked(false);
            manageBinding.textView.setAlpha(0.48F);
            manageBinding.textView.setEnabled(false);
        } else if (selectedItems == null || selectedItems.isEmpty()) {
            manageBinding.checkBox.setButtonDrawable(R.drawable.ic_audio_unselect);
            manageBinding.checkBox.setChecked(false);
            manageBinding.textView.setAlpha(0.48F);
            manageBinding.textView.setEnabled(false);
        } else {
            if (selectedItems.size() == data.size()) {
                manageBinding.checkBox.setButtonDrawable(R.drawable.ic_audio_unselect);
                manageBinding.checkBox.setChecked(true);
            } else {
                manageBinding.checkBox.setButtonDrawable(R.drawable.ic_audio_part_select);
            }
            manageBinding.textView.setAlpha(1.0F);
            manageBinding.textView.setEnabled(true);
        }
    }

    /**
     * A null store is treated the same as an empty one. Both clear the playlist and push
     * STATE_STOPPED to the controller and the live data, so their observers agree.
     */
    private void stopPlayerIfEmpty() {
        final List<Favorite> favorites = new FavoriteAudioRepo().loadAll();
        if (favorites == null) {
            PlayerController2.getInstance().clearPlayList();
            PlayerController2.getInstance().resume();
            PlayerController2.getInstance().onPlaybackStateChanged(PlaybackStateCompat.STATE_STOPPED);
            MediaStateLiveData.getInstance().postState(PlaybackStateCompat.STATE_STOPPED);
        } else {
            if (favorites.isEmpty()) {
                PlayerController2.getInstance().clearPlayList();
                PlayerController2.getInstance().resume();
                PlayerController2.getInstance().onPlaybackStateChanged(PlaybackStateCompat.STATE_STOPPED);
                MediaStateLiveData.getInstance().postState(PlaybackStateCompat.STATE_STOPPED);
            }
        }
    }

    /**
     * An empty list leaves the check box untouched, and no action button is enabled or disabled
     * here. Otherwise it follows the same three-way rule as updateFavoriteCheckState.
     */
    private void updateLocalCheckState() {
        if (localAudioAdapter == null)
            return;
        final List<?> data = localAudioAdapter.getData();
        final List<Audio> selectedItems = localAudioAdapter.getSelectedItems();
        if (data.isEmpty()) {
            return;
        } else if (selectedItems == null || selectedItems.isEmpty()) {
            scanBinding.checkBox.setButtonDrawable(R.drawable.ic_audio_unselect);
            scanBinding.checkBox.setChecked(false);
        } else {
            if (selectedItems.size() == data.size()) {
                scanBinding.checkBox.setButtonDrawable(R.drawable.ic_audio_unselect);
                scanBinding.checkBox.setChecked(true);
            } else {
                scanBinding.checkBox.setButtonDrawable(R.drawable.ic_audio_part_select);
            }
        }
    }

    /**
     * Same rules as updateFavoriteCheckState, applied to the share page's check box and share
     * button.
     */
    private void updateShareCheckState() {
        if (shareAdapter == null)
            return;
        final List<Favorite> data = shareAdapter.getData();
        final List<Favorite> selectedItems = shareAdapter.getSelectedItems();
        if (data.isEmpty()) {
            shareBinding.checkBox.setButtonDrawable(R.drawable.ic_audio_unselect);
            shareBinding.checkBox.setChecked(false);
            shareBinding.textView.setAlpha(0.48F);
            shareBinding.textView.setEnabled(false);
        } else if (selectedItems == null || selectedItems.isEmpty()) {
            shareBinding.checkBox.setButtonDrawable(R.drawable.ic_audio_unselect);
            shareBinding.checkBox.setChecked(false);
            shareBinding.textView.setAlpha(0.48F);
            shareBinding.textView.setEnabled(false);
        } else {
            if (selectedItems.size() == data.size()) {
                shareBinding.checkBox.setButtonDrawable(R.drawable.ic_audio_unselect);
                shareBinding.checkBox.setChecked(true);
            } else {
                shareBinding.checkBox.setButtonDrawable(R.drawable.ic_audio_part_select);
            }
            shareBinding.textView.setAlpha(1.0F);
            shareBinding.textView.setEnabled(true);
        }
    }

    /**
     * Builds two PlayListFragment pages, 0 and 1. Only the first can request a local scan. The
     * offscreen limit equals the page count, so neither page is destroyed when the user switches
     * tabs.
     */
    private void setupTabs() {
        final String[] titles = {getString(R.string.audio_music_music_tab_playlist), getString(R.string.audio_music_music_tab_playlist_all)};
        final List<Fragment> fragments = new ArrayList<>();
        playListFragment = PlayListFragment.newInstance(0);
        playListFragment.setListener(this::onLocalScanRequested);
        fragments.add(playListFragment);
        fragments.add(PlayListFragment.newInstance(1));
        final MusicTabAdapter adapter = new MusicTabAdapter(
                getChildFragmentManager(),
                fragments, titles
        );
        listBinding.pager.setAdapter(adapter);
        listBinding.pager.setOffscreenPageLimit(fragments.size());
        listBinding.pager.setCurrentItem(0);
        listBinding.pager.setScrollable(false);

        // When the playback state is STATE_PLAYING, the tab follows the shuffle flag: shuffle opens
        // tab 1, otherwise tab 0. The radio buttons are set to match.
        if (PlayerController2.getInstance().getPlaybackState() == PlaybackStateCompat.STATE_PLAYING) {
            final int shuffleMode = PlayerController2.getInstance().isShuffle() ? 1 : 0;
            listBinding.pager.setCurrentItem(shuffleMode);
            if (shuffleMode != 0) {
                listBinding.radioButton1.setChecked(false);
                listBinding.radioButton2.setChecked(true);
            } else {
                listBinding.radioButton1.setChecked(true);
                listBinding.radioButton2.setChecked(false);
            }
        }

        // Before any page change, the share and manage icons appear only when favorites exist.
        // onPageSelected keeps them hidden on tab 1.
        final List<Favorite> favorites = new FavoriteAudioRepo().loadAll();
        if (favorites != null && !favorites.isEmpty()) {
            listBinding.imageView4.setVisibility(View.VISIBLE);
            listBinding.imageView3.setVisibility(View.VISIBLE);
        }
        listBinding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group, checkedId));
        listBinding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads the favorite store on every page change, so the icons reflect deletions
                // made on the manage page.
                final List<Favorite> favorites = new FavoriteAudioRepo().loadAll();
                switch (position) {
                    case 0:
                        if (favorites != null && !favorites.isEmpty()) {
                            listBinding.imageView4.setVisibility(View.VISIBLE);
                            listBinding.imageView3.setVisibility(View.VISIBLE);
                        }
                        listBinding.radioButton1.setChecked(true);
                        listBinding.radioButton2.setChecked(false);
                        break;
                    case 1:
                        listBinding.imageView4.setVisibility(View.GONE);
                        listBinding.imageView3.setVisibility(View.GONE);
                        listBinding.radioButton1.setChecked(false);
                        listBinding.radioButton2.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        listBinding.imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPage(1);
            }
        });
        listBinding.imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPage(3);
            }
        });
        listBinding.imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the share picker also refreshes the scan page's local list, and this can
                // start a device scan when no local audio is cached.
                switchPage(4);
                refreshLocalAudioList();
            }
        });
        listBinding.imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPage(2);
            }
        });
    }

    private void setupFavoriteList() {
        musicAdapter = new MusicAdapter();
        manageBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        musicAdapter.bindToRecyclerView(manageBinding.recyclerView);
        musicAdapter.setOnItemClickListener((adapter, view, position) -> onFavoriteItemClick(adapter, view, position));
        // setButtonDrawable resets the partial icon before select-all runs.
        // updateFavoriteCheckState then picks the final icon and state.
        manageBinding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                manageBinding.checkBox.setButtonDrawable(R.drawable.ic_audio_unselect);
                selectAllFavorites(isChecked);
                updateFavoriteCheckState();
            }
        });
        // Deletes the selected favorites. The adapter keeps the unselected rows, the remaining
        // list is written back through updateAll, and the player is stopped if nothing is left.
        manageBinding.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<Favorite> favorites = musicAdapter.getUnselectedItems();
                musicAdapter.setNewData(favorites);
                new FavoriteAudioRepo().updateAll(favorites);
                updateFavoriteCheckState();
                stopPlayerIfEmpty();
            }
        });
        manageBinding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPage(0);
            }
        });
    }

    private void setupLocalList() {
        scanBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        localAudioAdapter = new LocalAudioAdapter();
        localAudioAdapter.bindToRecyclerView(scanBinding.recyclerView);
        localAudioAdapter.setOnItemClickListener((adapter, view, position) -> onLocalItemClick(adapter, view, position));

        // This loader replaces the one stored by the initial scan started from initViewStubs.
        // Later cancel calls reach this loader instead.
        final Loader<Music> loader = AudioLoaders.newLoader(MangoApplication.getInstance().getContentResolver(), new LocalMusicMapper(getContext()));
        loader.setThrottle(1000);
        loader.setSelection("duration>=?");
        loader.setSelectionArgs(new String[]{String.valueOf(30 * 1000)});
        musicQuery = loader;

        // The scanning animation is decoded from assets into the scan view. If decoding fails, the
        // view stays empty and scanning still works.
        svgaParser.decodeFromAssets("svga/music_search.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                final SVGADrawable drawable = new SVGADrawable(videoItem);
                scanBinding.svgaImageView.setImageDrawable(drawable);
            }

            @Override
            public void onError() {

            }
        });

        scanBinding.imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPage(0);
            }
        });
        scanBinding.imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScanState(1);
                scanLocalAudio();
            }
        });
        scanBinding.textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScanState(1);
                scanLocalAudio();
            }
        });
        // Cancels the scan in progress before leaving the page, so its completion does not save
        // results.
        scanBinding.textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (musicQuery != null) {
                    musicQuery.cancel();
                }
                switchPage(0);
            }
        });
        scanBinding.textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPage(0);
            }
        });
        scanBinding.textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds the selected local tracks to the favorite store and returns to the
                // playlist, which reloads favorites through switchPage(0). An empty selection
                // keeps the user on the page.
                final List<Audio> favorites = localAudioAdapter.getSelectedItems();
                if (favorites == null || favorites.isEmpty()) {
                    return;
                }
                new FavoriteAudioRepo().saveAll(favorites);
                switchPage(0);
            }
        });
        scanBinding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                scanBinding.checkBox.setButtonDrawable(R.drawable.ic_audio_unselect);
                selectAllLocalAudio(isChecked);
            }
        });
    }

    private void setupShareList() {
        shareBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        shareAdapter = new ShareAdapter();
        shareAdapter.bindToRecyclerView(shareBinding.recyclerView);
        shareAdapter.setOnItemClickListener((adapter, view, position) -> onShareItemClick(adapter, view, position));
        // Uploads only the first selected favorite. The single-select click handler normally
        // leaves exactly one.
        shareBinding.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<Favorite> selectedItems = shareAdapter.getSelectedItems();
                if (selectedItems == null || selectedItems.isEmpty()) {
                    return;
                }
                startUpload(selectedItems.get(0));
            }
        });
        shareBinding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                shareBinding.checkBox.setButtonDrawable(R.drawable.ic_audio_unselect);
                selectAllShare(isChecked);
                updateShareCheckState();
            }
        });
        shareBinding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPage(0);
            }
        });
    }

    private void setupUploadList() {
        uploadBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        uploadAdapter = new UploadAdapter();
        uploadAdapter.bindToRecyclerView(uploadBinding.recyclerView);
        // Rows on the upload page react to taps with no action.
        uploadAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
        uploadBinding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPage(0);
            }
        });
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * The dialog is created once, so its cancelable setting comes from the first call only. Later
     * calls only replace the message. A dialog that is already added is not shown again, and
     * errors thrown by show are logged instead of propagated.
     */
    @Override
    public void showLoadingMessage(String message, boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setDismissible(cancelable);
        }
        if (loadingDialog.isAdded()) return;
        try {
            loadingDialog.setArguments(LoadingDialog.createArguments(message));
            loadingDialog.show(getChildFragmentManager(), MusicDialog.class.getSimpleName());
        } catch (Exception e) {
            Logger.logError(MusicDialog.class.getSimpleName(), e.getMessage());
        }
    }

    public void setListener(MusicDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Runs only when the dialog is cancelled, for example by the back key or a touch outside it,
     * and not on a programmatic dismiss.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancelled();
        }
    }

    /**
     * The view models must exist before onCreateView, because the view setup in onViewCreated
     * reads svgaParser and the upload observer.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DefaultDialogTheme);
        initViewModels();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the dialog window sets the size instead.
        // The stubs are inflated before the root is returned.
        mainBinding = DialogMusicBinding.inflate(LayoutInflater.from(getContext()), null, false);
        initViewStubs();
        return mainBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupTabs runs first because it creates playListFragment. Until then, switchPage(0)
        // cannot reload the first tab's favorites.
        setupTabs();
        setupLocalList();
        setupFavoriteList();
        setupShareList();
        setupUploadList();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            // The window spans the full width, its height wraps its content, and it is pinned to
            // the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Has a single callback, which reports a user cancel to whoever opened the dialog.
     */
    public interface MusicDialogListener {
        void onCancelled();
    }
}
