/*
 * Draws one bar per daily record showing the hours fasted. A fast that crossed midnight is split
 * so that its after-midnight seconds count toward the next record. getFastingTime sums a record's
 * FastingData entries parsed from JSON, and it passes the carry-over through the shared
 * secondDayFasting field, both reading it for the current record and setting it for the next.
 * onBindViewHolder therefore clears the field, runs getFastingTime on the previous position only
 * to fill the carry, and then runs it on the bound position. A fast still in progress is measured
 * live through TimeUtils and matched to its entry by the start time saved in preferences.
 */
package app.tvl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.FastingData;
import com.vr9.cv62.tvl.bean.NutritionInfo;

import com.blankj.utilcode.util.SizeUtils;
import app.data.util.PrefsUtils;
import app.data.util.TimeUtils;

import java.util.List;

public class FastingHistogramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public List<NutritionInfo> records;
   public  Context context;
   /**
    * Goal in seconds, converted from hours in the constructor: a goal of 16 becomes 57600.
    */
   public int goalSeconds;
   public int mode;
   // second-day part of a fast that ran past midnight, added to the next record
   public int secondDayFasting=0;

    public FastingHistogramAdapter(Context context,List<NutritionInfo> records, int goal,int mode){
        Log.e("32214143","getTypeOfData:1 ");

       this.context=context;
        this.records =records;
        goalSeconds=goal*60*60;
        this.mode=mode;

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FastingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cycle_length, parent, false));
    }

    /**
     * Sums the fasting seconds for one record and also changes secondDayFasting, so the record
     * before it must be worked out just before it (as onBindViewHolder does).
     */
    public final int getFastingTime(int position){
        int fastingTime=0;
        if (records.size()!=0){
            NutritionInfo info=records.get(position);
            // Today is recognised by an exact string match between the record's date and the
            // formatted current time; every other record takes the past-day branch.
            if (info.getTime().equals(TimeUtils.formatDate(System.currentTimeMillis()))){

                if (secondDayFasting!=0){
                    fastingTime+=secondDayFasting;
                    secondDayFasting=0;
                }

                // With no fast running, only the first-day parts are summed, and no carry is set
                // for the next record.
                if (!TimeUtils.isFasting()) {
                    if (!TextUtils.isEmpty(info.getFasting())) {
                        List<FastingData> fastingDataList = new Gson().fromJson(info.getFasting(), new TypeToken<List<FastingData>>() {
                        }.getType());
                        if (fastingDataList != null && fastingDataList.size() != 0) {
                            for (FastingData f : fastingDataList) {
                                fastingTime += f.getFirstDdyFastingTime();
                            }
                        }
                    }
                }else {
                    if (!TextUtils.isEmpty(info.getFasting())) {
                        List<FastingData> fastingDataList = new Gson().fromJson(info.getFasting(), new TypeToken<List<FastingData>>() {
                        }.getType());
                        if (fastingDataList != null && fastingDataList.size() != 0) {
                            for (FastingData f : fastingDataList) {
                                // the fast still running counts with its current duration
                                if(f.getStartFastingTime()== PrefsUtils.getLong("fasting_start_time", 0L))
                                {
                                    // The live duration stands in for this entry's stored
                                    // first-day part and sets no carry.
                                    fastingTime +=TimeUtils.getFastingSeconds() ;

                                }else {
                                    fastingTime += f.getFirstDdyFastingTime();
                                    if (f.isTwoDay()==true){
                                        Log.e("234124141", "getTypeOfData: 1"+f.getSecondDdyFastingTime() );
                                        // This sets the carry even for today, but a bind only
                                        // reads the carry produced by the record just before the
                                        // bound one.
                                        secondDayFasting=f.getSecondDdyFastingTime();
                                    }
                                }
                            }
                        }
                    }
                }

            }else {

                // Past days add the carry-over from the record before this one.
                if (secondDayFasting!=0){
                    fastingTime+=secondDayFasting;
                    secondDayFasting=0;
                }

                if (!TextUtils.isEmpty(info.getFasting())){
                    List<FastingData> fastingDataList = new Gson().fromJson(info.getFasting(), new TypeToken<List<FastingData>>() {
                    }.getType());
                    if (fastingDataList!=null&&fastingDataList.size()!=0){
                        for (FastingData f:fastingDataList){
                            fastingTime+=f.getFirstDdyFastingTime();
                            if (f.isTwoDay()==true){
                                Log.e("234124141", "getTypeOfData: "+f.getSecondDdyFastingTime() );
                                // The carry is overwritten, not added to, so when several entries
                                // cross midnight only the last one's second-day time is passed on.
                                secondDayFasting=f.getSecondDdyFastingTime();
                                // a fast still running carries only the time since midnight
                                if (TimeUtils.isFasting() && f.getStartFastingTime()== PrefsUtils.getLong("fasting_start_time", 0L)) {
                                    // Example: a fast that has run 10h (36000s), with 2h (7200s)
                                    // of it before midnight, carries 28800s instead of the stored
                                    // second-day value.
                                    secondDayFasting=TimeUtils.getFastingSeconds()-f.getFirstDdyFastingTime();
                                }
                            }
                        }
                    }
                }
            }
        }
        Log.e("32214143","getTypeOfData:3 "+fastingTime);

        // Seconds, including any carry-over consumed at the start.
        return fastingTime;
    }
    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.e("32214143","getTypeOfData:2 "+TimeUtils.toDisplayDate(records.get(position).getTime()));

        ((FastingViewHolder)holder).dateText.setText(TimeUtils.toDisplayDate(records.get(position).getTime()));

        // Mode 0 uses a white date, a yellow bar and light value text; any other mode uses the
        // muted date, the histogram_s bar and the alternate value color.
        if (mode==0){
            ((FastingViewHolder)holder).dateText.setTextColor(Color.WHITE);
        }else {
            ((FastingViewHolder)holder).dateText.setTextColor(context.getResources().getColor(R.color.color_929397_60));
        }


        // The bar takes the after-midnight part of the fast of the bar before it, in whatever
        // order the bars are bound.
        secondDayFasting=0;
        // Position 0 has no earlier record, so it gets no carry. Example: if the previous record
        // holds a fast with 21600 second-day seconds and this one has 10800 of its own, the result
        // is 32400.
        if (position>0){
            getFastingTime(position-1);
        }
        // The label shows whole hours, truncated toward zero: 32400 seconds shows 9 and 5399 shows
        // 1.
        int fastingTime = getFastingTime(position);
        ((FastingViewHolder)holder).valueText.setText(fastingTime/60/60 +"");

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((FastingViewHolder)holder).histogramBar.getLayoutParams();

        if (fastingTime!=0){

            // Height is 80% of 200dp scaled by fastingTime/goalSeconds: 8h against a 16h goal
            // gives an 80dp bar, and time above the goal draws taller than the span.
            layoutParams.height = (int) ((SizeUtils.dp2px(200))*0.8 * (float) fastingTime / goalSeconds);

            if(mode == 0){
                ((FastingViewHolder)holder).histogramBar.setImageResource(R.drawable.histogram_yellow);
            }else {
                ((FastingViewHolder)holder).histogramBar.setImageResource(R.drawable.histogram_s);
            }


        }else {
            // A day with no fasting collapses the bar; its image is left as it was but hidden.
            layoutParams.height = 0;

        }

        if (mode == 0){
            ((FastingViewHolder)holder).valueText.setTextColor(context.getResources().getColor(R.color.color_ffffff_100));

        }else {
            ((FastingViewHolder)holder).valueText.setTextColor(context.getResources().getColor(R.color.color_F47D6A));
        }
        ((FastingViewHolder)holder).histogramBar.setLayoutParams(layoutParams);
    }

    /**
     * Caches the date label, value label and bar image from item_cycle_length, the same layout the
     * calorie histogram uses.
     */
    public class FastingViewHolder extends RecyclerView.ViewHolder{
        public TextView dateText;
        public TextView valueText;
        public ImageView histogramBar;
        public FastingViewHolder(View itemView) {
            super(itemView);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.rl_item_length);

            histogramBar = itemView.findViewById(R.id.iv_item_histogram_yellow);
            dateText = itemView.findViewById(R.id.tv_item_histogram);
            valueText = itemView.findViewById(R.id.tv_histogram_cycle);
        }
    }
}
