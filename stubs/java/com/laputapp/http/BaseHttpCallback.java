/* Stand-in for the maker's unpublished laputapp library: a small working replacement written from this app's callers. */
package com.laputapp.http;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.laputapp.ui.BaseActivity;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Retrofit callback for answers wrapped in {@link Response}. Every answer goes to
 * onRequestComplete; an answer whose code is not 0, an empty answer and a transport error go to
 * onRequestFailure; onFinish runs last in every case.
 * <p>
 * Anonymous subclasses call members of their enclosing screens by simple name, so this class
 * declares no other non-private members than these.
 */
public class BaseHttpCallback<T> implements Callback<Response<T>> {

    /** Set by the Context constructor: failures are shown there and its loading dialog is closed. */
    private Context mCallbackOwner;

    public BaseHttpCallback() {
    }

    public BaseHttpCallback(Context context) {
        mCallbackOwner = context;
    }

    @Override
    public void success(Response<T> response, retrofit.client.Response rawResponse) {
        if (response == null) {
            onRequestFailure(BaseHttpCallback.<T>failedResponse(-1, "服务器没有返回数据"));
        } else {
            onRequestComplete(response);
            if (!response.isSuccessed()) {
                onRequestFailure(response);
            }
        }
        onFinish();
    }

    @Override
    public void failure(RetrofitError error) {
        onRequestFailure(BaseHttpCallback.<T>failedResponse(-1, describeError(error)));
        onFinish();
    }

    public void onRequestComplete(Response<T> response) {
    }

    public void onRequestFailure(Response<T> response) {
        if (mCallbackOwner != null && response != null && !TextUtils.isEmpty(response.mMsg)) {
            Toast.makeText(mCallbackOwner, response.mMsg, Toast.LENGTH_SHORT).show();
        }
    }

    public void onFinish() {
        if (mCallbackOwner instanceof BaseActivity) {
            ((BaseActivity) mCallbackOwner).dismissProgressLoading();
        }
    }

    private static <T> Response<T> failedResponse(int code, String message) {
        Response<T> response = new Response<>();
        response.mCode = code;
        response.mMsg = message;
        return response;
    }

    /** A short Chinese text for the user; a server envelope in an HTTP error body wins. */
    private static String describeError(RetrofitError error) {
        if (error == null) {
            return "请求失败";
        }
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            return "网络连接失败，请检查网络";
        }
        if (error.getKind() == RetrofitError.Kind.HTTP && error.getResponse() != null) {
            try {
                Object body = error.getBodyAs(Response.class);
                if (body instanceof Response && !TextUtils.isEmpty(((Response<?>) body).mMsg)) {
                    return ((Response<?>) body).mMsg;
                }
            } catch (RuntimeException ignored) {
                // Not an envelope: fall through to the status text.
            }
            return "服务器错误（" + error.getResponse().getStatus() + "）";
        }
        return "请求失败";
    }
}
