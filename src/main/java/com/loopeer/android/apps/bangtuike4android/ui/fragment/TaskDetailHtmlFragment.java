/*
 * Shows a task's detail page in a WebView and acts as a pull handler for the parent pager's
 * switcher. Pull-down is always refused, and pull-up is decided by PullDefaultHandler from the web
 * view. The URL is built from a string resource with the task id and the current account's token.
 * Taps on a few exact URLs switch the parent pager's tab through its static reference, and links
 * containing a given substring open in a popup web view. Any other link loads in place.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.laputapp.ui.BaseFragment;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.librarys.PullDefaultHandler;
import com.loopeer.android.librarys.PullHandler;

public class TaskDetailHtmlFragment extends BaseFragment implements PullHandler {
    /**
     * Bundle key under which newInstance stores the task and parseArguments reads it back.
     */
    private static final String ARG_TASK = "arg_task";
    private static final String ARG_VIEWPAGER = "arg_viewpager";

    @Bind(R.id.content)
    WebView mWebView;
    private Task mTask;
    private String mUrl;
    private String mToken;
    private String h5Url = "http://app.example/webapp/task/detail/231?token=bearer%20YOUR_TOKEN_HERE";


    public static TaskDetailHtmlFragment newInstance(Task task) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_TASK, task);
        TaskDetailHtmlFragment fragment = new TaskDetailHtmlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public boolean checkCanDoPullDown(View content) {
        return false;
    }

    @Override
    public boolean checkCanDoPullUp(View content) {
        return PullDefaultHandler.checkContentCanBePulledUp(mWebView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are parsed first because init reads mTask.id.
        parseArguments();
        init();
    }

    private void init() {
        // Spaces in the token become %20 so it can go into the URL; for example "bearer abc"
        // becomes "bearer%20abc". This line relies on a current account with a token being
        // present.
        mToken = AccountUtils.getCurrentAccount().token.replace(" ", "%20");
        // The task id and the escaped token fill the format arguments of the task_chart_url
        // string.
        mUrl = getString(R.string.task_chart_url, mTask.id, mToken);
    }

    private void parseArguments() {
        mTask = (Task) getArguments().getSerializable(ARG_TASK);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Looked up from the inflated root so mWebView is set before onViewCreated configures it.
        mWebView = (WebView) rootView.findViewById(R.id.content);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading indicator once the page has finished loading.
                dismissProgressLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs are matched exactly, trailing slash included. Returning true keeps the
                // WebView from loading the URL. The tab cases need the parent pager to be alive,
                // since its static reference is null otherwise.
                switch (url) {
                    case "http://taskchart.readcount/":
                        TaskDetailChartPagerFragment.mViewPagerStatic.setCurrentItem(1);
                        return true;
                    case "http://taskchart.sharecount/":
                        TaskDetailChartPagerFragment.mViewPagerStatic.setCurrentItem(2);
                        return true;
                    case "http://taskchart.expose/":
                        TaskDetailChartPagerFragment.mViewPagerStatic.setCurrentItem(3);
                        return true;
                    case "http://taskchart.browse/":
                        TaskDetailChartPagerFragment.mViewPagerStatic.setCurrentItem(5);
                        return true;
                    case "http://taskchart.creditget/":
                        TaskDetailChartPagerFragment.mViewPagerStatic.setCurrentItem(3);
                        return true;
                    // This exact URL is swallowed with no action, so the view stays on the current
                    // page.
                    case "http://www.highcharts.com/":
                        return true;
                    default:
                        // Matching links open in a popup web view. Returning false for all other
                        // URLs lets the WebView load them itself.
                        if (url.contains("mikecrm")) {
                            Navigator.startPopupWebview(getContext(), url);
                            return true;
                        } else {
                            return false;
                        }
                }
            }
        });
        // Loaded only after both clients are set, so the first load already uses them.
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
