/*
 * Shows Record entries as RecyclerView rows with code, name and formatted quantity. The list is
 * held by reference, so the owning fragment changes it in place and then calls the notify methods
 * to refresh the rows.
 */
package com.example.konkurent.ui.revision;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.konkurent.R;

import java.util.List;

public class RevisionAdapter extends RecyclerView.Adapter<RevisionAdapter.RevRecordViewHolder> {

    private final List<Record> recordList;

    public RevisionAdapter (List<Record> recordList){
        this.recordList = recordList;
    }

    @NonNull
    @Override
    public RevRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_revrec, parent,false);
        return new RevRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RevRecordViewHolder holder, int position) {
        // Binding through getKILK may rewrite a counted item's stored quantity to its whole-number
        // form.
        Record record = recordList.get(position);
        holder.code.setText(record.getCODE());
        holder.name.setText(record.getNAME());
        holder.count.setText(record.getKILK());
    }

    @Override
    public int getItemCount() {
       // Reads the live list, so the count follows changes the owner makes in place.
       return recordList.size();
    }

    public static class RevRecordViewHolder extends RecyclerView.ViewHolder {
        TextView code;
        TextView name;
        TextView count;

        public RevRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.recordCode);
            name = itemView.findViewById(R.id.recordName);
            count = itemView.findViewById(R.id.recordCount);
        }
    }
}
