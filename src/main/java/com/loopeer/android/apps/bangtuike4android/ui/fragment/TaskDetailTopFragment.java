/*
 * Shows the top of a task's detail: header fields through a view holder, an optional note, and the
 * task's own page in a WebView that can be expanded or collapsed to a minimum height. After the
 * load starts, a pre-draw listener measures the web view to decide whether the expand link appears
 * and which state the content starts in; a 5-second timer stops the wait either way. A touch
 * listener on the web view, together with whether the task URL matched a set of page hosts, feeds
 * the pull checks. These refuse pulls while a touch is in progress on such a page. mTask comes
 * from the base fragment.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.TaskDetialTopHolder;
import com.loopeer.android.librarys.DefaultFooter;

public class TaskDetailTopFragment extends TaskDetailBaseFragment {

    @Bind(R.id.layout_taskdetail_top)
    LinearLayout mLayoutTaskDetailTop;
    @Bind(R.id.text_master_msg)
    TextView mTextMasterMsg;
    @Bind(R.id.content)
    WebView mContent;
    @Bind(R.id.more_web)
    TextView mMoreWeb;
    @Bind(R.id.layout_master_note_container)
    LinearLayout mLayoutMasterNoteContainer;
    @Bind(R.id.view_gradient)
    View gradient;
    /**
     * The footer handed to the base switcher in initSwitchView.
     */
    private DefaultFooter mFooter;
    // 是否要便展开更多
    private boolean mIsOpenMoreWeb;
    /**
     * Set when the task URL matches one of the page hosts. Such pages keep a fixed minimum height,
     * and the pull checks refuse while they are touched.
     */
    private boolean isH5 = false;
    /**
     * Stays true from a down or move event on the web view until the next up or cancel.
     */
    private boolean isOnWebView;
    /**
     * Records the view's own Y position on touch down, not the touch point.
     */
    private float startY;


    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_task_detail_top;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The footer is set up before data binding, which starts the page load.
        initSwitchView();
        bindData();
    }


    private void bindData() {
        TaskDetialTopHolder taskDetialTopHolder = new TaskDetialTopHolder(mLayoutTaskDetailTop);
        taskDetialTopHolder.bindData(mTask);
        mTextMasterMsg.setText(mTask.note);
        // TextUtils.isEmpty treats null like an empty note, so either hides the container.
        mLayoutMasterNoteContainer.setVisibility(TextUtils.isEmpty(mTask.note) ? View.GONE : View.VISIBLE);

        setupWebview();
    }

    private void setupWebview() {
        mContent.getSettings().setJavaScriptEnabled(true);
        // Links tapped inside the page are swallowed, so the view stays on the task's page.
        mContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        // The first test uses equals on the literal, so a null url passes it. The contains calls
        // that follow need mTask.url to be non-null.
        if ("http://2bmjmw.epub360.com/v2/manage/book/0hj4rd/?from=groupmessage&isappinstalled=0#page/page_6a95a5478bd43a90".equals(mTask.url) || mTask.url.contains("http://eqxiu.com/")
                || mTask.url.contains("chuye")
                || mTask.url.contains("ishareh5")
                || mTask.url.contains("epub360")
                || mTask.url.contains("maka")) {
            isH5 = true;
            gradient.setVisibility(View.INVISIBLE);
            // The layout params are FrameLayout ones, which assumes the web view sits in a
            // FrameLayout.
            mContent.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.task_detail_webview_min_height)));
        }
        mContent.loadUrl(mTask.url);
        // Track whether a touch is going on inside the web view, used by the pull checks
        mContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (Math.abs(startY - v.getY()) < 400) {
                            isOnWebView = true;
                        }
                        isOnWebView = false;
                        break;
                    case MotionEvent.ACTION_DOWN:
                        isOnWebView = true;
                        startY = v.getY();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        if (Math.abs(startY - v.getY()) < 400) {
                            isOnWebView = true;
                        }
                        isOnWebView = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isOnWebView = true;
                        break;
                }
                // Returning false leaves the event to the WebView, so scrolling inside the page
                // still works.
                return false;
            }
        });
        addViewTreeObserver();
    }

    private void addViewTreeObserver() {
        // The loading indicator stays up until the content is measured or the 5-second timer
        // fires.
        showProgressLoading("");
        final ViewTreeObserver observer = mContent.getViewTreeObserver();
        // A one-element array lets the anonymous listener refer to itself when removing itself.
        final ViewTreeObserver.OnPreDrawListener[] listener = new ViewTreeObserver.OnPreDrawListener[1];
        listener[0] = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Measured heights up to default_padding count as not yet rendered. Above min
                // height, the link shows, and a task neither taken nor owned starts expanded while
                // others are collapsed. For example, with a 300px minimum, 800px shows the link
                // and 200px leaves the size unchanged.
                int height = mContent.getMeasuredHeight();
                if (height > getResources().getDimensionPixelSize(R.dimen.default_padding)) {
                    if (height > getResources().getDimensionPixelSize(R.dimen.task_detail_webview_min_height)) {
                        mMoreWeb.setVisibility(View.VISIBLE);
                        if (!mTask.isTakeTask() && !mTask.isMyTask()) {
                            toggleMoreWeb(true);
                        } else
                            toggleMoreWeb(false);
                    }
                    observer.removeOnPreDrawListener(listener[0]);
                    dismissProgressLoading();
                }
                // Returning false cancels each draw pass, so frames are skipped until the listener
                // is removed.
                return false;
            }
        };
        observer.addOnPreDrawListener(listener[0]);
        // After 5000 ms the listener is removed and loading dismissed even if the height never
        // passed the threshold.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                observer.removeOnPreDrawListener(listener[0]);
                dismissProgressLoading();
            }
        }, 5000);
    }

    private void initSwitchView() {
        mFooter = new DefaultFooter(getContext());
        mSwitcher.setFooterView(mFooter);
    }


    @OnClick(R.id.more_web)
    void onClick(View view) {
        toggleMoreWeb();
    }

    private void toggleMoreWeb() {
        if (mIsOpenMoreWeb) {
            toggleMoreWeb(false);
        } else {
            toggleMoreWeb(true);
        }
    }

    /**
     * Expanding switches to WRAP_CONTENT height, and collapsing fixes the height at
     * task_detail_webview_min_height. The text, icon and mIsOpenMoreWeb are updated to match, so
     * the click toggle stays in step.
     */
    private void toggleMoreWeb(boolean isOpen) {
        if (isOpen) {
            mMoreWeb.setText(R.string.hide_more_content);
            mContent.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mMoreWeb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_expander_close, 0, 0, 0);
            mIsOpenMoreWeb = true;
        } else {
            mContent.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.task_detail_webview_min_height)));
            mMoreWeb.setText(R.string.see_more_content);
            mMoreWeb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_expander_open, 0, 0, 0);
            mIsOpenMoreWeb = false;
        }
    }

    @Override
    public boolean checkCanDoPullDown(View content) {
        // && binds tighter than ?:, so the base check runs only when the adapter count is not 2
        // and no touch is in progress on a matched page. For example, a count of 3 with a matched
        // page being touched gives false.
        return getAdapter().getCount() != 2 && (!isOnWebView || !isH5) ? super.checkCanDoPullDown(content) : false;
    }

    @Override
    public boolean checkCanDoPullUp(View content) {
        // Pull-up is refused only while a matched page is being touched; otherwise the base
        // fragment decides.
        return isOnWebView && isH5 ? false : super.checkCanDoPullUp(content);
    }

}
