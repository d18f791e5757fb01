/*
 * One page of the emoji keyboard: a 7-column grid of up to 20 emojis plus a delete key.
 * newInstance passes the page's emojis through arguments. initView reads them, appends a "delete"
 * item and builds the adapter, and initViews binds the RecyclerView and attaches that adapter.
 * Clicks go to the EmojiView.OnEmojiListener set through setOnEmojiListener; the last position
 * reports a delete and any other reports the emoji.
 */
package com.lorbevia.mango.ui.widget.emojiview;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Emoji;
import com.lorbevia.mango.ui.base.BaseFragment;
import com.lorbevia.mango.ui.widget.GridItemDecoration;
import com.lorbevia.mango.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class EmojiFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mEmojiRv;

    private EmojiAdapter adapter;
    private List<Emoji> emojis;

    private EmojiView.OnEmojiListener listener;

    private Unbinder unbinder;

    public static EmojiFragment newInstance(ArrayList<Emoji> emojis) {
        final Bundle args = new Bundle();
        args.putParcelableArrayList("emoji", emojis);
        final EmojiFragment fragment = new EmojiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_emoji;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        emojis = getArguments().getParcelableArrayList("emoji");
        // Appending the delete key makes it the last item, which onItemClick depends on. With 20
        // emojis the page holds 21 cells, three full rows of 7.
        emojis.add(new Emoji("delete", -1));
        adapter = new EmojiAdapter();
        adapter.setNewData(emojis);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks are ignored until a listener has been set.
        if (listener == null) {
            return;
        }
        // 最后一项是删除键
        if (position == emojis.size() - 1) {
            listener.onDelete();
        } else {
            listener.onEmojiSelected(emojis.get(position));
        }
    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        int space = DensityUtils.dpToPx(12);
        mEmojiRv.setLayoutManager(layoutManager);
        mEmojiRv.addItemDecoration(new GridItemDecoration(space, 7));
        // Attaches the adapter built in initView, so initView must already have run or the list
        // has no adapter.
        mEmojiRv.setAdapter(adapter);
    }

    public void setOnEmojiListener(EmojiView.OnEmojiListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
