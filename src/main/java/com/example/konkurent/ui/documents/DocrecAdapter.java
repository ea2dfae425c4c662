/*
 * Binds a list of Docrecord into RecyclerView rows inflated from item_docrec. Each row shows the
 * record's labelled info, quantity, price and sum texts. A tap on a row's edit button passes that
 * row's record to the DocrecListener given at construction.
 */
package com.example.konkurent.ui.documents;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.konkurent.R;

import java.util.List;

public class DocrecAdapter extends RecyclerView.Adapter<DocrecAdapter.DocrecViewHolder> {

    /**
     * Stored without copying, so the owner's changes to the list appear once the owner calls the
     * adapter's notify methods.
     */
    private final List<Docrecord> docrecordList;
    /**
     * May be null; edit taps are then only logged.
     */
    private final DocrecListener listener;

    public DocrecAdapter(List<Docrecord> docrecordList, DocrecListener listener) {
        this.docrecordList = docrecordList;
        this.listener =  listener;
    }

    /**
     * Caches the row's views once so binding does not search the layout again for each position.
     */
    public static class DocrecViewHolder extends RecyclerView.ViewHolder {
        TextView nomenName;
        TextView nomenInfo;
        TextView nomenPrice;
        TextView nomenSum;
        ImageView btnEdit;

        public DocrecViewHolder(View itemView) {
            super(itemView);
            this.nomenName = itemView.findViewById(R.id.nomenName);
            this.nomenInfo = itemView.findViewById(R.id.nomenInfo);
            this.nomenPrice = itemView.findViewById(R.id.nomenPrice);
            this.nomenSum = itemView.findViewById(R.id.nomenSum);
            this.btnEdit = itemView.findViewById(R.id.btnEdit);
        }
    }

    @NonNull
    @Override
    public DocrecViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_docrec, parent, false);
        return new DocrecViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DocrecViewHolder holder, int position) {
        final Docrecord docrec = this.docrecordList.get(position);
        holder.nomenName.setText(docrec.getDocrecInfo());
        holder.nomenInfo.setText(docrec.getQnt());
        holder.nomenPrice.setText(docrec.getPrice());
        holder.nomenSum.setText(docrec.getSum());
        // Keeps the edit button out of focus traversal so it does not take focus from the row.
        holder.btnEdit.setFocusable(false);
        // The lambda captures the record bound now, and rebinding a recycled row replaces it, so a
        // tap always reports the row's current record.
        holder.btnEdit.setOnClickListener(view -> {
            Log.d("listener", "edit");
                    if (listener != null) {
                        listener.edit(docrec);
                    }
                }
        );

    }

    @Override
    public int getItemCount() {
        return this.docrecordList.size();
    }
}
