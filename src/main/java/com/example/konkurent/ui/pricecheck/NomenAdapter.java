/*
 * Shows the fetched items in a RecyclerView, one row per list entry, reading the fragment's list
 * directly so its changes appear once the fragment notifies the adapter. Each row's button toggles
 * the item's mark: the row swaps its icon at once and hands the item to the listener, and the
 * fragment's listener updates STAN, from which the next bind draws the icon.
 */
package com.example.konkurent.ui.pricecheck;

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

public class NomenAdapter extends RecyclerView.Adapter<NomenAdapter.NomenViewHolder>{

    private final List<Nomen> nomenList;

    private final NomenAddListener listener;

    public NomenAdapter(List<Nomen> nomenList,NomenAddListener listener) {

        // The list is kept by reference, not copied, so the fragment's later inserts and moves
        // show up once it calls a notify method.
        this.nomenList = nomenList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public NomenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nomen, parent, false);
        return new NomenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NomenViewHolder holder, int position) {

        Nomen nomen = nomenList.get(position);

        holder.txtNomenName.setText(nomen.getNomenName());
        holder.txtNomenInfo.setText(nomen.getNomenInfo());
        holder.btnPlus.setFocusable(false);
        // A reused row shows this item's own mark.
        holder.btnPlus.setImageResource(nomen.getNomenStan() ? R.drawable.baseline_indeterminate_check_box_24 : R.drawable.baseline_add_box_24);
        // A new listener is set on every bind, so a recycled row acts on the item now bound to it,
        // captured here as nomen.
        holder.btnPlus.setOnClickListener(v -> {
            Log.d("listener","start");
            if (listener != null) {
                Log.d("listener","listener != null");
                Log.d("listener","v.getId()="+v.getId()+" R.id.btnPlus= "+R.id.btnPlus);
                if(v.getId() == R.id.btnPlus){
                    Log.d("listener","v.getId() == R.id.btnPlus");
                    // The choice uses STAN at click time; with a null listener the click changes
                    // nothing.
                    if(nomen.getNomenStan()){
                        holder.btnPlus.setImageResource(R.drawable.baseline_add_box_24);
                        listener.remove(nomen);
                    }else {
                        holder.btnPlus.setImageResource(R.drawable.baseline_indeterminate_check_box_24);
                        listener.add(nomen);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return nomenList.size();
    }

    public static class NomenViewHolder extends RecyclerView.ViewHolder {

        TextView txtNomenName;
        TextView txtNomenInfo;

        ImageView btnPlus;

        public NomenViewHolder(@NonNull View itemView) {
            super(itemView);
            txtNomenName = itemView.findViewById(R.id.nomenName);
            txtNomenInfo = itemView.findViewById(R.id.nomenInfo);
            btnPlus = itemView.findViewById(R.id.btnPlus);
        }
    }


}
