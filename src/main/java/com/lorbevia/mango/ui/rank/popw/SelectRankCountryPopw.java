/*
 * Popup window whose click handler branches on the country-rank and world-rank button ids, which
 * its binding class routes here.
 */
package com.lorbevia.mango.ui.rank.popw;

import android.view.View;
import android.widget.PopupWindow;

import butterknife.OnClick;

import com.lorbevia.mango.R;

public class SelectRankCountryPopw extends PopupWindow {

    @OnClick
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.country_rank_bt:
                break;
            case R.id.world_rank_bt:
                break;
        }
    }
}
