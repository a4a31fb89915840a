/*
 * Lists the foods chosen so far, each row showing the name, the intake with a grams unit and the
 * getNengliang text. A tap on the row reports its position to onItemDetail, and the clean icon
 * reports it to onItemAdd, so the clean icon triggers the listener's add callback here. The
 * listener receives positions only, and setFoods replaces the list and rebinds every row.
 */
package app.tvl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.FoodInfo;

import app.callback.SportItemListener;

import java.util.ArrayList;
import java.util.List;

public class ShoppingFoodAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The constructor replaces this empty list with its own argument, so a null argument leaves
     * the field null and getItemCount would throw.
     */
    public List<FoodInfo> foods = new ArrayList<>();
    public SportItemListener listener;

    public ShoppingFoodAdapter(Context context, List<FoodInfo> foods, SportItemListener listener) {
        this.context = context;
        this.foods = foods;
        this.listener = listener;
    }

    public void setFoods(List<FoodInfo> foods) {
        this.foods = foods;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return foods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Read once and reused for both labels and the same row.
        FoodInfo food = foods.get(position);
        ((ShoppingFoodViewHolder) holder).getNameText().setText(food.getName() + "/" + food.getIntake() + "克");
        ((ShoppingFoodViewHolder) holder).getSizeText().setText(food.getNengliang());
        ((ShoppingFoodViewHolder) holder).getItemLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemDetail(position);
            }
        });
        ((ShoppingFoodViewHolder) holder).getCleanIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same callback that the add buttons of the search lists fire.
                listener.onItemAdd(position);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates item_shopping_cart, the layout that ShoppingSportAdapter also uses.
        return new ShoppingFoodViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shopping_cart, parent, false));
    }

    /**
     * Holds the views of item_shopping_cart; csl_item_search is looked up as the tappable row.
     */
    public class ShoppingFoodViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView sizeText;
        public ImageView cleanIcon;
        public ConstraintLayout itemLayout;

        public ShoppingFoodViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            sizeText = itemView.findViewById(R.id.tv_size);
            cleanIcon = itemView.findViewById(R.id.iv_clean);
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

        public ImageView getCleanIcon() {
            return cleanIcon;
        }
    }
}
