/*
 * Lists credit transactions with one view type: each row is inflated from list_item_transaction
 * and is handed its DetailTransaction by a TransactionViewHolder.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.DetailTransaction;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.TransactionViewHolder;

/**
 * All credit transactions of the account, each with its signed amount as the server gives it.
 */
public class CreditsDetailAdapter extends RecyclerViewAdapter<DetailTransaction> {

    public CreditsDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(DetailTransaction item, int position, RecyclerView.ViewHolder holder) {
        ((TransactionViewHolder) holder).bind(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_item_transaction, parent, false);
        // Every holder here is built with false as the second argument; what that flag switches
        // lies in TransactionViewHolder, so another list that reuses the holder can pass true
        // without touching this adapter.
        return new TransactionViewHolder(view, false);
    }
}
