/*
 * Turns a list of chart transactions into a line chart on a LineChartView that is itself the item
 * view. The constructor fixes the styling and the placeholder ends of an empty chart, as dates
 * when data is separated by day or as times of day otherwise. bind clears the chart, builds one
 * LineSet with thinned-out x labels, sets the y step from the largest value and shows the chart
 * again. The first bind also flips the background transition once, tracked by mHasLoaded.
 */
package com.loopeer.android.apps.bangtuike4android.ui.viewholder;

import android.content.res.Resources;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import com.db.chart.Tools;
import com.db.chart.model.LineSet;
import com.db.chart.view.AxisController;
import com.db.chart.view.ChartView;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.ChartTransaction;
import com.loopeer.android.apps.bangtuike4android.ui.view.LineChartView;

import java.util.Calendar;
import java.util.List;

public class ChartViewHolder extends RecyclerView.ViewHolder {

    /**
     * Upper bound on x labels; a longer series labels only every step-th point.
     */
    public static final int LABEL_COUNT = 7;
    public static final int ROW_COUNT = 3;
    public static final String LABEL_DATE_PATTERN = "MM-dd";
    public static final String LABEL_TIME_PATTERN = "HH:mm";

    private final boolean mSeparateByDay;
    private final String mStartAt;
    private final String mEndAt;
    private final int mLineColor;
    private final TransitionDrawable mBackground;
    private final LineChartView mLineChartView;
    private boolean mHasLoaded;

    public ChartViewHolder(View itemView, boolean separateByDay, String startsAt) {
        super(itemView);
        mLineChartView = (LineChartView) itemView;
        mSeparateByDay = separateByDay;
        // In day mode startsAt must be non-null and hold at least 10 characters. substring(5, 10)
        // keeps characters 5 to 9, which for a yyyy-MM-dd prefix is the MM-dd part matching
        // LABEL_DATE_PATTERN.
        mStartAt = separateByDay ? startsAt.substring(5, 10) : "00:00";
        // Day mode ends at today's date in MM-dd form; otherwise the empty chart spans the whole
        // day as times.
        mEndAt = separateByDay ? DateFormat.format(LABEL_DATE_PATTERN, Calendar.getInstance()).toString() : "24:00";
        final Resources res = itemView.getResources();
        mLineColor = res.getColor(separateByDay ? R.color.theme_primary : R.color.theme_accent);
        // The view's background must be a TransitionDrawable or this cast throws.
        mBackground = (TransitionDrawable) mLineChartView.getBackground();
        Paint gridPaint = new Paint();
        gridPaint.setColor(res.getColor(R.color.chart_grid));
        // Dashes of 20 px drawn with 10 px gaps.
        gridPaint.setPathEffect(new DashPathEffect(new float[] {20, 10}, 0));
        mLineChartView
                .setBorderSpacing(0)
                .setXLabels(AxisController.LabelPosition.OUTSIDE)
                .setYLabels(AxisController.LabelPosition.OUTSIDE)
                .setLabelsColor(res.getColor(R.color.chart_label))
                .setXAxis(false)
                .setYAxis(false)
                .setGrid(ChartView.GridType.HORIZONTAL, ROW_COUNT, 1, gridPaint)
                .setAxisLabelsSpacing(res.getDimension(R.dimen.chart_label_spacing))
                .setFontSize(res.getDimensionPixelSize(R.dimen.text_size_small));
    }

    public void bind(List<ChartTransaction> transactions) {
        if (!mHasLoaded) {
            // Duration 0 switches to the second layer at once; mHasLoaded keeps this from running
            // on later binds.
            mBackground.startTransition(0);
            mHasLoaded = true;
        }
        mLineChartView.dismiss();
        LineSet lineSet = new LineSet();
        int count =  transactions != null ? transactions.size() : 0;
        // Float.MIN_VALUE is the smallest positive float, not the most negative, so maxValue never
        // drops to zero or below.
        float maxValue = Float.MIN_VALUE;
        int nextLabelIndex = 0;
        int labelCount = 0;
        for (int i = 0;i < count;i++) {
            ChartTransaction transaction = transactions.get(i);
            String label = "";
            if (i == nextLabelIndex) {
                label = transaction.getDisplayedDate(mSeparateByDay);
                if (count > LABEL_COUNT) {
                    // Spreads labels over the series. For 20 points, step is ceil(19 / 6) = 4,
                    // labelling indexes 0, 4, 8, 12 and 16. For 13 points, step is 2, so index 12,
                    // the last point, gets a label.
                    int step = (int) Math.ceil((count - 1.0) / (LABEL_COUNT - 1));
                    nextLabelIndex = step * ++labelCount;
                } else {
                    nextLabelIndex = ++labelCount;
                }
            }
            // Every plotted value sits 0.00001 above the transaction's own value.
            final float value = transaction.value + 0.00001f;
            lineSet.addPoint(label, value);
            if (value > maxValue) {
                maxValue = value;
            }
        }
        // With no data, a flat zero line is drawn from mStartAt to mEndAt. The second point is
        // skipped when mStartAt is empty or equals mEndAt.
        if (count == 0) {
            lineSet.addPoint(mStartAt, 0);
            if (!TextUtils.isEmpty(mStartAt) && !mStartAt.equals(mEndAt)) {
                lineSet.addPoint(mEndAt, 0);
            }
            lineSet.endAt(1);
        }
        // Gradient fades from the line color to fully transparent white
        lineSet
                .setColor(mLineColor)
                .setThickness(Tools.fromDpToPx(1))
                .setGradientFill(new int[] {mLineColor, 0x00FFFFFF},
                        new float[] {0, mLineChartView.getHeight()})
                .setSmooth(false)
                .setDotsColor(mLineColor)
                .setDotsRadius(Tools.fromDpToPx(1));
        mLineChartView.addData(lineSet);
        // The y step is the largest value divided by 3.5, rounded up: a maximum of 100.00001 gives
        // ceil(28.57) = 29.
        int step = (int) Math.ceil(maxValue / (ROW_COUNT + 0.5));
        if (step > 0) {
            mLineChartView.setStep(step);
        }
        mLineChartView.show();
    }
}
