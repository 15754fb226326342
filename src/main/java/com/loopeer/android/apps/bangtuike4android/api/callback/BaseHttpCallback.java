package com.loopeer.android.apps.bangtuike4android.api.callback;

import android.content.Context;

/**
 * The app's request callback. Built with a Context, a failed request shows the server's message
 * (or the network error) there as a toast; that is done by the library callback it extends.
 */
public class BaseHttpCallback<T> extends com.laputapp.http.BaseHttpCallback<T> {

    public BaseHttpCallback() {
        super();
    }

    public BaseHttpCallback(Context context) {
        super(context);
    }
}
