/*
 * Shows saved exercise entries read-only: each row gives the calories with a kcal unit and the
 * name with its consume time in minutes. There is no click handling; setSports swaps in a new list
 * and rebinds all rows.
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
import com.vr9.cv62.tvl.bean.SportData;

import java.util.List;

public class SportRecordAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Held by reference and replaced only through the constructor or setSports.
     */
    public List<SportData> sports;

    public SportRecordAdapter(Context context, List<SportData> sports) {
        this.context = context;
        this.sports = sports;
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
     * Both labels read the same SportData at the bound position. The time shown is getConsumeTime,
     * not the getTimeRequired that the search list uses.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((SportRecordViewHolder) holder).getCalsText().setText(sports.get(position).getCals() + " 千卡");
        ((SportRecordViewHolder) holder).getNameText().setText(sports.get(position).getName()+"/"+sports.get(position).getConsumeTime()+"分钟");

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SportRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_intake_info, parent, false));
    }

    /**
     * Caches the two labels of item_intake_info.
     */
    public class SportRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView calsText;

        public SportRecordViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_item_name);
            calsText = itemView.findViewById(R.id.iv_item_cals);
        }

        public TextView getCalsText() {
            return calsText;
        }

        public TextView getNameText() {
            return nameText;
        }
    }
}
