/*
 * Holds a header row with a total text and a filter button; bind shows the button only when data
 * is separated by day.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.loopeer.android.apps.bangtuike4android.R;

public class FilterHeaderViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.text_total_header)
    TextView mTextTotalHeader;
    @Bind(R.id.btn_filter)
    ImageButton mBtnFilter;

    public FilterHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(boolean separateByDay) {
        // GONE also frees the button's layout space, unlike INVISIBLE.
        mBtnFilter.setVisibility(separateByDay ? View.VISIBLE : View.GONE);
    }
}
