package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.laputapp.utilities.ResourcesCompat;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.DetailTransaction;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;

/**
 * One credit transaction (list_item_transaction): title, time and the signed amount. In a list of
 * used credits the amount is shown negated. Spent amounts are green, earned ones red, as in the
 * sum rows.
 */
public class TransactionViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.sum)
    TextView mSum;

    private final boolean mIsUsed;

    public TransactionViewHolder(View itemView, boolean isUsed) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mIsUsed = isUsed;
    }

    public void bind(DetailTransaction transaction) {
        double credit = (mIsUsed ? -1 : 1) * transaction.credit;
        mTitle.setText(transaction.title);
        mTime.setText(transaction.createdAt);
        mSum.setText(credit > 0 ? "+" + StringUtils.formatDouble(credit) : StringUtils.formatDouble(credit));
        mSum.setTextColor(ResourcesCompat.getColor(itemView.getContext(),
                credit < 0 ? R.color.color_009A47 : R.color.color_F8433F));
    }
}
