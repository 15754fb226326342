package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's line chart (WilliamChart). Declared in layouts with a TransitionDrawable background,
 * which ChartViewHolder fades in when the chart shows.
 */
public class LineChartView extends com.db.chart.view.LineChartView {

    public LineChartView(Context context) {
        super(context);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
