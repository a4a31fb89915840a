/*
 * Feeds a RecyclerView from one of three lists chosen by recordType: water, fasting or sport
 * records, each row using item_detail_record. getItemCount and onBindViewHolder both branch on
 * recordType, so the lists and the type change together through setRecords, which rebinds every
 * row. The helpers turn timestamps, second counts and minute counts into text such as "1h05m" or
 * "08:00~20:00". A fast still in progress is shown with values taken from the clock at bind time.
 */
package app.tvl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.FastingData;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.WaterRecord;

import app.data.util.PrefsUtils;
import app.data.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DetailRecordAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<WaterRecord> waterRecords;
    public List<FastingData> fastingRecords;
    public List<SportData> sportRecords;
    /**
     * Any value other than 0 or 1 is treated as sport by both getItemCount and onBindViewHolder.
     */
    public int recordType;//0喝水，1断食，2运动

    public static String[] fastingTypeNames = {"昼夜断食法", "间歇性断食法"};

    public DetailRecordAdapter(Context context, @NonNull List<WaterRecord> waterRecords, @NonNull List<FastingData> fastingRecords,
                               @NonNull List<SportData> sportRecords, int recordType) {
        this.context = context;
        this.waterRecords = waterRecords;
        this.fastingRecords = fastingRecords;
        this.sportRecords = sportRecords;
        this.recordType = recordType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_detail_record,parent,false);
        return new DetailViewHolder(view);
    }

    @Override
    public int getItemCount() {
        int result = 0;
        if(recordType == 0){
            result = waterRecords.size();
        }else if(recordType == 1){
            result = fastingRecords.size();
        }else{
            result = sportRecords.size();
        }
        return result;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DetailViewHolder viewHolder = (DetailViewHolder) holder;
        // The view with id view is hidden only for fasting rows. It is set on every bind so that a
        // holder reused after a type change shows the right state.
        viewHolder.view.setVisibility(recordType == 1 ? View.GONE : View.VISIBLE);
        if(recordType == 0){
            WaterRecord data = waterRecords.get(position);
            viewHolder.tvNumber.setText(data.getNumber() + " ml");
            viewHolder.tvTitle.setText(data.getTime());
            // Water rows have no time line; the other branches make tvTime visible again because
            // holders are reused.
            viewHolder.tvTime.setVisibility(View.GONE);
        }else if(recordType == 1){
            viewHolder.tvTime.setVisibility(View.VISIBLE);
            FastingData data = fastingRecords.get(position);
            viewHolder.tvTitle.setText(fastingTypeNameOf(data.getFastingLong()));
            // A record is treated as the fast in progress only when fasting is active and its
            // start equals the value stored under "fasting_start_time". The elapsed time and the
            // end of the range then come from the current clock instead of the stored end.
            if (TimeUtils.isFasting() && data.getStartFastingTime() == PrefsUtils.getLong("fasting_start_time", 0L)) {
                viewHolder.tvTime.setText(formatElapsedSince(data.getStartFastingTime()));
                viewHolder.tvNumber.setText(formatStartToNow(data.getStartFastingTime(), data.getEndFastingTime()));
            } else {
                // Finished fasts show the sum of the two stored durations, read as seconds, e.g.
                // 3600 + 1800 gives "1h30m".
                viewHolder.tvTime.setText(formatDurationSeconds(data.getFirstDdyFastingTime() + data.getSecondDdyFastingTime()));
                viewHolder.tvNumber.setText(formatTimeRange(data.getStartFastingTime(), data.getEndFastingTime()));
            }
        }else{
            viewHolder.tvTime.setVisibility(View.VISIBLE);
            SportData data = sportRecords.get(position);
            viewHolder.tvNumber.setText( data.getCals()+"");
            viewHolder.tvTitle.setText(data.getName());
            // consumeTime is read as minutes, e.g. 95 gives "1h35m".
            viewHolder.tvTime.setText( formatHoursMinutes(data.getConsumeTime())+"");
        }
    }

    public void setRecords(@NonNull List<WaterRecord> waterRecords, @NonNull List<FastingData> fastingRecords,
                           @NonNull List<SportData> sportRecords, int recordType) {
        this.waterRecords = waterRecords;
        this.fastingRecords = fastingRecords;
        this.sportRecords = sportRecords;
        this.recordType = recordType;
        notifyDataSetChanged();
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public TextView tvTitle;
        public TextView tvTime;
        public TextView tvNumber;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvNumber = itemView.findViewById(R.id.tv_number);
        }
    }

    public final String fastingTypeNameOf(int fastingType) {
        return fastingType == 12 ? fastingTypeNames[0] : fastingTypeNames[1];
    }

    public final String formatElapsedSince(long startedAt) {
        Date date1 = new Date(startedAt);
        Date date2 = new Date();
        Calendar a = Calendar.getInstance();
        a.setTime(date1);
        a.set(Calendar.MILLISECOND, 0);
        Calendar b = Calendar.getInstance();
        b.setTime(date2);
        b.set(Calendar.MILLISECOND, 0);
        // Milliseconds are cleared on both instants before subtracting, so the gap is whole
        // seconds; a start 2 h 5 min 30 s ago gives 7530 s, which is shown as "2h05m".
        int seconds = (int) ((b.getTime().getTime() - a.getTime().getTime()) / 1000);

        return "" + (seconds / 60) / 60 + "h" + ((seconds / 60) % 60 < 10 ? "0" + (seconds / 60) % 60 : (seconds / 60) % 60) + "m";
    }

    public final String formatDurationSeconds(int seconds) {
        // Hours are not padded and minutes get a leading zero below 10. For example, 4500 s is 75
        // min, giving "1h15m", while 59 s gives "0h00m".
        return "" + (seconds / 60) / 60 + "h" + ((seconds / 60) % 60 < 10 ? "0" + (seconds / 60) % 60 : (seconds / 60) % 60) + "m";
    }

    public final String formatHoursMinutes(int minutes) {
        // Same layout from a minute count: 125 gives "2h05m", and minutes above 60 roll into the
        // hour part with no day limit.
        return "" + (minutes / 60) + "h" + (minutes % 60 < 10 ? "0" + minutes % 60 : minutes % 60) + "m";
    }

    public final String formatTimeRange(long startedAt, long endedAt) {
        Date startDate = new Date(startedAt);
        Date endDate = new Date(endedAt);
        // HH:mm uses the default time zone and a 24-hour clock, with no date, so a range crossing
        // midnight reads e.g. "22:00~06:00".
        SimpleDateFormat sd = new SimpleDateFormat("HH:mm");
        return sd.format(startDate) + "~" + sd.format(endDate);
    }

    /**
     * The second argument is not read; the range always ends at the current time, matching the
     * live elapsed value from formatElapsedSince.
     */
    public final String formatStartToNow(long startedAt, long ignoredEndedAt) {
        Date startDate = new Date(startedAt);
        Date nowDate = new Date();
        SimpleDateFormat sd = new SimpleDateFormat("HH:mm");
        return sd.format(startDate) + "~" + sd.format(nowDate);
    }
}
