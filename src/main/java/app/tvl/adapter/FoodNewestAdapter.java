/*
 * Lists food entries in item_search rows, showing the name with the intake in grams and the energy
 * value. Taps are handed back to a SportItemListener by position: a tap on the row calls
 * onItemDetail, and a tap on the add view calls onItemAdd. The list is replaced through
 * setFoodList, which rebinds all rows.
 */
package app.tvl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.FoodNewestInfo;

import app.callback.SportItemListener;

import java.util.List;

public class FoodNewestAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<FoodNewestInfo> foodList;
    /**
     * Receives onItemDetail for a row tap and onItemAdd for a tap on the add view, both with the
     * row's list index.
     */
    public SportItemListener listener;

    public FoodNewestAdapter(Context context, List<FoodNewestInfo> foodList, SportItemListener listener) {
        this.context = context;
        this.foodList = foodList;
        this.listener = listener;
    }

    public void setFoodList(List<FoodNewestInfo> foodList) {
        this.foodList = foodList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
        return new SearchItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchItemViewHolder viewHolder = (SearchItemViewHolder) holder;
        viewHolder.nameView.setText(foodList.get(position).getName() + "/" + foodList.get(position).getIntake() + "克");
        viewHolder.sizeView.setText(foodList.get(position).getNengliang());
        // Listeners are set again on every bind, replacing those of the holder's previous item. A
        // reused holder therefore reports the position it was last bound to. Replacing the list
        // through setFoodList rebinds every row and refreshes these positions.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemDetail(position);
            }
        });
        viewHolder.addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAdd(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Must be non-null once the adapter is attached, since size() is read directly.
        return foodList.size();
    }

    public class SearchItemViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView sizeView;
        public TextView addView;
        public ConstraintLayout itemLayout;

        public SearchItemViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            sizeView = view.findViewById(R.id.tv_size);
            addView = view.findViewById(R.id.tv_item_add);
            itemLayout = view.findViewById(R.id.csl_item_search);
        }
    }
}
