/*
 * Shows a list of SportNewestInfo rows, each with its name and required time, its calories and an
 * add control. A tap on the add control sends the row position to the SportItemListener's
 * onItemAdd. The list is stored as given, so callers that change it must notify the adapter.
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
import com.vr9.cv62.tvl.bean.SportNewestInfo;
import app.callback.SportItemListener;

import java.util.List;

/**
 * Declared with the raw ViewHolder type, so onBindViewHolder casts to SportViewHolder; only
 * holders made by onCreateViewHolder are valid.
 */
public class SportNewestAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SportNewestInfo> sportList;
    private SportItemListener listener;
    public SportNewestAdapter(Context context, List<SportNewestInfo> sportList, SportItemListener listener) {
        this.context = context;
        this.sportList = sportList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return sportList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SportViewHolder sportViewHolder = (SportViewHolder) holder;
        // Example: name Run with timeRequired 30 shows as Run/30分钟.
        sportViewHolder.nameView.setText(sportList.get(position).getName() + "/" + sportList.get(position).getTimeRequired() + "分钟");
        // Appending an empty string makes a String, so setText shows the value as text and does
        // not use an int overload.
        sportViewHolder.calsView.setText(sportList.get(position).getCals() + "");
        sportViewHolder.addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so it can be stale if rows are inserted
                // or removed without a rebind.
                listener.onItemAdd(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_search, parent, false);
        return new SportViewHolder(view);
    }

    public class SportViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView calsView;
        private TextView addView;

        public SportViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            calsView = itemView.findViewById(R.id.tv_size);
            addView = itemView.findViewById(R.id.tv_item_add);
            ConstraintLayout box = itemView.findViewById(R.id.csl_item_search);
        }

    }
}
