/*
 * Feeds an expandable list in which each group is a charge method and its children are that
 * method's catalogs. The caller passes the list in through setMethods, which redraws the widget.
 * The count and getter methods then index into that one list. The two view builders inflate
 * separate parent and child rows and reuse them through holders kept in each view's tag. Group
 * rows show the name, a hot badge and an up or down arrow for the expansion state, and child rows
 * show amount, price and currency.
 */
package com.lorbevia.mango.ui.me.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorbevia.mango.R;
import com.lorbevia.mango.data.model.ChargeMethod;

import java.util.ArrayList;
import java.util.List;

public class ChargeMethodAdapter extends BaseExpandableListAdapter {

    /**
     * Starts empty, so every count is zero until setMethods is first called.
     */
    private List<ChargeMethod> methods = new ArrayList<>();
    /**
     * Used only to get a LayoutInflater for the two row layouts.
     */
    private Context context;

    public ChargeMethodAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, not a copy. notifyDataSetChanged then makes the list
     * widget ask for counts and views again.
     */
    public void setMethods(List<ChargeMethod> methods) {
        this.methods = methods;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return methods.size();
    }

    /**
     * A group position past the end gives zero instead of throwing. For example, with two methods,
     * group 2 has no children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupPosition >= methods.size()) {
            return 0;
        }
        return methods.get(groupPosition).getCatalogs().size();
    }

    @Override
    public ChargeMethod getGroup(int groupPosition) {
        if (groupPosition >= methods.size()) {
            return null;
        }
        return methods.get(groupPosition);
    }

    /**
     * Both positions are range-checked, so a position past either list gives null rather than an
     * exception.
     */
    @Override
    public ChargeMethod.ChargeCatalog getChild(int groupPosition, int childPosition) {
        if (groupPosition >= methods.size()) {
            return null;
        }
        if (childPosition >= methods.get(groupPosition).getCatalogs().size()) {
            return null;
        }
        return methods.get(groupPosition).getCatalogs().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * IDs are plain positions, and child IDs repeat across groups (child 0 of every group gets ID
     * 0), so the adapter reports them as not stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A new row is inflated only when no recycled view is offered. Otherwise the holder stored
        // in the view's tag spares the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_charge_method_parent, parent, false);
            holder = new GroupViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.iconView = convertView.findViewById(R.id.iv_state);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.nameView.setText(methods.get(groupPosition).getName());
        // The hot badge sits to the right of the name. The else branch clears it, because a
        // recycled row may still carry the badge from another method.
        if (methods.get(groupPosition).hot()) {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_hot, 0);
        } else {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // The arrow follows isExpanded: it points up when the group is open and down when it is
        // closed.
        if (isExpanded) {
            holder.iconView.setImageResource(R.mipmap.icon_arrow_top);
        } else {
            holder.iconView.setImageResource(R.mipmap.icon_arrow_bottom);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_charge_method_child, parent, false);
            holder.amountView = convertView.findViewById(R.id.tv_amount);
            holder.priceView = convertView.findViewById(R.id.tv_price);
            holder.currencyView = convertView.findViewById(R.id.tv_currency);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The positions come from the list widget, which asks only within the counts reported by
        // getGroupCount and getChildrenCount.
        ChargeMethod.ChargeCatalog catalog = methods.get(groupPosition).getCatalogs().get(childPosition);
        // Amount and price are turned into text with String.valueOf, so they appear without any
        // number formatting.
        holder.amountView.setText(String.valueOf(catalog.getAmount()));
        holder.priceView.setText(String.valueOf(catalog.getPrice()));
        holder.currencyView.setText(catalog.getCurrency());
        return convertView;
    }

    /**
     * Returning true lets child rows receive clicks.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static class GroupViewHolder {

        AppCompatTextView nameView;
        AppCompatImageView iconView;
    }

    private static class ChildViewHolder {

        AppCompatTextView amountView;
        AppCompatTextView priceView;
        AppCompatTextView currencyView;
    }
}
