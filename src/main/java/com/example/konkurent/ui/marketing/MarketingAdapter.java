/*
 * Shows marketing actions as cards in a RecyclerView grid, with position 0 kept for an add tile.
 * For each card it binds, it parses the action's XML into a profit label and a filter label,
 * stores them on the Action, and then fills the card from it. Taps go to a MarketingListener: a
 * card passes its Action, and the add tile asks to create one.
 */
package com.example.konkurent.ui.marketing;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.konkurent.R;

import java.util.List;

public class MarketingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_ADD = 2;
    /**
     * The list is shared with its owner and must keep a placeholder at index 0, because position 0
     * is always drawn as the add tile and that element is never read. An empty list therefore
     * shows no add tile either.
     */
    private final List<Action> actionList;
    private final MarketingListener listener;
    int colorGreen = Color.rgb(144, 244, 144);
    int colorRed = Color.red(R.color.colorBackgroundLight);
    public MarketingAdapter(List<Action> actionList, MarketingListener listener) {
        this.actionList = actionList;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on position alone: 0 is the add tile whatever the list holds there, and
        // every later position is an action card.
        return position == 0 ? TYPE_ADD : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType==TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_marketing, parent, false);
            return new ActionViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_marketing_alt, parent, false);
        return new AddViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position)==TYPE_ITEM) {
            ActionViewHolder recordHolder = (ActionViewHolder) holder;
            Action action = actionList.get(position);
            // The labels are recomputed on every bind and overwrite what the Action held, so the
            // getters below read values derived from its current XML.
            initParams(action);
            recordHolder.name.setText(action.getOTOKEN());
            recordHolder.text.setText(action.getProfit());
            recordHolder.param.setText(action.getFilter());
            recordHolder.count.setText("Задіяно: "+ action.getONOMEN_KILK()+" товарів");
            // Both branches set a color because a recycled view keeps the previous card's
            // background.
            if (action.isActive()) {
                recordHolder.backgroundLayout.setBackgroundColor(ContextCompat.getColor(recordHolder.backgroundLayout.getContext(), R.color.colorBackgroundLight));
            }else{
                recordHolder.backgroundLayout.setBackgroundColor(ContextCompat.getColor(recordHolder.backgroundLayout.getContext(), R.color.bgGray));
            }
            // The listener is checked at tap time, so with a null listener a tap does nothing.
            recordHolder.cardAction.setOnClickListener(v -> {
                if (listener != null) {
                    listener.open(action);
                }
            });
        }else{
            AddViewHolder recordHolder = (AddViewHolder) holder;
            recordHolder.btnAdd.setOnClickListener(v -> {
                if(listener != null){
                    listener.addAction();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the placeholder, so n real actions give n+1 cells.
        return actionList.size();
    }


    static class AddViewHolder extends RecyclerView.ViewHolder {
        ImageView btnAdd;
        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            btnAdd = itemView.findViewById(R.id.btnAdd);
        }
    }






    /**
     * Reads the filter type first because the filter section at the end reuses the same filters
     * string and type; the profit is worked out in between from the profits element.
     */
    private void initParams(Action action) {
        String xml = action.getOALL_XML();
        SimpleXmlParser parser = new SimpleXmlParser();
        String filters = parser.findFilters(xml);
        String filter_type = parser.getAttributeValue(filters, "type");
        if(filter_type!=null) {
            if (filter_type.equals("pack_eq_gt")) {

            }
        }
        //визначаємо акційний вплив
        String profits = parser.parseTag(xml, "profits");
        String profit = parser.parseTag(profits, "profit");
        // The type comes from the profits element itself and the amount from its inner profit tag.
        // For example, money_percent with a profit of 15 gives -15%, and money gives -15₴.
        String profit_type = parser.getAttributeValue(profits, "type");
        if (profit_type != null) {
            if (profit_type.equals("money_percent")) {
                action.setProfit("-"+ profit +"%", "% ВІДСОТКОВА ЗНИЖКА");
            } else if (profit_type.equals("money")) {
                action.setProfit("-"+ profit +"₴", "₴ ГРИВНЕВА ЗНИЖКА");
            } else if (profit_type.equals("price_type")) {
                action.setProfit("ГУРТ", "ГУРТОВА ЦІНА");
            } else if (profit_type.equals("kard_mod")) {
                action.setProfit("\uD83D\uDCB3", "ЗАГАЛЬНА СИСТЕМА");
            } else if (profit_type.equals("cheapest_price")) {
                action.setProfit("\uD83C\uDF81", "В ПОДАРУНОК");
            }else{
                // An unrecognized type is shown as its raw string and marked undetermined; a
                // missing type gets a symbol and a no-profit note.
                action.setProfit(profit_type, "НЕВИЗНАЧЕНО");
            }
        }else{
            action.setProfit("\uD83E\uDD14","НЕМАЄ ПРОФІТУ");
        }
        //визначаємо фільтри дії
        if(filter_type!=null) {//тобто.. є
            if (filter_type.equals("pack_eq_gt")) {
                // A pack_eq_gt filter shows the end date when there is one, otherwise a note
                // pointing to the other parameters.
                if(action.getODATE_END()!=null) {
                    action.setFilter("\uD83D\uDDD3" + "до " + action.getODATE_END(), "період");
                }else{
                    action.setFilter("Специфічна умова", "дивитися інші параметри");
                }
            } else if (filter_type.equals("kard_types")) {
                action.setFilter("Дисконтна карта","необхідно просканувати карту");
            } else if (filter_type.equals("time")) {
                // The begin and end tags are joined with a dash, so begin 9 and end 18 show as
                // 9-18 after the clock symbol.
                String time_begin = parser.parseTag(filters, "begin");
                String time_end = parser.parseTag(filters, "end");
                action.setFilter("\uD83D\uDD50" + time_begin + "-" + time_end, "прив'язка до часу");
            } else if (filter_type.equals("weekdays")) {
                String day = parser.parseTag(filters, "days");
                // The days value is read as an ordinal, so days 3 reads as every 3rd weekday.
                action.setFilter("\uD83D\uDCC5" + "Кожен " + day + "-й день тижня","прив'язка до дня тижня");
            }else if(filter_type.equals("pack_qnt_eq_gt")){
                action.setFilter("від "+ parser.parseTag(filters, "qnt") +"-x штук","к-ть товару в чеку");
            } else if(filter_type.equals("pack_sum_eq_gt")){
                action.setFilter("від "+ parser.parseTag(filters, "sum") +" грн","сума товару в чеку");
            } else if(filter_type.equals("birth")){
                action.setFilter("День народження!","власника карти");
            } else if(filter_type.equals("coupon")){
                action.setFilter("Купон(штрихкод)","необхідно просканувати купон");
            }else{
                // Unrecognized filter types are shown raw and marked as not determined.
                action.setFilter(filter_type, "не вдалося визначити");
            }
        }else{
            action.setFilter("тут нічого немає", "немає фільтрів");
        }
    }

    /**
     * Looks up the card's views once per inflated item_marketing view, so binding does not search
     * the tree again.
     */
    public static class ActionViewHolder extends RecyclerView.ViewHolder{
        TextView name;
        TextView text;
        TextView param;
        TextView count;
        CardView cardAction;
        FrameLayout backgroundLayout;

        public ActionViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.actionName);
            text = itemView.findViewById(R.id.actionText);
            param = itemView.findViewById(R.id.actionParam);
            count = itemView.findViewById(R.id.actionCount);
            cardAction = itemView.findViewById(R.id.cardAction);
            backgroundLayout = itemView.findViewById(R.id.frameBack);
        }
    }
}
