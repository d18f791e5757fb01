/*
 * Renders each clan task as a row in the item_clan_task layout. The task's type string picks the
 * title, reward text, progress note and action button style. Invitation and gift tasks share
 * bindCompleteState, which keeps the button tappable. Watch and sign tasks dim and disable the
 * button once the completed count reaches the limit. Every row registers the action button as a
 * child click, so the hosting screen decides what a tap does.
 */
package com.lorbevia.mango.ui.family.manage.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ClanTask;
import com.lorbevia.mango.util.NumberFormatUtils;

import java.util.Locale;

public class ClanTaskAdapter extends BaseQuickAdapter<ClanTask, BaseViewHolder> {

    public ClanTaskAdapter() {
        super(R.layout.item_clan_task);
    }

    /**
     * Resets alpha and enabled state on every call because rows are recycled, and a watch or sign
     * task bound earlier may have left the same button dimmed or disabled. The label and text
     * colour switch to the done style as soon as one completion exists.
     */
    private void bindCompleteState(BaseViewHolder base, ClanTask clanTask) {
        int id = R.id.action;
        base.setText(id, clanTask.getComplateCount() > 0 ? mContext.getString(R.string.common_done) : mContext.getString(R.string.common_complete_task));
        base.setBackgroundRes(id, R.drawable.update_family_task_button_background);
        base.setTextColor(id, clanTask.getComplateCount() > 0 ? Color.parseColor("#C4BBD3") : mContext.getResources().getColor(R.color.color_white));
        base.setAlpha(id, 1f);
        base.setEnabled(id, true);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ClanTask item) {
        AppCompatTextView title = holder.getView(R.id.title);
        // Limited tasks get no start icon; the others show the reset icon before the title.
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(item.isHasLimited() ? 0 : R.drawable.icon_clan_task_reset, 0, 0, 0);

        // Built from the done string and the formatted completion count, for example "(" plus the
        // done text, " x", the formatted 3 and ")". Only invitation and gift rows display it, and
        // only when the count is non-zero.
        CharSequence complateCount = String.format("(" + mContext.getString(R.string.common_done) + " x%s)", NumberFormatUtils.formatNumber(item.getComplateCount()));

        // True when completions equal the limit, for example limit 1 with one completion; watch
        // and sign rows then drop the button to 0.3 alpha and disable it. Type strings matching no
        // case leave the row's text and button as they were.
        boolean empty = item.getLimit() == item.getComplateCount();
        switch (item.getType()) {
            case "C_INVITATION":
                title.setText(mContext.getString(R.string.clan_task_invite_friend));
                // Locale.ENGLISH keeps the digits in Western form; a combat power of 50 reads
                // "+50/ " followed by the invite string.
                holder.setText(R.id.power_value, String.format(Locale.ENGLISH, "+%d/ " + mContext.getString(R.string.common_invite), item.getCombatPower()));
                holder.setText(R.id.time, item.getComplateCount() == 0 ? "" : complateCount);
                bindCompleteState(holder, item);
                break;
            case "C_WATCH":
                title.setText(mContext.getString(R.string.clan_task_watch_broadcast));
                holder.setText(R.id.time, "");
                // Offers the task only while completions remain and it is not lit up. Otherwise it
                // shows the done label, completed background and black text.
                holder.setText(R.id.action, (!empty && !item.isLightUp()) ? mContext.getString(R.string.common_complete_task) : mContext.getString(R.string.common_done));
                holder.setText(R.id.power_value, String.format(Locale.ENGLISH, "+%d", item.getCombatPower()));
                holder.setBackgroundRes(R.id.action, (!empty && !item.isLightUp()) ? R.drawable.update_family_task_button_background : R.drawable.live_task_complate_background);
                holder.setAlpha(R.id.action, empty ? 0.3f : 1f);
                holder.setEnabled(R.id.action, !empty);
                holder.setTextColor(R.id.action, (!empty && !item.isLightUp()) ? mContext.getResources().getColor(R.color.color_white) : mContext.getResources().getColor(R.color.color_black));
                break;
            case "C_SEND_GIFT":
                title.setText(mContext.getString(R.string.clan_task_give_goods));
                holder.setText(R.id.power_value, String.format(Locale.ENGLISH, "+%d/ " + mContext.getString(R.string.clan_give_goods), item.getCombatPower()));
                holder.setText(R.id.time, item.getComplateCount() == 0 ? "" : complateCount);
                bindCompleteState(holder, item);
                break;
            case "C_SIGN":
                title.setText(mContext.getString(R.string.clan_signed_already));
                holder.setText(R.id.time, "");
                // A lit-up sign task shows the signed-today label and anything else the done
                // label; the background and black text are the same either way.
                holder.setText(R.id.action, item.isLightUp() ? mContext.getString(R.string.clan_signed_today) : mContext.getString(R.string.common_done));
                holder.setAlpha(R.id.action, empty ? 0.3f : 1f);
                holder.setEnabled(R.id.action, !empty);
                holder.setText(R.id.power_value, String.format(Locale.ENGLISH, "+%d", item.getCombatPower()));
                holder.setBackgroundRes(R.id.action, R.drawable.live_task_complate_background);
                holder.setTextColor(R.id.action, mContext.getResources().getColor(R.color.color_black));
                break;
        }
        holder.addOnClickListener(R.id.action);
    }
}
