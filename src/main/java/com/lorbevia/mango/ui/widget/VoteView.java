/*
 * Holds five VoteColumnView columns, created on the first setOnVoteListener call, and shows
 * blind-box vote results as bars. showResult scales every count by the largest one, so the leading
 * column reaches BASE_HEIGHT plus BAR_HEIGHT_SCALE and the others are proportional. It then hands
 * each count and height to its column. Taps on a column's vote button are forwarded with the
 * column index 0 to 4. Vote button visibility is read only at creation, so setColumnsVisible must
 * come before setOnVoteListener to take effect.
 */
package com.lorbevia.mango.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorbevia.mango.data.im.payload.blindbox.BlindboxVote;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VoteView extends LinearLayoutCompat {

    private boolean columnsVisible;

    private List<VoteColumnView> columns;
    private VoteListener voteListener;

    public VoteView(Context context) {
        this(context, null, 0);
    }

    public VoteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void createColumns() {
        // Runs once; later setOnVoteListener calls only replace the listener.
        if (this.columns == null) {
            this.columns = new ArrayList<>();

            LayoutParams columnLP = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Equal weight splits the space evenly among the five columns.
            columnLP.weight = 1;
            for (int i = 0; i < 5; i++) {
                VoteColumnView column = new VoteColumnView(getContext());
                // With no listener at creation, the buttons keep their layout visibility and get
                // no click handler, and the columns are never rebuilt.
                if (voteListener != null) {
                    View voteButton = column.getVoteView();
                    voteButton.setVisibility(columnsVisible ? VISIBLE : INVISIBLE);

                    int finalI = i;
                    // Captures a final copy of the loop index for the lambda.
                    voteButton.setOnClickListener(v -> onColumnClick(finalI, v));
                }
                addView(column, i, columnLP);
                columns.add(column);
            }
        }
    }

    private float calculateScale(BlindboxVote.Result result) {
        int[] counts = new int[5];
        counts[0] = result.getFirstCount();
        counts[1] = result.getSecondCount();
        counts[2] = result.getThirdCount();
        counts[3] = result.getFourthCount();
        counts[4] = result.getFifthCount();

        // Sorting the local array puts the maximum at index 4.
        Arrays.sort(counts);
        // Example: counts 2, 5, 10, 0, 3 give a scale of BAR_HEIGHT_SCALE/10 per vote. If every
        // count is 0, the float division gives infinity, 0 times infinity is NaN, and the int cast
        // turns NaN into 0, so every bar gets BASE_HEIGHT.
        return VoteColumnView.BAR_HEIGHT_SCALE / counts[4];
    }

    private void onColumnClick(int position, View voteButton) {
        // Reads the field at click time, so a listener set later is the one called.
        voteListener.onVote(position);
    }

    public void showResult(BlindboxVote.Result result) {
        // Does nothing until setOnVoteListener has built the columns.
        if (this.columns == null || columns.isEmpty()) {
            return;
        }

        float scale = calculateScale(result);

        int[] counts = new int[5];
        counts[0] = result.getFirstCount();
        counts[1] = result.getSecondCount();
        counts[2] = result.getThirdCount();
        counts[3] = result.getFourthCount();
        counts[4] = result.getFifthCount();

        int i = 0;
        for (int value : counts) {
            VoteColumnView child = columns.get(i++);

            // Continuing the example, the column with 5 votes gets BASE_HEIGHT plus half of
            // BAR_HEIGHT_SCALE, and the one with 10 gets the full amount.
            child.setVotes(value, VoteColumnView.BASE_HEIGHT + (int) (value * scale));
        }
    }

    public void setColumnEnabled(int index, boolean enabled) {
        if (this.columns == null || columns.isEmpty()) {
            return;
        }
        // index must be 0 to 4; any other value throws IndexOutOfBoundsException.
        columns.get(index).getVoteView().setEnabled(enabled);
    }

    public void setColumnsVisible(boolean visible) {
        this.columnsVisible = visible;
    }

    public void setOnVoteListener(VoteListener voteListener) {
        this.voteListener = voteListener;
        createColumns();
    }

    public interface VoteListener {
        void onVote(int index);
    }
}
