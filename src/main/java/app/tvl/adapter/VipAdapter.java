/*
 * Shows VipBean entries in item_vip2 rows, each with an image taken from a drawable resource id
 * and a line of text. There are no click listeners, and it reads the list it was given at
 * construction.
 */
package app.tvl.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.VipBean;

import java.util.List;

public class VipAdapter extends RecyclerView.Adapter<VipAdapter.VipViewHolder> {
    private List<VipBean> vipList;

    public VipAdapter(List<VipBean> vipList) {
        this.vipList = vipList;
    }

    public static class VipViewHolder extends RecyclerView.ViewHolder {

        private ImageView picView;
        private TextView descView;

        public VipViewHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.pic_iv);
            descView = itemView.findViewById(R.id.tv_desc);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VipAdapter.VipViewHolder holder, int position) {
        // getPic() is used as a drawable resource id, so it must name an existing resource.
        holder.picView.setImageResource(vipList.get(position).getPic());
        holder.descView.setText(vipList.get(position).getText());
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows no rows, so a null list at construction does not break the
        // count.
        if (vipList != null && vipList.size() > 0) {
            return vipList.size();
        } else
            return 0;
    }

    @NonNull
    @Override
    public VipAdapter.VipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the parent's context, so no Context has to be passed in.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip2, parent, false);
        return new VipViewHolder(view);
    }
}
