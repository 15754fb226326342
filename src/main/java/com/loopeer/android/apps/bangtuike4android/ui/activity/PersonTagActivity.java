/*
 * Edits the user's personal labels, capped at 20, by typing new tags or picking from server
 * suggestions, and returns the final list to the caller. Suggestions load first; only then are the
 * labels passed in the intent shown, so the suggestion view can highlight matches. inputTags is
 * the shared state: typed additions, suggestion clicks and popup deletions each rebuild or edit
 * it, push it back into the add view, and recompute which suggestions are selected. A small delete
 * popup is attached to the window's root view above a tapped tag and is removed on scrolling,
 * editing or adding.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.Label;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.view.WithListenerScrollView;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.librarys.multitagview.MultiTagView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class PersonTagActivity extends BangTuiKeBaseActivity implements WithListenerScrollView.OnScrollChangeListener {

    @Bind(R.id.tag_view_add)
    MultiTagView tagViewAdd;
    @Bind(R.id.tag_view_suggestion)
    MultiTagView tagViewSuggestion;
    @Bind(R.id.scroll_add_tag)
    WithListenerScrollView scrollView;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    private AccountService mAccountService;
    private ArrayList<String> selectSuggestionTags;
    private ArrayList<String> inputTags;
    private ViewGroup rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_tag);
        setHomeAsFinish(true);
        mAccountService = ServiceFactory.getAccountService();

        inputTags = new ArrayList<>();
        selectSuggestionTags = new ArrayList<>();
        getLabelData();
        setUpTagView();
    }

    /**
     * Called from the suggestions callback, so tagViewSuggestion already holds its names when
     * updateSelectTags() computes which suggestions to highlight.
     */
    private void getMyLabelData() {
        // The incoming labels go through StringUtils.listTrim before display, and this list
        // replaces the empty one created in onCreate.
        inputTags = StringUtils.listTrim(getIntent().getStringArrayListExtra(Navigator.EXTRA_LABEL_ARRAY));
        tagViewAdd.updateTags(inputTags);
        updateSelectTags();
    }


    private void getLabelData() {
        mAccountService.getLabels(new BaseHttpCallback<ArrayList<Label>>() {
            @Override
            public void onRequestComplete(Response<ArrayList<Label>> response) {
                super.onRequestComplete(response);
                tagViewSuggestion.updateTags(getNameList(response.mData));
                getMyLabelData();
            }
        });
    }

    private ArrayList<String> getNameList(List<Label> list) {
        ArrayList<String> strList = new ArrayList<>();
        strList.clear();
        for (Label label : list) {
            strList.add(label.name);
        }
        return strList;
    }

    private void setUpTagView() {
        scrollView.setOnScrollChangeListener(this);
        // The delete popup is added to this root view and positioned with screen coordinates.
        rootView = (ViewGroup) tagViewAdd.getRootView();
        tagViewAdd.setShowAddButton(true);
        tagViewAdd.setTagChangeListener(new MultiTagView.TagChangeListener() {
            @Override
            public void onTagClick(View v, String tag) {
                showPopMenu(v, tag);
            }

            @Override
            public void onTagAdd(String tag) {
                updateSelectTags();
                removeDeleteView();
            }

            @Override
            public void onTagEditChange() {
                removeDeleteView();
            }
        });

        tagViewSuggestion.setTagChangeListener(new MultiTagView.TagChangeListener() {
            @Override
            public void onTagClick(View view, String tag) {
                // Adds a suggestion to the user's labels; clicking a suggestion that is already
                // selected does nothing, so suggestions are not deselected here.
                updateSelectTags(tag);
                removeDeleteView();
            }

            @Override
            public void onTagAdd(String tag) {

            }

            @Override
            public void onTagEditChange() {

            }
        });
    }

    private void updateSelectTags() {
        inputTags.clear();
        // LinkedHashSet drops duplicates but keeps first-seen order, e.g. ["a","b","a"] becomes
        // ["a","b"].
        inputTags.addAll(new LinkedHashSet(tagViewAdd.getTags()));
        // Caps the list at 20: with 23 tags only the first 20 are kept, and the refresh below
        // removes the other three from the add view too.
        if (inputTags.size() > 20) {
            inputTags = new ArrayList<>(inputTags.subList(0, 20));
        }
        tagViewAdd.updateTags(inputTags);
        tagViewAdd.setSelectedTags(inputTags);
        updateSuggestionTags();
    }

    private void updateSelectTags(String tag) {
        // selectSuggestionTags holds the suggestions already in inputTags, so this check skips
        // tags that are already chosen.
        if (!selectSuggestionTags.contains(tag)) {
            inputTags.add(tag);
            tagViewAdd.addAlterTag(tag);
            // Rebuilds inputTags from the add view's tags, which now include the new one through
            // addAlterTag.
            updateSelectTags();
        }
    }

    private void updateSuggestionTags() {
        selectSuggestionTags.clear();
        selectSuggestionTags.addAll(getSelectTagsFromInput());
        tagViewSuggestion.setSelectedTags(selectSuggestionTags);
    }

    /**
     * Returns the suggestions, in suggestion order, that also appear in inputTags; suggestions
     * ["x","y","z"] with input ["z","x"] give ["x","z"].
     */
    private ArrayList<String> getSelectTagsFromInput() {
        ArrayList<String> result = new ArrayList<>();
        ArrayList<String> suggestionTags = tagViewSuggestion.getTags();
        tagViewAdd.getTags();
        for (String tag : suggestionTags) {
            if (inputTags.contains(tag)) {
                result.add(tag);
            }
        }
        return result;
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                goBackWithResult();
                break;
        }
    }

    private void goBackWithResult() {
        Intent intent = new Intent();
        // Sends the current deduplicated list back under the same extra key it was read from, then
        // closes with RESULT_OK.
        intent.putExtra(Navigator.EXTRA_LABEL_ARRAY, inputTags);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showPopMenu(View pointView, final String tag) {
        int[] position = new int[2];
        pointView.getLocationOnScreen(position);
        // Any earlier delete popup is removed first, so only one is shown at a time.
        removeDeleteView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        final View view = View.inflate(this, R.layout.view_popup_window_delete_tag, null);
        // A zero measure spec means UNSPECIFIED, so the popup reports its natural size before it
        // has been laid out.
        view.measure(0, 0);
        // Centers the popup over the tag: a tag at x=100 that is 80 wide, with a popup 40 wide,
        // gives leftMargin 100 + (40 − 20) = 120.
        layoutParams.leftMargin = position[0] + (pointView.getWidth() / 2 - view.getMeasuredWidth() / 2);
        // Shifts the popup up by its measured height so its bottom edge meets the tag's top edge.
        layoutParams.topMargin = position[1] - (view.getMeasuredHeight());
        rootView.addView(view, layoutParams);
        TextView sure = (TextView) view.findViewById(android.R.id.text1);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rootView.removeView(view);
                // Deleting removes the tag from inputTags, refreshes the add view from that list
                // and recomputes the suggestion highlights, so a deleted suggested tag can be
                // picked again.
                inputTags.remove(tag);
                tagViewAdd.updateTags(inputTags);
                tagViewAdd.setSelectedTags(inputTags);
                updateSuggestionTags();
            }
        });
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
    }

    private void removeDeleteView() {
        // The popup is looked up by the android.R.id.text1 id that its confirm text uses.
        View view = rootView.findViewById(android.R.id.text1);
        if (view != null) {
            rootView.removeView(view);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Any scroll removes the popup, whose position was fixed from screen coordinates at the
        // moment of the tap.
        removeDeleteView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page timing starts here and is matched by onPageEnd with the same key in onPause.
        MobclickAgent.onPageStart(ActionUtils.PERSON_LABEL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.PERSON_LABEL);
    }

}
