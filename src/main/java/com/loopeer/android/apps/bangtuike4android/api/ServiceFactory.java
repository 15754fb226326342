/*
 * Caches one RestAdapter, and one proxy per service interface built from it, in static fields.
 * Every public getter is synchronized and calls getRestAdapter first. That call drops every cached
 * object when the application instance is not the one they were built for, then builds the adapter
 * again if it is missing. Each proxy is then created once and reused until the next reset.
 */
package com.loopeer.android.apps.bangtuike4android.api;

import android.content.Context;

import com.google.gson.Gson;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.api.service.CommentService;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.api.service.TaskService;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Builds the REST services on the endpoint of the string resource api_endpoint. Every request of
 * a logged-in user carries the account token in the "token" header.
 */
public class ServiceFactory {

    /**
     * The application the services were built for; a new application instance builds them again.
     */
    private static Context sBuiltFor;
    /**
     * Shared by all four services and built on the first getter call.
     */
    private static RestAdapter sRestAdapter;
    private static AccountService sAccountService;
    private static CommonService sCommonService;
    private static TaskService sTaskService;
    private static CommentService sCommentService;

    private static synchronized RestAdapter getRestAdapter() {
        // A reference comparison. On the first call sBuiltFor is null, so the reset runs and
        // leaves the adapter to be built below.
        if (sBuiltFor != BangTuiKeApp.getAppContext()) {
            sBuiltFor = BangTuiKeApp.getAppContext();
            sRestAdapter = null;
            // Services made by the old adapter are dropped with it, so none outlives the adapter
            // it came from.
            sAccountService = null;
            sCommonService = null;
            sTaskService = null;
            sCommentService = null;
        }
        if (sRestAdapter == null) {
            // The endpoint string is read only when the adapter is built. It is not read again
            // until a reset forces a rebuild.
            sRestAdapter = new RestAdapter.Builder()
                    .setEndpoint(BangTuiKeApp.getAppContext().getString(R.string.api_endpoint))
                    .setConverter(new GsonConverter(new Gson()))
                    .setRequestInterceptor(new RequestInterceptor() {
                        @Override
                        public void intercept(RequestFacade request) {
                            // Read on every request, so a login or logout takes effect at once.
                            String token = AccountUtils.getAccountToken();
                            // With no token the header is left out and the request goes without
                            // one.
                            if (token != null) {
                                request.addHeader("token", token);
                            }
                        }
                    })
                    .build();
        }
        return sRestAdapter;
    }

    public static synchronized AccountService getAccountService() {
        // Called before the null check, so a reset for a new application instance clears
        // sAccountService before it is tested.
        RestAdapter restAdapter = getRestAdapter();
        if (sAccountService == null) {
            sAccountService = restAdapter.create(AccountService.class);
        }
        return sAccountService;
    }

    public static synchronized CommonService getCommonService() {
        // Same order as in getAccountService: reset first, then create the proxy if it is missing.
        RestAdapter restAdapter = getRestAdapter();
        if (sCommonService == null) {
            sCommonService = restAdapter.create(CommonService.class);
        }
        return sCommonService;
    }

    public static synchronized TaskService getTaskService() {
        // Same order as in getAccountService: reset first, then create the proxy if it is missing.
        RestAdapter restAdapter = getRestAdapter();
        if (sTaskService == null) {
            sTaskService = restAdapter.create(TaskService.class);
        }
        return sTaskService;
    }

    public static synchronized CommentService getCommentService() {
        // Same order as in getAccountService: reset first, then create the proxy if it is missing.
        RestAdapter restAdapter = getRestAdapter();
        if (sCommentService == null) {
            sCommentService = restAdapter.create(CommentService.class);
        }
        return sCommentService;
    }
}
