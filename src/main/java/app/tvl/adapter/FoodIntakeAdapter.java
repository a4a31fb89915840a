/*
 * Lists eaten foods in a RecyclerView, one item_intake_info row per FoodInfo, showing its energy
 * in kilocalories and its name with the intake in grams. setFoodInfos swaps in a new list and
 * redraws every row.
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
import com.vr9.cv62.tvl.bean.FoodInfo;

import java.util.List;

public class FoodIntakeAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<FoodInfo> foodInfos;

    public FoodIntakeAdapter(Context context, List<FoodInfo> foodInfos) {
        this.context = context;
        this.foodInfos = foodInfos;
    }

    public void setFoodInfos(List<FoodInfo> foodInfos) {
        this.foodInfos = foodInfos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_intake_info, parent, false);
        return new FoodIntakeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FoodIntakeViewHolder viewHolder = (FoodIntakeViewHolder) holder;
        // Energy is printed as getNengliang returns it with a " 千卡" (kilocalorie) suffix; name and
        // intake are joined as "name/150克", where 克 means grams.
        viewHolder.calsView.setText(foodInfos.get(position).getNengliang()+" 千卡");
        viewHolder.nameView.setText(foodInfos.get(position).getName()+"/"+foodInfos.get(position).getIntake()+"克");
    }

    @Override
    public int getItemCount() {
        // foodInfos must be a non-null list before the RecyclerView lays out, since size() is
        // called on it directly.
        return foodInfos.size();
    }

    public class FoodIntakeViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView calsView;

        public FoodIntakeViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_item_name);
            calsView = view.findViewById(R.id.iv_item_cals);
        }
    }
}
