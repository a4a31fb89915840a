/*
 * Lists WaterRecord entries, showing each amount with an ml suffix next to its time text.
 * setRecords swaps in a new list and redraws every row. The list given to the constructor replaces
 * the initial empty one.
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
import com.vr9.cv62.tvl.bean.WaterRecord;

import java.util.ArrayList;
import java.util.List;

public class WaterRecordAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The empty list is replaced in the constructor; records must be non-null there and in
     * setRecords, because getItemCount calls size() on it.
     */
    private List<WaterRecord> records = new ArrayList<>();

    public WaterRecordAdapter(Context context, List<WaterRecord> records) {
        this.context = context;
        this.records = records;
    }

    public void setRecords(List<WaterRecord> records) {
        this.records = records;
        // Rebinds every row because the new list may differ in length and at any position.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WaterRecord r = records.get(position);
        RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
        // Example: a number of 250 shows as 250 ml.
        recordViewHolder.numberView.setText(r.getNumber() + " ml");
        recordViewHolder.timeView.setText(r.getTime());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the row with the constructor's context, not the parent's.
        return new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_water_record, parent, false));
    }


    public class RecordViewHolder extends RecyclerView.ViewHolder {

        private TextView timeView, numberView;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            numberView = itemView.findViewById(R.id.tv_number);
        }
    }
}
