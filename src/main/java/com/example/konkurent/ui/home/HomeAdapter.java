/*
 * Binds the store list to RecyclerView cards, showing the three sums only for rows with a positive
 * out_sum, and keeps exactly one card tinted as selected. The first bind of the saved base id
 * claims the tint. After that a tap moves it: the adapter calls the listener, then redraws the old
 * and new positions. The list is held by reference, so the caller can fill it after construction
 * and then notify the adapter.
 */
package com.example.konkurent.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.konkurent.R;
import com.example.konkurent.ui.settings.SettingSet;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.DatabaseViewHolder> {
    /**
     * Same list instance the fragment fills after creating the adapter; this class never modifies
     * it.
     */
    private final List<Database> databaseList;
    private final DatabaseListener listener;
    /**
     * NO_POSITION means nothing is highlighted yet; the first bound row whose id equals the saved base id
     * then claims the highlight.
     */
    private int lastSelectedPosition = RecyclerView.NO_POSITION;
    private final Context context;

    /**
     * Created once; each bind reads the saved base id from it to decide the initial highlight.
     */
    private final SettingSet server_setting;

    public HomeAdapter(List<Database> databaseList, DatabaseListener listener, Context context) {
        this.databaseList = databaseList;
        this.listener = listener;
        this.context = context;
        this.server_setting = new SettingSet(context);
    }

    @Override
    public DatabaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop, parent, false);
        return new DatabaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DatabaseViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Database database = databaseList.get(position);

        holder.shopName.setText(database.getServer_title());
        holder.shopAdr.setText(database.getBase_title());

        // Rows with an out_sum of zero or less hide every summary view and show only the server
        // and base titles.
        if(database.getOut_sum() > 0) {
            holder.setVisible();
            // "%,.0f" rounds to whole units with locale grouping, for example 12345.6 becomes
            // "12,346₴" where the default locale groups with commas.
            holder.relase.setText(String.format("%,.0f", database.getOut_sum()) + "₴");
            holder.middle.setText(String.format("%,.0f", database.getMiddle_sum()) + "₴");
            // Only the rest sum swaps commas for spaces, so 12345.6 shows as "12 346₴" while the
            // other two sums keep their separators.
            holder.rest.setText(String.format("%,.0f", database.getRest_sum()).replace(',', ' ') + "₴");
            holder.lastUpd.setText("Оновлено: "+database.getLast_upd());
        }else{
            holder.setGone();
        }

        // Once a position is stored, this branch no longer runs, so later binds of the saved id do
        // not move the highlight.
        if(lastSelectedPosition == RecyclerView.NO_POSITION && database.getId() == server_setting.getBase_id()){
            holder.cardShop.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorBackgroundLight));
            lastSelectedPosition = holder.getLayoutPosition();
        } else if (lastSelectedPosition == holder.getLayoutPosition()) {
            holder.cardShop.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorBackgroundLight));
        }else {
            // Clearing the tint matters because holders are recycled and could otherwise keep a
            // previous row's highlight.
            holder.cardShop.setBackgroundTintList(null);
        }


        // The lambda captures this bind's Database, but it reads the position at click time
        // through getLayoutPosition.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.select(database);

            }
            // The old and new positions are notified separately so both cards rebind: one loses
            // its tint and the other gains it through the branch above.
            notifyItemChanged(lastSelectedPosition);
            lastSelectedPosition = holder.getLayoutPosition();
            notifyItemChanged(lastSelectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return databaseList.size();
    }

    /**
     * setVisible and setGone toggle the same seven summary views together; the status image, card
     * and the two title views are never hidden here.
     */
    public static class DatabaseViewHolder extends RecyclerView.ViewHolder {

        ImageView imgStatus;
        TextView docMiddle;
        CardView cardShop;
        TextView shopName;
        TextView docRest;
        TextView lastUpd;
        TextView shopAdr;
        TextView relase;
        TextView middle;
        TextView docOut;
        TextView rest;

        public DatabaseViewHolder(View itemView) {
            super(itemView);

            imgStatus = itemView.findViewById(R.id.imgStatus);
            docMiddle = itemView.findViewById(R.id.docMiddle);
            cardShop = itemView.findViewById(R.id.cardShop);
            shopName = itemView.findViewById(R.id.shopName);
            docRest = itemView.findViewById(R.id.docRest);
            lastUpd = itemView.findViewById(R.id.lastUpd);
            shopAdr = itemView.findViewById(R.id.shopAdr);
            relase = itemView.findViewById(R.id.relase);
            middle = itemView.findViewById(R.id.middle);
            docOut = itemView.findViewById(R.id.docOut);
            rest = itemView.findViewById(R.id.rest);
        }

        public void setVisible(){
            docMiddle.setVisibility(View.VISIBLE);
            docRest.setVisibility(View.VISIBLE);
            lastUpd.setVisibility(View.VISIBLE);
            relase.setVisibility(View.VISIBLE);
            middle.setVisibility(View.VISIBLE);
            docOut.setVisibility(View.VISIBLE);
            rest.setVisibility(View.VISIBLE);
        }
        public void setGone(){
            docMiddle.setVisibility(View.GONE);
            docRest.setVisibility(View.GONE);
            lastUpd.setVisibility(View.GONE);
            relase.setVisibility(View.GONE);
            middle.setVisibility(View.GONE);
            docOut.setVisibility(View.GONE);
            rest.setVisibility(View.GONE);
        }
    }
}
