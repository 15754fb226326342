/*
 * Lists report reasons as selectable rows and, when the last reason is chosen, appends one
 * text-input row, passing every choice or typed text to a ReportCallBack. The first non-empty list
 * given to updateData is kept in mItems, and selectString tracks the tapped row; isInputType
 * compares the two, and getItemCount, getItemViewType and getItem all treat index mItems.size() as
 * the extra input row. A tap stores the selection and redraws every row, so the row count and view
 * types are recomputed and the keyboard is shown or hidden as rows bind.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.laputapp.ui.adapter.RecyclerViewAdapter;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.InputLengthFilterUtils;

import java.util.ArrayList;

public class ReportAdapter extends RecyclerViewAdapter<String> {

    /**
     * Text of the last tapped reason row, or null before any tap; it is compared with equals, so
     * two reasons with the same text are highlighted together.
     */
    private String selectString;
    private  ReportCallBack mReportCallBack;
    /**
     * Local copy of the reasons, used to find the last reason and the position of the input row.
     */
    private ArrayList<String> mItems;

    public ReportAdapter(Context context, ReportCallBack reportCallBack) {
        super(context);
        this.mReportCallBack = reportCallBack;
        mItems = new ArrayList<>();
    }

    @Override
    public void updateData(ArrayList<String> items) {
        // Filled only while still empty, so once a non-empty list has arrived, later updates leave
        // this copy unchanged.
        if (mItems.isEmpty()) {
            mItems.addAll(items);
        }

        super.updateData(items);
    }

    @Override
    public String getItem(int position) {
        // The input row sits just past the last reason and has no item; with four reasons,
        // getItem(4) returns null.
        if (position == mItems.size()) {
            return null;
        }
        return super.getItem(position);
    }

    @Override
    public void bindView(final String item, int position, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ReportVH) {
            ReportVH holder = (ReportVH) viewHolder;
            holder.bind(item);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectString = item;
                    // Choosing the last reason reports null instead of its text, because the
                    // content then comes from the input row; redrawing all rows updates the
                    // highlights and the row count.
                    mReportCallBack.onContentBack(selectString.equals(mItems.get(mItems.size() - 1)) ? null : selectString);
                    notifyDataSetChanged();
                }
            });
            holder.itemView.setSelected(item.equals(selectString));
            // Runs on every bind of a reason row, so the keyboard is hidden whenever the input row
            // is not in the list.
            showHideInputMethod();
        }
        if (viewHolder instanceof ReportInputVH) {
            ReportInputVH holder = (ReportInputVH) viewHolder;
            holder.bind(getContext());
            // Reports the field's current text as soon as the row binds, and the watcher below
            // reports every later edit.
            mReportCallBack.onContentBack(((EditText) holder.itemView).getText().toString());
            ((EditText) holder.itemView).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    mReportCallBack.onContentBack(s.toString());
                }
            });
        }

    }

    private void showHideInputMethod() {
        // The adapter's Context must be a BangTuiKeBaseActivity, or this cast fails.
        if (!isInputType()) {
            ((BangTuiKeBaseActivity) getContext()).hideSoftInputMethod();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case R.layout.list_item_report:
                View view = getLayoutInflater().inflate(R.layout.list_item_report, viewGroup, false);
                return new ReportVH(view);
            default:
                view = getLayoutInflater().inflate(R.layout.list_item_report_input, viewGroup, false);
                return new ReportInputVH(view, getContext());
        }
    }

    @Override
    public int getItemCount() {
        // Adds the input row only when there are reasons and the last one is selected; four
        // reasons with the fourth tapped gives five rows.
        if (super.getItemCount() > 0 && isInputType()) {
            return super.getItemCount() + 1;
        }
        return super.getItemCount();
    }

    public boolean isInputType() {
        return mItems != null && !mItems.isEmpty() && mItems.get(mItems.size() - 1).equals(selectString);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == mItems.size()) {
            return R.layout.list_item_report_input;
        }
        return R.layout.list_item_report;
    }

    static class ReportVH extends RecyclerView.ViewHolder {
        @Bind(R.id.text_report_content)
        TextView textView;

        public ReportVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(String item) {
            textView.setText(item);
        }
    }

    static class ReportInputVH extends RecyclerView.ViewHolder {

        public ReportInputVH(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initView();
        }

        /**
         * Caps what can be typed through InputLengthFilterUtils with a limit of 200.
         */
        private void initView() {
            ((EditText)itemView).setFilters(new InputFilter[]{new InputLengthFilterUtils(200)});
        }

        /**
         * Opens the keyboard and focuses the field on each bind; the context must be a
         * BangTuiKeBaseActivity.
         */
        public void bind(Context context) {
            ((BangTuiKeBaseActivity) context).showSoftInputMethod();
            itemView.requestFocus();
        }
    }

    /**
     * Receives a reason's text, null when the last reason is tapped, or the text typed into the
     * input row.
     */
    public interface ReportCallBack {
        void onContentBack(String content);
    }
}
