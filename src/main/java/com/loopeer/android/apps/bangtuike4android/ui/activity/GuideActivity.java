/*
 * Fills a ViewPager from the string array R.array.guide_pages and hides the action bar while the
 * guide shows. The nested adapter makes one centered white TextView per string. That view doubles
 * as the page key the pager later hands back for matching and removal.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;

/**
 * First-launch guide, opened once by SplashActivity. Pages through a few introduction texts; the
 * start button opens the main screen and closes the guide.
 */
public class GuideActivity extends BangTuiKeBaseActivity {

    /**
     * Set by the view binder. The adapter is attached to it in onCreate.
     */
    @Bind(R.id.guide_pager)
    ViewPager mGuidePager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // getSupportActionBar returns null when the theme has no action bar, so hiding is skipped
        // then.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // The page count equals the array length. An empty array gives no pages, while the start
        // button still works.
        mGuidePager.setAdapter(new GuidePagerAdapter(getResources().getStringArray(R.array.guide_pages)));
    }

    @OnClick(R.id.btn_guide_start)
    void onClick(View view) {
        Navigator.startMainActivity(this);
        // Finishing removes the guide from the back stack, so back from the main screen does not
        // return here.
        finish();
    }

    /**
     * Static, so it holds no reference to the activity, only the page strings it was given.
     */
    private static class GuidePagerAdapter extends PagerAdapter {
        private final String[] mPages;

        GuidePagerAdapter(String[] pages) {
            mPages = pages;
        }

        @Override
        public int getCount() {
            return mPages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the TextView itself as the key, so an identity check matches
            // a key to its page.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Called for positions 0 to getCount() - 1. For example, position 2 shows mPages[2].
            TextView textView = new TextView(container.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(22);
            // Opaque white in ARGB. The size of 22 is in scaled pixels, the TextView default unit.
            textView.setTextColor(0xFFFFFFFF);
            textView.setText(mPages[position]);
            // The pager requires instantiateItem to add the page view to the container itself
            // before returning it.
            container.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return textView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the TextView returned by instantiateItem for this position, so removing it
            // undoes that add.
            container.removeView((View) object);
        }
    }
}
