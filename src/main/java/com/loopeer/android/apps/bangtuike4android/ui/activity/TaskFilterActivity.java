/*
 * onCreate resolves the filter type, falling back to CATEGORY_DEFAULT when the extra is absent. It
 * then fills the list either at once from the BonusType constants or after fetching task
 * categories from the server. showItems turns each FilterItem into a centred white text row whose
 * tap goes to select, which returns that item and finishes. The close button finishes without
 * setting a result, so the opener receives the default canceled result.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.FilterItem;
import com.loopeer.android.apps.bangtuike4android.model.TaskCategory;
import com.loopeer.android.apps.bangtuike4android.model.enums.BonusType;
import com.loopeer.android.apps.bangtuike4android.model.enums.FilterType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BlurImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one filter choice over a blurred snapshot of the opener. The FilterType under
 * EXTRA_FILTER_TYPE decides the choices: CATEGORY_DEFAULT the task categories, CATEGORY "全部"
 * (null id) and the categories, REWARD_ALL the bonus levels. The choice returns as a FilterItem of
 * the requested type under EXTRA_FILTER_CONTENT with RESULT_OK.
 */
public class TaskFilterActivity extends BlurImageActivity {

    @Bind(R.id.layout_filter_container)
    FrameLayout mContainer;
    @Bind(R.id.text_filter_title)
    TextView mTextTitle;
    @Bind(R.id.layout_filter_items)
    LinearLayout mLayoutItems;

    private FilterType mFilterType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_filter);
        // getSupportActionBar returns null for a theme without an action bar, hence the check
        // before hiding it.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        mFilterType = (FilterType) getIntent().getSerializableExtra(Navigator.EXTRA_FILTER_TYPE);
        // A missing extra falls back to CATEGORY_DEFAULT, which lists the categories without the
        // 全部 entry.
        if (mFilterType == null) {
            mFilterType = FilterType.CATEGORY_DEFAULT;
        }
        // Only REWARD_ALL is handled separately; CATEGORY, CATEGORY_DEFAULT and any other type
        // fall through to the category request.
        switch (mFilterType) {
            case REWARD_ALL:
                mTextTitle.setText("选择额外奖励");
                showItems(getBonusItems());
                break;
            default:
                mTextTitle.setText("选择分类");
                getCategories();
                break;
        }
    }

    @Override
    public View getBlurLayout() {
        return mContainer;
    }

    /**
     * Builds one entry per BonusType constant in declaration order, using the constant's toString
     * as the id. A constant whose getName is null or empty is shown as 无 but still returns its own
     * toString as the id.
     */
    private List<FilterItem> getBonusItems() {
        List<FilterItem> items = new ArrayList<>();
        for (BonusType type : BonusType.values()) {
            String name = TextUtils.isEmpty(type.getName()) ? "无" : type.getName();
            items.add(new FilterItem(type.toString(), name, FilterType.REWARD_ALL));
        }
        return items;
    }

    private void getCategories() {
        // Paired with dismissProgressLoading in onFinish; onRequestComplete can return early, so
        // dismissing there could be skipped.
        showProgressLoading("");
        ServiceFactory.getTaskService().getTaskCategories(new BaseHttpCallback<List<TaskCategory>>() {
            @Override
            public void onRequestComplete(Response<List<TaskCategory>> response) {
                super.onRequestComplete(response);
                // A response that arrives after the picker was closed is ignored.
                if (isFinishing()) return;
                List<FilterItem> items = new ArrayList<>();
                // Only CATEGORY gets the leading 全部 entry, whose id is null. Example: two
                // categories give three rows for CATEGORY and two for CATEGORY_DEFAULT.
                if (mFilterType == FilterType.CATEGORY) {
                    items.add(new FilterItem(null, "全部", FilterType.CATEGORY));
                }
                // With no data the list is still shown: for CATEGORY that is the single 全部 row,
                // otherwise an empty list.
                if (response.mData != null) {
                    for (TaskCategory category : response.mData) {
                        // Each item carries mFilterType, so the result reports the type that was
                        // requested.
                        items.add(new FilterItem(category.id, category.name, mFilterType));
                    }
                }
                showItems(items);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgressLoading();
            }
        });
    }

    private void showItems(List<FilterItem> items) {
        // Clearing first makes a repeated call replace the rows instead of adding to them.
        mLayoutItems.removeAllViews();
        // One padding value goes on all four sides; getDimensionPixelSize converts the dimension
        // to whole pixels.
        int padding = getResources().getDimensionPixelSize(R.dimen.default_padding);
        for (final FilterItem item : items) {
            TextView textView = new TextView(this);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(Color.WHITE);
            // setTextSize with a bare number uses sp, the TextView default unit.
            textView.setTextSize(16);
            textView.setText(item.name);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is final and per iteration, so each row returns its own choice.
                    select(item);
                }
            });
            mLayoutItems.addView(textView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The FilterItem travels as an Intent extra, so it must be Serializable or Parcelable for this
     * putExtra call to compile.
     */
    private void select(FilterItem item) {
        Intent data = new Intent();
        data.putExtra(Navigator.EXTRA_FILTER_CONTENT, item);
        setResult(RESULT_OK, data);
        // finish right after setResult delivers the item to the opener's onActivityResult with
        // RESULT_OK.
        finish();
    }

    @OnClick(R.id.btn_filter_close)
    void onClick(View view) {
        // No setResult here, so the opener gets RESULT_CANCELED and no data.
        finish();
    }
}
