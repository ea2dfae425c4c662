/*
 * Turns each Message into one row inflated from the item layout, filling in its header, text and
 * time. RecyclerView asks onCreateViewHolder for new holders, reuses them through
 * onBindViewHolder, and sizes the list from getItemCount.
 */
package com.example.konkurent.ui.home.messages;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.konkurent.databinding.ItemMessageBinding;

import java.util.List;

/**
 * Shows the caller's list without copying it. A new message has a bold header.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    /**
     * The list is held by reference, so changes to it appear only after the caller triggers one of
     * the adapter's notify methods.
     */
    private final List<Message> messageList;

    public MessageAdapter(List<Message> messageList) {
        this.messageList = messageList;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the item view itself.
        return new MessageViewHolder(ItemMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        // position comes from RecyclerView and lies below getItemCount() for the current list.
        Message message = messageList.get(position);
        holder.binding.messageHeader.setText(message.getHeader());
        // Set both ways, since a recycled holder can carry another row's style.
        holder.binding.messageHeader.setTypeface(null, message.isNew() ? Typeface.BOLD : Typeface.NORMAL);
        holder.binding.messageText.setText(message.geTxt());
        holder.binding.messageTime.setText(message.getTime());
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /**
     * The holder keeps the binding so that each bind reaches the three views without searching by
     * id.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        final ItemMessageBinding binding;

        public MessageViewHolder(@NonNull ItemMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
