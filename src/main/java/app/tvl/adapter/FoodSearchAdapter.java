/*
 * Lists food search results, each row showing the food name per 100g and its getNengliang text. A
 * tap on the row reports its position to the listener's onItemDetail, and the add button reports
 * it to onItemAdd, so the listener has to map that position back to its own list. setFoods swaps
 * in a whole new list and rebinds every row.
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
import com.vr9.cv62.tvl.bean.FoodInfo;

import app.callback.SportItemListener;

import java.util.List;

public class FoodSearchAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<FoodInfo> foods;
    /**
     * Receives clicks as positions only, and it is called without a null check.
     */
    public SportItemListener listener;

    public FoodSearchAdapter(Context context, List<FoodInfo> foods, SportItemListener listener) {
        this.context = context;
        this.foods = foods;
        this.listener = listener;
    }

    public void setFoods(List<FoodInfo> foods) {
        this.foods = foods;
        // A full refresh rebinds every row, which also reinstalls the click handlers with the
        // current positions.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return foods.size();
    }

    /**
     * The click handlers capture the position at bind time; they stay in step with the data as
     * long as the list changes only through setFoods, which rebinds every row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((FoodSearchViewHolder) holder).getNameText().setText(foods.get(position).getName() + "/100g");
        ((FoodSearchViewHolder) holder).getSizeText().setText(foods.get(position).getNengliang());
        ((FoodSearchViewHolder) holder).getItemLayout().setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                listener.onItemDetail(position);
            }
        });
        ((FoodSearchViewHolder) holder).getAddButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemAdd(position);
            }
        });

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's.
        return new FoodSearchViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search, parent, false));
    }

    /**
     * Holds the views of item_search; each getter returns the matching field.
     */
    public class FoodSearchViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView sizeText;
        public TextView addButton;
        public ConstraintLayout itemLayout;

        public FoodSearchViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            sizeText = itemView.findViewById(R.id.tv_size);
            addButton = itemView.findViewById(R.id.tv_item_add);
            itemLayout = itemView.findViewById(R.id.csl_item_search);
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getSizeText() {
            return sizeText;
        }

        public ConstraintLayout getItemLayout() {
            return itemLayout;
        }

        public TextView getAddButton() {
            return addButton;
        }
    }
}
