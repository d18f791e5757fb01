/*
 * Bottom dialog listing games in a four-column grid, with an optional header grid of props.
 * onCreate reads the ids and lists and creates the game adapter. onCreateDialog builds a 350dp
 * window, attaches the adapter, then adds the props header and the game data. A game tap closes
 * the dialog and opens the game's URL, passing the ids only when a tournament id is set. A
 * "BLIND_BOX" props tap closes it and opens SuperMangoSendDialog.
 */
package com.lorbevia.mango.ui.live.dialog;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.Game;
import com.lorbevia.mango.data.model.Props;
import com.lorbevia.mango.util.DensityUtils;
import com.lorbevia.mango.ui.PageRouter;
import com.lorbevia.mango.ui.base.BaseDialog;
import com.lorbevia.mango.ui.live.adapter.GameAdapter;
import com.lorbevia.mango.ui.live.adapter.PropsAdapter;

import java.util.List;

public class GamePanelDialog extends BaseDialog {
    private Unbinder unbinder;
    /**
     * Captured in onCreate; onCreateDialog inflates with it, so readArguments must run first.
     */
    private Context context;
    private GameAdapter gameAdapter;
    private List<Game> games;
    private List<Props> props;
    private long liveId;
    /**
     * A value of 0 selects the URL route that carries no ids in onGameClick.
     */
    private long tournamentId;

    @BindView(R.id.game_rv)
    RecyclerView mGameRv;

    private View createPropsHeader() {
        final PropsAdapter adapter = new PropsAdapter();
        // The handler is given the header's own adapter, so it reads items from the props list,
        // not the games.
        adapter.setOnItemClickListener((adapterIn, view, position) -> onPropsClick(adapter, adapterIn, view, position));

        View headerView = LayoutInflater.from(context).inflate(R.layout.header_props, null);
        RecyclerView rv = headerView.findViewById(R.id.props_rv);
        rv.setLayoutManager(new GridLayoutManager(context, 4));
        adapter.bindToRecyclerView(rv);
        adapter.setNewData(props);
        return headerView;
    }

    private void readArguments() {
        context = getContext();
        Bundle args = getArguments();
        if (args != null) {
            liveId = args.getLong("live_id");
            tournamentId = args.getLong("tid");
            games = args.getParcelableArrayList("game");
            props = args.getParcelableArrayList("props");
        }
        // Created in onCreate, so onCreateDialog can attach it right away.
        gameAdapter = new GameAdapter();
        gameAdapter.setOnItemClickListener(((adapter, view, position) -> onGameClick(adapter, view, position)));
    }

    private void setupGameList() {
        mGameRv.setLayoutManager(new GridLayoutManager(context, 4));
        mGameRv.setAdapter(gameAdapter);
    }

    private void onPropsClick(PropsAdapter adapter, BaseQuickAdapter adapterIn, View view, int position) {
        Props props = adapter.getItem(position);
        // Only the "BLIND_BOX" type reacts; taps on any other props type are ignored.
        if ("BLIND_BOX".equals(props.getType())) {
            dismissAllowingStateLoss();
            showSuperMangoDialog();
        }
    }

    private void onGameClick(BaseQuickAdapter adapter, View view, int position) {
        // The dialog is dismissed first; the adapter still holds its data, so the tapped item can
        // be read afterwards.
        dismissAllowingStateLoss();
        Game game = gameAdapter.getItem(position);
        // Tournament id 0 opens the plain URL; any other value, such as 5, also passes 5 and
        // liveId.
        if (tournamentId == 0) {
            PageRouter.openAgreementUrl(this, game.getGameUrl());
        } else {
            PageRouter.openAgreementUrlWithIds(this, game.getGameUrl(), tournamentId, liveId);
        }
    }

    private void updateContent() {
        // The header count guard keeps repeated calls from stacking a second props header.
        if (gameAdapter.getHeaderLayoutCount() == 0) {
            if (props != null && !props.isEmpty()) {
                View header = createPropsHeader();
                gameAdapter.addHeaderView(header);
            }
        }
        gameAdapter.setNewData(games);
    }

    private void showSuperMangoDialog() {
        SuperMangoSendDialog dialog = SuperMangoSendDialog.newInstance(liveId, tournamentId);
        // Shown through the manager that hosts this dialog, not the child manager, since this
        // dialog is being dismissed.
        dialog.show(getFragmentManager(), "superMangoSendDialog");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(this.context, R.layout.dialog_game, null);
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(this.context, R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(350));
        window.setGravity(Gravity.BOTTOM);
        // The layout manager and adapter are set before updateContent loads the header and data.
        setupGameList();
        updateContent();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null)
            unbinder.unbind();
    }
}
