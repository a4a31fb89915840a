/*
 * Shows four fixed water-amount tabs and passes the label text of the tapped tab to a TabListener.
 * The labels come only from the tabs array, and only that text is passed.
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

public class WaterTabAdapter extends RecyclerView.Adapter {

    private Context context;
    private TabListener listener;
    /**
     * The labels carry the ml suffix, so a listener receives text such as 500ml and must strip the
     * suffix to get a number.
     */
    private String[] tabs = new String[]{"150ml", "250ml", "500ml", "1000ml"};

    public WaterTabAdapter(Context context, TabListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Fixed at 4 to match the length of the tabs array; change both together or binding goes
        // out of bounds.
        return 4;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TabViewHolder tabViewHolder = (TabViewHolder) holder;
        tabViewHolder.numberView.setText(tabs[position]);
        // The label is read from the view at tap time, not from the position, so the value passed
        // is exactly what the row shows.
        tabViewHolder.itemView.setOnClickListener(view -> listener.onTabSelected(((TabViewHolder) holder).numberView.getText().toString()));
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabViewHolder(LayoutInflater.from(context).inflate(R.layout.item_water_tab, parent, false));
    }

    /**
     * Implemented by whatever receives the tab taps.
     */
    public interface TabListener {
        void onTabSelected(String tab);
    }
    public class TabViewHolder extends RecyclerView.ViewHolder {

        private TextView numberView;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.tv_number);
        }
    }
}
