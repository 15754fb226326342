/*
 * Fills a ProductVH's image, name and score fields by finding each required view by id in the
 * source and casting it to the field's type, and sets the same three fields back to null in
 * unbind. The quoted field names are passed along so that a lookup or cast failure can name the
 * field involved.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.bangtuike4android.R;

public class ScoreMallAdapter$ProductVH$$ViewBinder<T extends ScoreMallAdapter.ProductVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.commodity_img, "field 'commodityImg'");
        target.commodityImg = finder.castView(view, R.id.commodity_img, "field 'commodityImg'");
        view = finder.findRequiredView(source, R.id.commodity_name, "field 'commodityName'");
        target.commodityName = finder.castView(view, R.id.commodity_name, "field 'commodityName'");
        view = finder.findRequiredView(source, R.id.commodity_score, "field 'commodityScore'");
        target.commodityScore = finder.castView(view, R.id.commodity_score, "field 'commodityScore'");
    }

    @Override
    public void unbind(T target) {
        target.commodityImg = null;
        target.commodityName = null;
        target.commodityScore = null;
    }
}
