/*
 * Wraps an AlertDialog whose inflated layout holds two DatePickers, one for the start and one for
 * the end of a period; pressing confirm reads both pickers and passes the six date parts to a
 * listener. The Builder collects the listener, a cancel listener and optional lower and upper
 * bounds, constructs the dialog, then applies any bounds to both pickers before returning or
 * showing it. Bounds and dates can also be set on a dialog directly through its own setters. Each
 * picker is read on its own at click time, so the reported values are whatever the user left
 * selected.
 */
package com.loopeer.android.apps.bangtuike4android.ui.app;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;

import com.loopeer.android.apps.bangtuike4android.R;

public class DatePeriodPickerDialog {
    private final AlertDialog mDialog;

    private DatePicker mStartDatePicker;
    private DatePicker mEndDatePicker;

    /**
     * When the listener is null the confirm button gets a null click handler, so it only dismisses
     * the dialog and no dates are reported; the cancel listener is passed straight to the
     * AlertDialog.
     */
    public DatePeriodPickerDialog(Context context, final OnDatePeriodPickedListener
            onDatePeriodPickedListener, DialogInterface.OnCancelListener cancelListener ) {

        View view = View.inflate(context, R.layout.dialog_date_period_picker, null);
        mStartDatePicker = (DatePicker) view.findViewById(R.id.start_date_picker);
        mEndDatePicker = (DatePicker) view.findViewById(R.id.end_date_picker);

        mDialog = new AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(R.string.common_confirm, onDatePeriodPickedListener != null
                        ? new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The values are read when confirm is pressed, not when the dialog is
                        // built. Months come straight from DatePicker, so they are zero-based: 0
                        // is January and 11 is December. The dialog itself is passed so one
                        // handler can serve several dialogs.
                        onDatePeriodPickedListener.onDatePeriodPicked(DatePeriodPickerDialog.this, mStartDatePicker.getYear(),
                                mStartDatePicker.getMonth(), mStartDatePicker.getDayOfMonth(),
                                mEndDatePicker.getYear(),
                                mEndDatePicker.getMonth(), mEndDatePicker.getDayOfMonth());

                    }
                } : null)
                .setOnCancelListener(cancelListener)
                .create();
    }

    public void show() {
        mDialog.show();
    }

    /**
     * Applies the same lower bound, in milliseconds since the epoch as DatePicker takes it, to
     * both pickers, so neither the start nor the end can be set earlier.
     */
    public void setMinDate(long date) {
        mStartDatePicker.setMinDate(date);
        mEndDatePicker.setMinDate(date);
    }

    public void setMaxDate(long date) {
        mStartDatePicker.setMaxDate(date);
        mEndDatePicker.setMaxDate(date);
    }

    /**
     * Months are zero-based as in DatePicker, so passing 11 as a month selects December; each
     * picker is updated independently.
     */
    public void updateDate(int startYear, int startMonthOfYear, int startDayOfMonth,
                                    int endYear, int endMonthOfYear, int endDayOfMonth) {
        mStartDatePicker.updateDate(startYear, startMonthOfYear, startDayOfMonth);
        mEndDatePicker.updateDate(endYear, endMonthOfYear, endDayOfMonth);
    }

    public interface OnDatePeriodPickedListener {
        void onDatePeriodPicked(DatePeriodPickerDialog dialog, int startYear, int startMonthOfYear,
                                int startDayOfMonth, int endYear, int endMonthOfYear, int endDayOfMonth);
    }

    /**
     * The bounds are boxed Longs so that null means not set, in which case create() leaves the
     * pickers' own default bounds in place.
     */
    public static class Builder {
        private final Context mContext;
        OnDatePeriodPickedListener mOnDatePeriodPickedListener;
        DialogInterface.OnCancelListener mOnCancelListener;

        private Long mMinDate;
        private Long mMaxDate;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setOnDatePeriodPickedListener(OnDatePeriodPickedListener listener) {
            mOnDatePeriodPickedListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            mOnCancelListener = listener;
            return this;
        }

        public Builder setMinDate(long minDate) {
            mMinDate = minDate;
            return this;
        }

        public Builder setMaxDate(long maxDate) {
            mMaxDate = maxDate;
            return this;
        }

        /**
         * The dialog is built first and the bounds are applied afterwards through its setters,
         * which push the same value into both pickers.
         */
        public DatePeriodPickerDialog create() {
            DatePeriodPickerDialog dialog = new DatePeriodPickerDialog(mContext, mOnDatePeriodPickedListener, mOnCancelListener);
            if (mMinDate != null) dialog.setMinDate(mMinDate);
            if (mMaxDate != null) dialog.setMaxDate(mMaxDate);
            return dialog;
        }

        /**
         * Creates the dialog, shows it at once and returns it, so the caller can still update its
         * dates afterwards.
         */
        public DatePeriodPickerDialog show() {
            DatePeriodPickerDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
