/*
 * Feeds a RecyclerView one row per entry in FastingConstants.fastingHours, showing each row's
 * icon, fasting/eating hours and title. A lock icon is shown on rows that isLocked reports. Row
 * taps go to the listener with the row position whether the row is locked or not, so the locked
 * case is left to the listener.
 */
package com.vr9.cv62.tvl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;

import app.data.util.FastingConstants;
import app.data.util.PrefsUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 四种断食方案。第一种免费，其余三种当天看过广告解锁（"csl_ad_FastingActivity"+位置 存的是今天）前带广告标记
 */
public class FastingAdapter extends RecyclerView.Adapter<FastingAdapter.FastingViewHolder> {

    public Context context;
    public String[] titles;
    public OnItemClickListener listener;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public FastingAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        titles = context.getResources().getStringArray(R.array.fasting_title);
    }

    /**
     * The default "0" never equals a formatted date, so a row with no stored value is locked. The
     * check runs on every bind against the current day, so a row unlocked today shows the lock
     * again once it is rebound on a later day.
     */
    public boolean isLocked(int position) {
        return position != 0 && !PrefsUtils.getString("csl_ad_FastingActivity" + position, "0").equals(dateFormat.format(new Date()));
    }

    @Override
    public int getItemCount() {
        return FastingConstants.fastingHours.length;
    }

    @NonNull
    @Override
    public FastingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FastingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fasting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FastingViewHolder holder, final int position) {
        // fastingIconIds and titles are indexed by the same position, so both must be at least as
        // long as fastingHours.
        int hours = FastingConstants.fastingHours[position];
        holder.iv_icon.setImageResource(FastingConstants.fastingIconIds[position]);
        // 断食/进食小时数，如 16/8
        holder.tv_hours.setText(hours + "/" + (24 - hours));
        holder.tv_title.setText(titles[position]);
        holder.iv_lock.setVisibility(isLocked(position) ? View.VISIBLE : View.GONE);
        // The lambda captures position at bind time, so the listener receives that index.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(position));
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class FastingViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_icon;
        public ImageView iv_lock;
        public TextView tv_hours;
        public TextView tv_title;

        public FastingViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_lock = itemView.findViewById(R.id.iv_lock);
            tv_hours = itemView.findViewById(R.id.tv_hours);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
