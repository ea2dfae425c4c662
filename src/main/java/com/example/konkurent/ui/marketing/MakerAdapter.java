package com.example.konkurent.ui.marketing;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.konkurent.R;

import java.util.List;

/**
 * Wraps the caller's list without copying it. The caller adds items and calls notifyDataSetChanged
 * itself.
 */
public class MakerAdapter extends RecyclerView.Adapter<MakerAdapter.MakerViewHolder> {

    private final List<Maker> makerList;
    private final MakerListener listener;
    int colorGreen = Color.rgb(144, 244, 144);
    /** The one row picked last; only it is shown green. */
    private Maker selected;

    public MakerAdapter(List<Maker> makerList, MakerListener listener) {
        this.makerList = makerList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MakerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_maker, parent, false);
        return new MakerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MakerViewHolder holder, int position) {
        Maker maker = makerList.get(position);
        holder.makerName.setText(maker.getName());
        // Set on every bind, so an earlier pick and a recycled row lose the green.
        holder.makerName.setBackgroundColor(maker == selected ? colorGreen : Color.TRANSPARENT);
        // With a null listener, rows are display only: a click neither highlights nor reports.
        holder.makerName.setOnClickListener(v -> {
            if(listener != null){
                // The row is marked green before the listener is told; the earlier pick is redrawn.
                holder.makerName.setBackgroundColor(colorGreen);
                selected = maker;
                notifyDataSetChanged();
                listener.select(maker);
            }
        });
    }

    @Override
    public int getItemCount() {
        return makerList.size();
    }

    public static class MakerViewHolder extends RecyclerView.ViewHolder {

        TextView makerName;

        public MakerViewHolder(@NonNull View itemView) {
            super(itemView);
            makerName = itemView.findViewById(R.id.makerName);
        }
    }
}
