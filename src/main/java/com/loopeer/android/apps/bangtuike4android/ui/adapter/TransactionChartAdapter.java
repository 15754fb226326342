/*
 * Turns a list of transactions into rows grouped by day or by hour, with a sum row heading each
 * group that shows the group's time label and total credit. setData builds mTransactionWrappers
 * with one wrapper per sum row or transaction, then hands the base adapter a parallel list in
 * which sum rows are null, so one position indexes both lists. getItemViewType and bindView read
 * the wrapper at a position to choose and fill a sum or transaction holder. The view type is a
 * layout resource id that onCreateViewHolder inflates directly, and chart data from updateChart
 * and the day/hour flag stay on the adapter for holders to read when they bind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.laputapp.utilities.ResourcesCompat;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.ChartTransaction;
import com.loopeer.android.apps.bangtuike4android.model.DetailTransaction;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.ChartViewHolder;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.FilterHeaderViewHolder;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.TransactionViewHolder;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TransactionChartAdapter extends RecyclerViewAdapter<DetailTransaction> {
    /**
     * Whether these are used credits; it sets the sum row colors and flips the sign of sums.
     */
    private final boolean mIsUsed;
    /**
     * True groups rows by day, false by hour.
     */
    private boolean mSeparateByDay;
    private String mStartAt;
    /**
     * One entry per row in display order, kept aligned index for index with the base adapter's
     * data.
     */
    private final List<TransactionWrapper> mTransactionWrappers;
    private List<ChartTransaction> mChartTransactions;

    public TransactionChartAdapter(Context context, boolean separateByDay, String startAt, boolean isUsed) {
        super(context);
        mTransactionWrappers = new ArrayList<>(16);
        mSeparateByDay = separateByDay;
        mStartAt = startAt;
        mIsUsed = isUsed;
    }

    public void setSeparateByDay(boolean separateByDay) {
        // This only redraws the rows; the existing groups are rebuilt with the new setting on the
        // next setData call.
        mSeparateByDay = separateByDay;

        notifyDataSetChanged();
    }

    @Override
    public void setData(ArrayList<DetailTransaction> items) {
        // A null list is treated as empty and leaves no rows.
        int size = items != null ? items.size() : 0;
        TransactionSum transactionSum = null;
        String time = null;
        mTransactionWrappers.clear();

        for (int i = 0; i < size; i++) {
            DetailTransaction transaction = items.get(i);
            // The group key is the first 10 characters of createdAt when grouping by day or the
            // first 13 when grouping by hour, so createdAt must be at least that long. Each key is
            // compared only with the previous one, so items must arrive ordered by time for a
            // group to get a single sum row.
            String createdAt = transaction.createdAt.substring(0, mSeparateByDay ? 10 : 13);
            if (!createdAt.equals(time)) {
                time = createdAt;
                transactionSum = new TransactionSum();

                // The sum row is inserted before the group's first transaction, and its label is
                // set from that transaction.
                mTransactionWrappers.add(new TransactionWrapper(transactionSum));

                transactionSum.mTime = mSeparateByDay ? transaction.date() : getHourSlot(transaction.time());
            }

            mTransactionWrappers.add(new TransactionWrapper(transaction));
            // Transactions A (5) and B (3) in one hour and C (2) in the next give wrappers [sum 8,
            // A, B, sum 2, C].
            transactionSum.mSum += transaction.credit;
        }

        ArrayList<DetailTransaction> transactions = new ArrayList<>(mTransactionWrappers.size());
        for (TransactionWrapper transactionWrapper : mTransactionWrappers) {
            // Sum wrappers carry no transaction, so the base list holds null at those positions;
            // the example above becomes [null, A, B, null, C].
            transactions.add(transactionWrapper != null ? transactionWrapper.mTransaction : null);
        }

        super.setData(transactions);
    }

    private String getHourSlot(String time) {
        // The hour comes from the first two characters of time; "09..." gives "09:00 - 10:00", and
        // 23 gives "23:00 - 24:00".
        int hour = Integer.parseInt(time.substring(0, 2));

        return String.format("%02d:00 - %02d:00", hour, hour + 1);
    }

    public void updateChart(List<ChartTransaction> chartTransactions) {
        mChartTransactions = chartTransactions;

        // Stores the chart list and refreshes only position 0.
        notifyItemChanged(0);
    }

    @Override
    public void bindView(DetailTransaction item, int position, RecyclerView.ViewHolder viewHolder) {
        // A sum holder reads the wrapper at the same position because its base item is null.
        if (viewHolder instanceof ChartViewHolder) {
            ((ChartViewHolder) viewHolder).bind(mChartTransactions);
        } else if (viewHolder instanceof FilterHeaderViewHolder) {
            ((FilterHeaderViewHolder) viewHolder).bind(mSeparateByDay);
        } else if (viewHolder instanceof TransactionSumViewHolder) {
            ((TransactionSumViewHolder) viewHolder).bind(mTransactionWrappers.get(position).mTransactionSum);
        } else if (viewHolder instanceof TransactionViewHolder) {
            ((TransactionViewHolder) viewHolder).bind(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = getLayoutInflater().inflate(viewType, viewGroup, false);
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case R.layout.list_item_transaction:
                holder = new TransactionViewHolder(view, mIsUsed);
                break;
            case R.layout.list_item_transaction_sum:
                holder = new TransactionSumViewHolder(view, mIsUsed);
                break;
            case R.layout.view_chart:
                holder = new ChartViewHolder(view, mSeparateByDay, mStartAt);
                break;
            case R.layout.view_total_header:
                holder = new FilterHeaderViewHolder(view);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The wrapper at the same index decides whether the row is a sum row or a transaction row.
        return mTransactionWrappers.get(position).isSum() ? R.layout.list_item_transaction_sum : R.layout.list_item_transaction;
    }


    public static class TransactionSumViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.time)
        TextView mTime;
        @Bind(R.id.sum)
        TextView mSum;
        private final boolean mIsUsed;

        public TransactionSumViewHolder(final View itemView, boolean isUsed) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mIsUsed = isUsed;
        }

        public void bind(TransactionSum transactionSum) {
            // Used credits get one color and the rest another, and used sums are negated before
            // formatting, so a sum of 30 is shown as -30 when mIsUsed is true.
            int color = ResourcesCompat.getColor(itemView.getContext(),
                    mIsUsed ? R.color.color_009A47 : R.color.color_F8433F);

            mTime.setTextColor(color);
            mSum.setTextColor(color);

            mTime.setText(transactionSum.mTime);
            mSum.setText(StringUtils.formatDouble(StringUtils.formatWithSign((mIsUsed ? -1 : 1) * transactionSum.mSum)));
        }
    }

    /**
     * Running total and time label for one group, filled in while setData walks the transactions.
     */
    public class TransactionSum {
        public double mSum;
        public String mTime;
    }

    /**
     * Each constructor sets exactly one of the transaction or the sum, and isSum tells which one
     * was set.
     */
    public static class TransactionWrapper {
        public DetailTransaction mTransaction;
        public TransactionSum mTransactionSum;

        public TransactionWrapper(@NonNull TransactionSum transactionSum) {
            mTransactionSum = transactionSum;
        }

        public TransactionWrapper(@NonNull DetailTransaction transaction) {
            mTransaction = transaction;
        }

        public boolean isSum() {
            return mTransactionSum != null;
        }
    }
}
