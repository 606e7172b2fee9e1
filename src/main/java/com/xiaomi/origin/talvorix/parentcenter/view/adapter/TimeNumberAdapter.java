/*
 * Offers six fixed choices, "10" through "60", as selectable text cells and tracks one selected
 * position. A tap only reports its position to the registered OnItemClickListener2. The selection
 * moves only when the caller passes that position back through setSelectedPosition, which rebinds
 * every cell so the old and new cells both redraw.
 */
package com.xiaomi.origin.talvorix.parentcenter.view.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.talvorix.R;

import java.util.ArrayList;
import java.util.List;

public class TimeNumberAdapter extends RecyclerView.Adapter<TimeNumberAdapter.ViewHolder> {
    /**
     * Starts at 0, so "10" is selected until setSelectedPosition is called.
     */
    private int selectedPosition = 0;
    private List<String> numbers;

    {
        // The instance initializer runs before any constructor body, so the list exists before the
        // first getItemCount call.
        numbers = createNumbers();
    }

    private List<String> createNumbers() {
        List<String> numbers = new ArrayList<>();
        numbers.add("10");
        numbers.add("20");
        numbers.add("30");
        numbers.add("40");
        numbers.add("50");
        numbers.add("60");
        return numbers;
    }


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String number = numbers.get(position);
        holder.textView.setText(number);
        holder.textView.setSelected(selectedPosition == position);
        // Cells are enabled only while a listener exists. Setting a listener later does not
        // rebind, so cells already on screen stay disabled until the next bind.
        holder.textView.setEnabled(itemClickListener != null);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.time_number_item, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * The value is not checked against the six positions. A value outside 0..5 simply leaves no
     * cell selected.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public OnItemClickListener2 itemClickListener;




    @Override
    public int getItemCount() {
        return numbers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.time_number_textview);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getPosition());
            }
        }
    }



    public interface OnItemClickListener2 {
        public void onItemClick(View view, int postion);
    }
}
