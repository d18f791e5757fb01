/*
 * Shows one of two music lists chosen by the playType argument: 0 lists favorites read from the
 * local FavoriteAudioRepo, and 1 pages through popular music from AudioMusicViewModel. Tapping a
 * row turns the whole list into Music items and starts playback at that row through
 * PlayerController2. Every change posted to MediaStateLiveData reloads the current list. The
 * popular list also reloads on pull-to-refresh and appends pages on load-more. A host can register
 * an OnActionListener that runs when the title view is clicked.
 */
package com.lorbevia.mango.ui.audio.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.data.model.Favorite;
import com.lorbevia.mango.data.model.Music;
import com.lorbevia.mango.data.model.Popular;
import com.lorbevia.mango.data.repository.FavoriteAudioRepo;
import com.lorbevia.mango.databinding.FragmentPlayListBinding;
import com.lorbevia.mango.net.result.ApiResult;
import com.lorbevia.mango.service.Media.MediaStateLiveData;
import com.lorbevia.mango.service.Media.PlayerController2;
import com.lorbevia.mango.ui.audio.adapter.FavoriteAdapter;
import com.lorbevia.mango.ui.audio.adapter.PopularAdapter;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.widget.EmptyView;
import com.lorbevia.mango.vm.AudioMusicViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放列表
 */
public class PlayListFragment extends LazyFragment {

    /**
     * Null until initViews runs; loadFavorites checks it before touching any view.
     */
    private FragmentPlayListBinding binding;
    /**
     * Built in initViews and given to the popular adapter when a refresh returns no rows.
     */
    protected EmptyView emptyView;
    private AudioMusicViewModel viewModel;
    private FavoriteAdapter favoriteAdapter;
    private PopularAdapter popularAdapter;
    //高频音乐 分页用到
    private int pageIndex;
    //高频音乐 分页用到
    private int offset;
    //高频音乐 分页用到
    private int pageSize = 100;
    /**
     * 播放列表类型：0 为我喜欢的，1 为高频音乐
     */
    private int playType;
    /**
     * Set by the host through setListener and may stay null.
     */
    private OnActionListener listener;

    public static PlayListFragment newInstance(int playType) {
        Bundle args = new Bundle();
        args.putInt("play_list_type", playType);
        PlayListFragment fragment = new PlayListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载当前列表，分为我喜欢 和 高频音乐
     */
    private void loadCurrentList() {
        // Any playType other than 0 or 1 loads nothing.
        if (playType == 0) {
            loadFavorites();
        } else if (playType == 1) {
            refreshPopular();
        }
    }

    /**
     * 刷新高频音乐
     */
    private void refreshPopular() {
        // Resets paging so the next request starts at offset 0 with pages of 100.
        pageIndex = 0;
        pageSize = 100;
        offset = 0;
        fetchPopular(true);
    }

    /**
     * 获取高频音乐
     */
    private void fetchPopular(boolean isRefresh) {
        // The spinner is shown for load-more as well, and onPopularLoaded always clears it.
        binding.refreshLayout.setRefreshing(true);
        // isRefresh travels with the request so the response knows whether to replace or append
        // rows.
        viewModel.fetchPopularMusic(offset, pageSize).observe(PlayListFragment.this, it -> onPopularResult(isRefresh, it));
    }

    private List<Music> toMusicList(List<Favorite> favorites) {
        List<Music> musics = new ArrayList<>();
        for (int i = 0; i < favorites.size(); i++) {
            Favorite item = favorites.get(i);
            Music music = new Music();
            music.setTitle(item.getTitle());
            music.setArtist(item.getArtist());
            music.setFile(item.getFile());
            // Favorites play from a file with an empty URL, while popular items get an empty file
            // and a URL.
            music.setUrl("");
            musics.add(music);
        }
        return musics;
    }

    /**
     * 加载高频音乐数据
     *
     * @param isRefresh 是否是刷新（否则为加载更多）
     */
    private void onPopularLoaded(ApiResult<List<Popular>> result, boolean isRefresh) {
        binding.refreshLayout.setRefreshing(false);
        if (result.isSuccess()) {
            List<Popular> list = result.getData();
            if (isRefresh) {
                // An empty first page clears the list and shows the empty view.
                if (list == null || list.isEmpty()) {
                    popularAdapter.setNewData(null);
                    popularAdapter.setEmptyView(emptyView);
                } else {
                    popularAdapter.setNewData(list);
                    // Turns load-more off when the first page does not fill the screen.
                    popularAdapter.disableLoadMoreIfNotFullPage();
                }
            } else {
                if (list == null || list.isEmpty()) {
                    // An empty later page tells the adapter there is nothing more to load.
                    popularAdapter.loadMoreEnd();
                } else {
                    popularAdapter.addData(list);
                    popularAdapter.loadMoreComplete();
                }
            }
        } else {
            if (isRefresh) {
                // A failed refresh keeps existing rows and only clears a list that is already
                // empty.
                if (popularAdapter.getData().isEmpty()) {
                    popularAdapter.setNewData(null);
                }
            } else {
                // Steps pageIndex back so the next load-more computes the same offset again: a
                // failed third page with size 100 leaves pageIndex 2, and the retry asks for
                // offset 300 again.
                --pageIndex;
                popularAdapter.loadMoreFail();
            }
        }
    }

    private void initFavoriteAdapter() {
        favoriteAdapter = new FavoriteAdapter();
        favoriteAdapter.setOnItemClickListener((adapter, view, position) -> onFavoriteClick(adapter, view, position));
    }

    private void initPopularAdapter() {
        popularAdapter = new PopularAdapter();
        popularAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<Popular> list = adapter.getData();
            List<Music> musics = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Popular item = list.get(i);
                Music music = new Music();
                music.setTitle(item.getName());
                music.setArtist(item.getUserName());
                music.setFile("");
                music.setUrl(item.getMusicUrl());
                musics.add(music);
            }
            // Positions match the adapter's data order, so playback starts at the tapped row; the
            // second argument is 1 here and 0 for favorites.
            PlayerController2.getInstance().playQueueAt(musics, 1, position);
        });
    }

    private void onPopularResult(boolean isRefresh, ApiResult result) {
        onPopularLoaded(result, isRefresh);
    }

    private void onFavoriteClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Unchecked cast that relies on the favorites adapter holding Favorite items.
        List<Music> listFavorite = toMusicList((List<Favorite>) adapter.getData());
        PlayerController2.getInstance().playQueueAt(listFavorite, 0, position);
        // Rebinds the tapped row after playback is started.
        favoriteAdapter.notifyItemChanged(position);
    }

    private void onMediaStateChanged(Integer state) {
        // For popular music this resets to the first page and drops any pages loaded so far.
        loadCurrentList();
    }

    @Override
    protected int getLayoutId() {
        return 2131427677;
    }

    @Override
    protected void lazyLoad() {
        loadCurrentList();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            playType = args.getInt("play_list_type");
        }
        // Scoped to this fragment itself.
        viewModel = new ViewModelProvider(this).get(AudioMusicViewModel.class);
        //播放状态
        MediaStateLiveData.getInstance().observe(this, this::onMediaStateChanged);
        //我喜欢的
        initFavoriteAdapter();
        //高频音乐
        initPopularAdapter();
    }

    @Override
    protected void initViews(View rootView) {
        binding = FragmentPlayListBinding.bind(rootView);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only the popular list gets pull-to-refresh and load-more; the favorites list has
        // neither.
        if (playType == 0) {
            favoriteAdapter.bindToRecyclerView(binding.recyclerView);
            binding.refreshLayout.setEnabled(false);
        } else if (playType == 1) {
            popularAdapter.bindToRecyclerView(binding.recyclerView);
            binding.refreshLayout.setOnRefreshListener(() -> refreshPopular());
            popularAdapter.setOnLoadMoreListener(() -> loadMorePopular(), binding.recyclerView);
        }
        // Only the popular path uses this empty view; an empty favorites list shows titleLayout
        // instead.
        emptyView = new EmptyView(getContext());
        emptyView.setImage(0);
        emptyView.setRefreshVisible(false);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.setGravity(Gravity.CENTER);
        binding.titleView.setOnClickListener((view) -> onCloseClick(view));
    }

    private void onCloseClick(View view) {
        // Does nothing when no listener is set.
        if (listener != null) listener.onAction();
    }

    /**
     * 加载更多高频音乐
     */
    private void loadMorePopular() {
        // Offset is page times size, so the second load-more gives pageIndex 2 and offset 200.
        ++pageIndex;
        offset = pageIndex * pageSize;
        fetchPopular(false);
    }

    /**
     * 加载喜欢的音乐
     */
    public void loadFavorites() {
        // Public, so it can be called before the view exists; it returns until initViews has set
        // the binding, and never runs for the popular list.
        if (binding == null) {
            return;
        }
        if (playType == 1)
            return;
        List<Favorite> list = new FavoriteAudioRepo().loadAll();
        // An empty favorites store hides the list and shows titleLayout.
        if (list == null || list.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.titleLayout.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.titleLayout.setVisibility(View.GONE);
            // With shuffle off, the player's list is replaced by the favorites in stored order; in
            // shuffle mode the player's current list is kept.
            if (!PlayerController2.getInstance().isShuffle()) {
                List<Music> musics = toMusicList(list);
                PlayerController2.getInstance().setPlayList(musics, 0);
            }
            favoriteAdapter.setNewData(list);
        }
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    public interface OnActionListener {
        void onAction();
    }
}
