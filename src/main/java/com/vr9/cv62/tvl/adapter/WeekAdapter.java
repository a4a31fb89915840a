/*
 * Shows each SaveFrequencyBean in the list as one TextView cell whose colours follow its isSelect
 * flag, and passes taps with the cell's position and bean to the listener. The adapter keeps a
 * reference to the caller's list rather than a copy. So after the listener changes a bean, the
 * caller must notify the adapter for the colours to change.
 */
package com.vr9.cv62.tvl.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.SaveFrequencyBean;

import java.util.List;

/**
 * 提醒频率的星期/日期格子，选中的格子高亮，点击把位置和条目交给监听
 */
public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.WeekViewHolder> {

    public List<SaveFrequencyBean> items;
    public OnWeekItemClickListener listener;

    public WeekAdapter(List<SaveFrequencyBean> items, OnWeekItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public WeekViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item_week layout's root must itself be a TextView, because it is cast here and used
        // as the cell's only view.
        return new WeekViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_week, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WeekViewHolder holder, final int position) {
        SaveFrequencyBean bean = items.get(position);
        holder.tv_week.setText(bean.child);
        // Both background and text colour are set on every bind, so a recycled cell never keeps
        // the other state's colours.
        holder.tv_week.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), bean.isSelect ? R.color.color_2cc1c0_100 : R.color.color_EEEEEE));
        holder.tv_week.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), bean.isSelect ? R.color.white : R.color.color_272831));
        holder.itemView.setOnClickListener(v -> listener.onItemClick(position, bean));
    }

    public interface OnWeekItemClickListener {
        void onItemClick(int position, SaveFrequencyBean bean);
    }

    public static class WeekViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_week;

        public WeekViewHolder(@NonNull TextView itemView) {
            super(itemView);
            tv_week = itemView;
        }
    }
}
