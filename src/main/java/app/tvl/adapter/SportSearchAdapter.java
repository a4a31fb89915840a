/*
 * Lists exercise search results in the same item_search layout as the food search, showing the
 * name with getTimeRequired minutes and the cals value. Only the add button reacts, handing the
 * row position to the listener's onItemAdd. setSports replaces the list and rebinds every row.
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
import com.vr9.cv62.tvl.bean.SportData;

import app.callback.SportItemListener;

import java.util.List;

public class SportSearchAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SportData> sports;
    /**
     * The callback type is shared with the food lists, but this adapter calls only onItemAdd.
     */
    public SportItemListener listener;

    public SportSearchAdapter(Context context, List<SportData> sports, SportItemListener listener) {
        this.context = context;
        this.sports = sports;
        this.listener = listener;
    }

    public void setSports(List<SportData> sports) {
        this.sports = sports;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sports.size();
    }

    /**
     * Minutes come from getTimeRequired here, while the cart and record lists show getConsumeTime.
     * The cals number is concatenated into a String so that setText does not take it as a resource
     * id.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((SportSearchViewHolder) holder).getNameText().setText(sports.get(position).getName() + "/" + sports.get(position).getTimeRequired() + "分钟");
        ((SportSearchViewHolder) holder).getCalsText().setText(sports.get(position).getCals() + "");
        ((SportSearchViewHolder) holder).getAddButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemAdd(position);
            }
        });

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SportSearchViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search, parent, false));
    }

    /**
     * Holds the item_search views that each bind fills.
     */
    public class SportSearchViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView calsText;
        public TextView addButton;

        public SportSearchViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            // Reuses the tv_size view that the food search fills with its energy text.
            calsText = itemView.findViewById(R.id.tv_size);
            addButton = itemView.findViewById(R.id.tv_item_add);
            ConstraintLayout itemLayout = itemView.findViewById(R.id.csl_item_search);
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getCalsText() {
            return calsText;
        }

        public TextView getAddButton() {
            return addButton;
        }
    }
}
