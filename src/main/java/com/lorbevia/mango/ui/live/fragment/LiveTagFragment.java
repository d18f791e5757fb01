/*
 * Lets the user choose one live tag, in one of two modes picked by tagType. In the
 * "live_tag_normal" mode the option tag strings from LivePrepare become checkable LiveTag items in
 * a three-column grid; in any other mode the CoverLabel list is shown as a vertical list. Both
 * modes keep the current choice in selectedTag, which item clicks replace and a tap on the title
 * text hands to the activity-scoped SelectTagViewModel. The code needs initView first (arguments
 * and adapters), then initViews (binding and adapter attached), then lazyLoad (data).
 */
package com.lorbevia.mango.ui.live.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.CoverLabel;
import com.lorbevia.mango.data.model.LivePrepare;
import com.lorbevia.mango.data.model.LiveTag;
import com.lorbevia.mango.databinding.FragmentLiveTagBinding;
import com.lorbevia.mango.ui.base.LazyFragment;
import com.lorbevia.mango.ui.live.adapter.EventTagAdaper;
import com.lorbevia.mango.ui.live.adapter.SelectTagAdapter;
import com.lorbevia.mango.vm.SelectTagViewModel;

import java.util.ArrayList;
import java.util.List;

public class LiveTagFragment extends LazyFragment {

    private SelectTagViewModel selectTagViewModel;
    private SelectTagAdapter selectTagAdapter;
    private EventTagAdaper eventTagAdapter;

    private LivePrepare livePrepare;
    private LiveTag selectedTag;

    private FragmentLiveTagBinding binding;

    private FragmentActivity activity;

    private String tagType;

    /**
     * The argument keys here must match the ones read in initView. tagType must be non-null,
     * because initViews and lazyLoad call equals on it.
     */
    public static LiveTagFragment newInstance(LivePrepare livePrepare, String tagType) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("live_prepare_data", livePrepare);
        arguments.putString("live_tag_type", tagType);
        LiveTagFragment liveTagFragment = new LiveTagFragment();
        liveTagFragment.setArguments(arguments);
        return liveTagFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_tag;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        // Scoping the ViewModel to the host activity means other components that ask the same
        // activity for SelectTagViewModel see the tag set in onConfirmClick.
        selectTagViewModel = new ViewModelProvider(activity).get(SelectTagViewModel.class);

        Bundle extras = getArguments();
        if (extras != null) {
            livePrepare = extras.getParcelable("live_prepare_data");
            tagType = extras.getString("live_tag_type");
        }

        eventTagAdapter = new EventTagAdaper();
        eventTagAdapter.setOnItemClickListener((adapter, view, position) -> onEventTagItemClick(adapter, view, position));

        selectTagAdapter = new SelectTagAdapter();
        selectTagAdapter.setOnItemClickListener((adapter, view, position) -> onSelectTagItemClick(adapter, view, position));
    }

    @Override
    protected void initViews(View view) {
        binding = FragmentLiveTagBinding.bind(view);

        // Only the exact string "live_tag_normal" selects the grid; any other value falls to the
        // cover-label list.
        if (tagType.equals("live_tag_normal")) {
            binding.tagRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            selectTagAdapter.bindToRecyclerView(binding.tagRecyclerView);
        } else {
            binding.tagRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            eventTagAdapter.bindToRecyclerView(binding.tagRecyclerView);
        }

        binding.titleText.setOnClickListener(view1 -> onConfirmClick(view1));
    }

    @Override
    protected void lazyLoad() {
        // Example: options ["a", "b", "c"] with current tag name "b" give three items with only
        // "b" checked and selectedTag pointing at it; if a name appears twice, both copies are
        // checked and the later one becomes selectedTag.
        if (tagType.equals("live_tag_normal")) {
            LiveTag liveTag = livePrepare.getLiveTag();
            List<String> tags = livePrepare.getOptionTags();
            // With no options the adapter gets no data and selectedTag stays null, so a confirm
            // tap sends nothing.
            if (tags == null || tags.isEmpty()) {
                return;
            }

            List<LiveTag> list = new ArrayList<>();
            for (String tag : tags) {
                LiveTag tagEntity = new LiveTag(tag);
                if (tag.equals(liveTag.getName())) {
                    selectedTag = tagEntity;
                    tagEntity.setChecked(true);
                }

                list.add(tagEntity);
            }

            selectTagAdapter.setNewData(list);
        } else {
            List<CoverLabel> labelList = livePrepare.getCoverLabels();

            if (labelList == null || labelList.isEmpty()) {
                // With no labels the title text is hidden, which removes the only way to confirm.
                eventTagAdapter.setEmptyView(R.layout.empty_live_tag, binding.tagRecyclerView);
                binding.titleText.setVisibility(View.GONE);
                return;
            }

            LiveTag liveTag = null;

            // The first label marked used becomes the initial choice; if none is, selectedTag
            // stays null until the user taps an item.
            for (CoverLabel coverLabel : labelList) {
                if (coverLabel.isUsed()) {
                    liveTag = new LiveTag(coverLabel.getCoverLabelId(), coverLabel.getCoverLabelUrl());
                    break;
                }
            }

            selectedTag = liveTag;

            eventTagAdapter.setNewData(labelList);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // binding is dropped here, so it must not be used after onDestroy.
        binding = null;
    }

    /**
     * Keeps a single selection: every label is cleared before the tapped one is marked, and
     * notifyDataSetChanged redraws all rows so the old mark disappears. selectedTag becomes a new
     * LiveTag built from the tapped label's id and url.
     */
    private void onEventTagItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<CoverLabel> data = eventTagAdapter.getData();
        for (CoverLabel coverLabel : data) {
            coverLabel.setUsed(false);
        }

        CoverLabel coverLabel = data.get(position);
        coverLabel.setUsed(true);
        eventTagAdapter.notifyDataSetChanged();

        selectedTag = new LiveTag(coverLabel.getCoverLabelId(), coverLabel.getCoverLabelUrl());
    }

    private void onSelectTagItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<LiveTag> datas = selectTagAdapter.getData();
        for (LiveTag item : datas) {
            item.setChecked(false);
        }

        LiveTag liveTag = datas.get(position);
        liveTag.setChecked(true);
        selectTagAdapter.notifyDataSetChanged();
        // Here selectedTag is the adapter's own list item, not a copy, so its checked flag is the
        // one shown in the grid.
        selectedTag = liveTag;
    }

    private void onConfirmClick(View view) {
        // A null selection sends nothing to the ViewModel.
        if (selectedTag != null) {
            selectTagViewModel.setTag(selectedTag);
        }
    }
}
