/*
 * Draws a bar chart as a RecyclerView: one item_cycle_length bar per NutritionInfo entry, labelled
 * with TimeUtils.toDisplayDate of its time, for the nutrient chosen by mode. getIntakeValue and
 * getTargetValue take the matching intake and limit from the same entry. onBindViewHolder sizes
 * the bar against maxIntake. It picks the bar image and text colour by whether the intake is above
 * that limit. Mode 0 uses white date text and the others use grey.
 */
package app.tvl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.NutritionInfo;

import com.blankj.utilcode.util.SizeUtils;
import app.data.util.TimeUtils;

import java.util.List;

public class NutritionHistogramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<NutritionInfo> nutritionList;
    /**
     * The intake that maps to 80% of the bar area; it must be positive for the height formula to
     * give a finite size.
     */
    public int maxIntake;
    /**
     * Any other value reads calories and the calorie limit like 0, but is coloured like 3 when at
     * or below the limit.
     */
    public int mode;//0卡路里，1碳水千卡，2蛋白质，3脂肪，4营养素

    public NutritionHistogramAdapter(Context context, List<NutritionInfo> nutritionList, int maxIntake, int mode) {
        this.context = context;
        this.nutritionList = nutritionList;
        this.maxIntake = maxIntake;
        this.mode = mode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cycle_length, parent, false);
        return new HistogramViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HistogramViewHolder viewHolder = (HistogramViewHolder) holder;
        viewHolder.timeView.setText(TimeUtils.toDisplayDate(nutritionList.get(position).getTime()));
        // Date text is white only in mode 0; every other mode uses the grey colour resource.
        viewHolder.timeView.setTextColor(mode == 0? Color.WHITE : context.getResources().getColor(R.color.color_929397_60));
        viewHolder.valueView.setText(getIntakeValue(position)+"");
        //设置柱条颜色
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.histogramView.getLayoutParams();
        // Zero intake takes the else branch: the bar collapses to height 0 and keeps whatever
        // image it had, which cannot show at that height.
        if(getIntakeValue(position) != 0){
            // The bar reaches 80% of 150 dp when intake equals maxIntake. For example, with 150 dp
            // at 450 px, intake 1000 and maxIntake 2000 give 450 × 0.8 × 0.5 = 180 px. Intakes
            // above maxIntake give taller bars, and the int cast truncates the fraction.
            lp.height = (int) ((SizeUtils.dp2px(150)*0.8)*getIntakeValue(position)/(float) maxIntake);
            // Only a strictly greater intake counts as over the limit; an intake equal to the
            // target keeps the normal colours.
            if(getIntakeValue(position) > getTargetValue(position)){
                // Over the limit, every mode except 0 shares the histogram_s image and one text
                // colour, while mode 0 turns red.
                if(mode != 0){
                    viewHolder.histogramView.setImageResource(R.drawable.histogram_s);
                    viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.color_F47D6A));
                }else{
                    viewHolder.histogramView.setImageResource(R.drawable.histogram_red);
                    viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.color_FFB5A9));
                }
            }else{
                if(mode == 0){
                    viewHolder.histogramView.setImageResource(R.drawable.histogram_yellow);
                    viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.white));
                }else if(mode == 1){
                    viewHolder.histogramView.setImageResource(R.drawable.histogram_tanshui);
                    viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.color_FFCE73));
                }else if(mode == 2){
                    viewHolder.histogramView.setImageResource(R.drawable.histogram_protein);
                    viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.color_7CD7E2));
                }else if(mode == 4){
                    viewHolder.histogramView.setImageResource(R.drawable.histogram_yinshi);
                    viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.color_ffc65d_100));
                }else{
                    viewHolder.histogramView.setImageResource(R.drawable.histogram_red);//脂肪的颜色也用这个
                    viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.color_FFB5A9));
                }
            }
        }else{
            lp.height = 0;
            // Text colour still follows mode when there is no bar, so an empty day's 0 label
            // matches its series.
            if(mode == 0){
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.white));
            }else if(mode == 1){
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.color_FFCE73));
            }else if(mode == 2){
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.color_7CD7E2));
            }else if(mode == 4){
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.color_ffc65d_100));
            }else{
                viewHolder.valueView.setTextColor(context.getResources().getColor(R.color.color_FFB5A9));//脂肪的颜色也用这个
            }
        }
        // lp was edited in place; setting it back makes the view lay out again with the new
        // height.
        viewHolder.histogramView.setLayoutParams(lp);
    }

    @Override
    public int getItemCount() {
        return nutritionList.size();
    }

    /**
     * Mode 4 adds protein, carbohydrate and fat intake, e.g. 60 + 200 + 50 = 310. getTargetValue
     * compares that total against the sum of the three daily targets.
     */
    public final int getIntakeValue(int position){
        int intakeValue;
        if(mode == 0){
            intakeValue = nutritionList.get(position).getIntakeCals();
        }else if(mode == 1){
            intakeValue = nutritionList.get(position).getCarbohydrates();
        }else if(mode == 2){
            intakeValue = nutritionList.get(position).getProtein();
        }else if(mode == 3){
            intakeValue = nutritionList.get(position).getFat();
        }else if(mode == 4){
            intakeValue = nutritionList.get(position).getProtein() + nutritionList.get(position).getCarbohydrates()
                    + nutritionList.get(position).getFat();
        }else{
            intakeValue = nutritionList.get(position).getIntakeCals();
        }
        return intakeValue;
    }

    /**
     * Mirrors getIntakeValue branch by branch, so each intake is checked against the limit of the
     * same nutrient; for mode 0 that limit is getHighestIntake.
     */
    public final int getTargetValue(int position){//蛋白质不超过这个值就不会变颜色
        int targetValue;
        if(mode == 0){
            targetValue = nutritionList.get(position).getHighestIntake();
        }else if(mode == 1){
            targetValue = nutritionList.get(position).getDailyCarbohydrates();
        }else if(mode == 2){
            targetValue = nutritionList.get(position).getDailyProtein();
        }else if(mode == 3){
            targetValue = nutritionList.get(position).getDailyFat();
        }else if(mode == 4){//营养素，总碳蛋脂
            targetValue = nutritionList.get(position).getDailyProtein() + nutritionList.get(position).getDailyCarbohydrates()
                    + nutritionList.get(position).getDailyFat();
        }else{
            targetValue = nutritionList.get(position).getHighestIntake();
        }
        return targetValue;
    }

    public class HistogramViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView;
        public TextView valueView;
        public ImageView histogramView;

        public HistogramViewHolder(View view) {
            super(view);
            RelativeLayout item_length = view.findViewById(R.id.rl_item_length);
            histogramView = view.findViewById(R.id.iv_item_histogram_yellow);
            timeView = view.findViewById(R.id.tv_item_histogram);
            valueView = view.findViewById(R.id.tv_histogram_cycle);
        }
    }
}
