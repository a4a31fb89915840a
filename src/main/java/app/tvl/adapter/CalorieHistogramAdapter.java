/*
 * Draws one vertical bar per daily record, showing either water intake or calories burned by
 * exercise, depending on mode. onBindViewHolder asks getAmount for the day's value, writes it as
 * the bar's label and scales the bar's height against goal. It switches drawables and text colors
 * by mode, by showCalories and by whether the amount passes getDailyLimit. getAmount keeps its
 * running total in the shared sportCalories field, so the field is reset on every call and only
 * means something right after one.
 */
package app.tvl.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.SportData;

import com.blankj.utilcode.util.SizeUtils;
import app.data.util.TimeUtils;

import java.util.List;

public class CalorieHistogramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied: the item count and every bind read it directly, so the
     * adapter must be notified after the list changes.
     */
    public List<NutritionInfo> records;

    /**
     * The amount that fills 80% of the 220dp bar span; see the height formula in onBindViewHolder.
     */
    public int goal;
    /**
     * 0 shows each record's daily water; any other value shows its summed exercise calories.
     */
    public int mode;
    public Context context;
    public int sportCalories;
    /**
     * Chooses between the two color schemes in onBindViewHolder.
     */
    public boolean showCalories;
    public CalorieHistogramAdapter(Context context,List<NutritionInfo> records, int goal,int mode,boolean showCalories){
        this.context=context;
        this.records =records;
        this.goal=goal;
        this.mode=mode;
        this.showCalories=showCalories;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistogramViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cycle_length, parent, false));
    }
    // fixed daily limit; values above it are drawn in the warning style
    public final int getDailyLimit(int position){

        return 2500;
    }

    /**
     * Water mode returns the stored value as it is. Otherwise it parses the record's sportConsume
     * JSON into SportData items with Gson and adds up their cals; a null record or a blank string
     * gives 0. The JSON is parsed again on every call, and onBindViewHolder calls this several
     * times per row.
     */
    public final int getAmount(int position){
        if (mode==0){
            return records.get(position).getDailyWater();
        }else {
            // Cleared first because the field still holds the previous row's total between calls.
            sportCalories=0;
            if (records.size()!=0){
                NutritionInfo nutritionInfo = records.get(position);
                if (nutritionInfo!=null&&!TextUtils.isEmpty(nutritionInfo.getSportConsume())){
                    List<SportData> sportDataList = new Gson().fromJson(nutritionInfo.getSportConsume(), new TypeToken<List<SportData>>() {}.getType());
                    for (int i=0;i<sportDataList.size();i++){
                        sportCalories+=sportDataList.get(i).getCals();
                    }
                }
            }

            return sportCalories;
        }
    }
    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((HistogramViewHolder)holder).dateText.setText(TimeUtils.toDisplayDate(records.get(position).getTime()));


        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((HistogramViewHolder)holder).histogramBar.getLayoutParams();

        if (showCalories){
            ((HistogramViewHolder)holder).dateText.setTextColor(context.getResources().getColor(R.color.color_ffffff_100));
            ((HistogramViewHolder)holder).valueText.setText(getAmount(position)+"");
            if (getAmount(position)!=0){

                // Height is 80% of 220dp scaled by amount/goal and truncated to whole pixels. With
                // goal 2000 and amount 1000 the bar is 88dp tall, and an amount above goal draws
                // taller than the span.
                layoutParams.height = (int) ((SizeUtils.dp2px(220))*0.8 * (float) getAmount(position) / goal);

                if (mode==0){
                    // Only water mode checks the limit. For example, 2600 switches to the
                    // histogram_s drawable and the alternate text color, while exactly 2500 stays
                    // normal because the test is strictly greater.
                    if (getAmount(position)>getDailyLimit(position)){
                        ((HistogramViewHolder)holder).histogramBar.setImageResource(R.drawable.histogram_s);
                        ((HistogramViewHolder)holder).valueText.setTextColor(context.getResources().getColor(R.color.color_F47D6A));

                    }else if (mode==0){
                        ((HistogramViewHolder)holder).histogramBar.setImageResource(R.drawable.histogram_yellow);
                        ((HistogramViewHolder)holder).valueText.setTextColor(context.getResources().getColor(R.color.white));
                    }
                }else {
                    ((HistogramViewHolder)holder).histogramBar.setImageResource(R.drawable.histogram_yellow);
                    ((HistogramViewHolder)holder).valueText.setTextColor(context.getResources().getColor(R.color.white));
                }

            }else {
                // A zero amount collapses the bar and sets no drawable, so any image left from a
                // recycled row is hidden by the zero height.
                layoutParams.height = 0;
                ((HistogramViewHolder)holder).valueText.setTextColor(context.getResources().getColor(R.color.white));
            }
        }else {



            ((HistogramViewHolder)holder).dateText.setTextColor(context.getResources().getColor(R.color.color_929397_60));

            ((HistogramViewHolder)holder).valueText.setText(getAmount(position)+"");
            if (getAmount(position)!=0){
                layoutParams.height = (int) ((SizeUtils.dp2px(220))*0.8 * (float) getAmount(position) / goal);

                if (mode==0){
                    if (getAmount(position)>getDailyLimit(position)){
                        ((HistogramViewHolder)holder).histogramBar.setImageResource(R.drawable.histogram_s);
                        ((HistogramViewHolder)holder).valueText.setTextColor(context.getResources().getColor(R.color.color_F47D6A));

                    }else if (mode==0){
                        ((HistogramViewHolder)holder).histogramBar.setImageResource(R.drawable.histogram_water);

                        ((HistogramViewHolder)holder).valueText.setTextColor(context.getResources().getColor(R.color.color_2cc1c0_100));

                    }
                }else {
                    ((HistogramViewHolder)holder).histogramBar.setImageResource(R.drawable.histogram_sport);
                    ((HistogramViewHolder)holder).valueText.setTextColor(context.getResources().getColor(R.color.color_887cc8_100));
                }

            }else {

                layoutParams.height = 0;

                // Even with no bar, the value label keeps the mode's color, so the "0" matches the
                // rest of its chart.
                if (mode!=0){
                    ((HistogramViewHolder)holder).valueText.setTextColor(context.getResources().getColor(R.color.color_887cc8_100));

                }else {
                    ((HistogramViewHolder)holder).valueText.setTextColor(context.getResources().getColor(R.color.color_2cc1c0_100));

                }
            }
        }

        ((HistogramViewHolder)holder).histogramBar.setLayoutParams(layoutParams);
    }

    /**
     * Caches the three views of item_cycle_length that each bind updates: the date label, the
     * value label and the bar image.
     */
    public class HistogramViewHolder extends RecyclerView.ViewHolder{
        public TextView dateText;
        public TextView valueText;
        public ImageView histogramBar;
        public HistogramViewHolder(View itemView) {
            super(itemView);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.rl_item_length);

            histogramBar = itemView.findViewById(R.id.iv_item_histogram_yellow);
            dateText = itemView.findViewById(R.id.tv_item_histogram);
            valueText = itemView.findViewById(R.id.tv_histogram_cycle);
        }
    }
}
