/*
 * Lists the exercises chosen so far, each row showing the name, its consume time in minutes and
 * its cals value. Only the clean icon reacts to taps, passing the row position to the listener's
 * onItemAdd; the row itself has no click handler. setSports replaces the list and rebinds every
 * row, which also refreshes the positions the handlers captured.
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
import com.vr9.cv62.tvl.bean.SportData;

import app.callback.SportItemListener;

import java.util.ArrayList;
import java.util.List;

public class ShoppingSportAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Overwritten by the constructor's argument; the initial empty list only holds until then.
     */
    public List<SportData> sports = new ArrayList<>();
    public SportItemListener listener;

    public ShoppingSportAdapter(Context context, List<SportData> sports, SportItemListener listener) {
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
     * TextView.setText has no numeric overload other than an int resource id, so the cals value is
     * turned into a String before it is shown.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        ((ShoppingSportViewHolder) holder).getNameText().setText(sports.get(position).getName() + "/" + sports.get(position).getConsumeTime() + "分钟");
        ((ShoppingSportViewHolder) holder).getSizeText().setText(sports.get(position).getCals() + "" );
        ((ShoppingSportViewHolder) holder).getCleanIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemAdd(position);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShoppingSportViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shopping_cart, parent, false));
    }

    /**
     * Shares item_shopping_cart with the food cart list but attaches no handler to the row layout.
     */
    public class ShoppingSportViewHolder extends RecyclerView.ViewHolder{
        public TextView nameText;
        public TextView sizeText;
        public ImageView cleanIcon;

        public ShoppingSportViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            sizeText = itemView.findViewById(R.id.tv_size);
            cleanIcon = itemView.findViewById(R.id.iv_clean);
            ConstraintLayout itemLayout = itemView.findViewById(R.id.csl_item_search);
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getSizeText() {
            return sizeText;
        }

        public ImageView getCleanIcon() {
            return cleanIcon;
        }
    }
}
