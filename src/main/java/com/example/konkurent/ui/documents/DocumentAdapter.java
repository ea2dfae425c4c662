/*
 * Binds a list of Document objects to item_document rows in a RecyclerView. Each row shows the
 * document's number and two text fields, plus a download or upload icon chosen by type id. Taps on
 * a row's edit icon are passed to a DocumentListener.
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

public class DocumentAdapter  extends RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder> {

    /**
     * Held by reference, not copied, so the owning fragment changes this same list and must then
     * call a notify method.
     */
    private final List<Document> documenList;
    private final DocumentListener listener;
    public DocumentAdapter(List<Document> documenList, DocumentListener listener) {
        this.documenList = documenList;
        this.listener = listener;
    }
    @NonNull
    @Override
    public DocumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document, parent, false);
        return new DocumentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DocumentViewHolder holder, int position) {
        // The document is captured by the click lambda below, so a recycled holder always reports
        // the document it was last bound to.
        Document document = documenList.get(position);
        holder.txtDocNum.setText(document.getODOC_NUM());
        holder.txtDocInfo.setText(document.getDocDate());
        holder.txtDocDate.setText(document.getDocInfo());
        //IMAGE
        if(document.getOTYPEDOC_ID() == 1) {
            // Type id 1 gets the download icon; every other id, including 0, gets the upload icon.
            holder.imgType.setImageResource(R.drawable.baseline_download_24);
        }else{
            holder.imgType.setImageResource(R.drawable.baseline_upload_24);
        }
        //BTN
        holder.btnEdit.setOnClickListener(v -> {
            // The listener may be null, in which case a tap is only logged.
            Log.d("listener","edit");
            if (listener != null) {
                listener.edit(document);
            }
        });
    }
    @Override
    public int getItemCount() {
        return documenList.size();
    }


    /**
     * Looks up the row's views once, when the holder is created, so binding does not search the
     * view tree each time.
     */
    public static class DocumentViewHolder extends RecyclerView.ViewHolder {
        TextView txtDocNum, txtDocInfo , txtDocDate;
        ImageView imgType;
        ImageView btnEdit;
        public DocumentViewHolder(@NonNull View itemView) {
            super(itemView);
            txtDocNum = itemView.findViewById(R.id.docNum);
            txtDocInfo = itemView.findViewById(R.id.docInfo);
            txtDocDate = itemView.findViewById(R.id.docDate);
            imgType = itemView.findViewById(R.id.imgType);
            btnEdit = itemView.findViewById(R.id.btnEdit);
        }
    }

}
