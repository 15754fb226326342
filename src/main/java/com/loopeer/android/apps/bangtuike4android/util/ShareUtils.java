/*
 * Prepares a Umeng social share for one ShareContent and posts it to a chosen platform.
 * createInstance builds the object. Its constructor turns off the SDK's toasts, registers the
 * WeChat, WeChat Moments, QQ and QZone handlers, and then loads the content into the controller,
 * so postShare can run right after. When a share tied to a task finishes, the result is reported
 * to the server. On success the task detail opens; on failure the task is favourited on the
 * server, or in the local database if that request itself fails.
 */
package com.loopeer.android.apps.bangtuike4android.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.api.service.TaskService;
import com.loopeer.android.apps.bangtuike4android.db.BangTuiKeDbAdapter;
import com.loopeer.android.apps.bangtuike4android.model.ShareContent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class ShareUtils {

    /**
     * Controller obtained from the Umeng factory under the descriptor "com.umeng.share"; the
     * content and listeners below are all set on it.
     */
    private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    private Activity mActivity;
    private ShareContent mShareContent;

    private ShareUtils(Activity activity, ShareContent shareContent) {
        mShareContent = shareContent;
        mActivity = activity;

        mController.getConfig().closeToast();

        addPlatforms();
        setShareContent();
    }

    private void setShareContent() {
        // MEDIA gives the Moments, QZone and WeChat content the same title, text, image and link.
        // URL shares only the link as plain text. Any other value leaves the controller's content
        // unset.
        switch (mShareContent.shareFromType) {
            case MEDIA:
                CircleShareContent circleContent = new CircleShareContent();
                mController.setShareMedia(formatShareContent(circleContent, mShareContent));

                QZoneShareContent qzone = new QZoneShareContent();
                mController.setShareMedia(formatShareContent(qzone, mShareContent));

                WeiXinShareContent wxContent = new WeiXinShareContent();
                mController.setShareMedia(formatShareContent(wxContent, mShareContent));
                break;
            case URL:
                mController.setShareContent(mShareContent.link);
                break;
        }
    }

    public static ShareUtils createInstance(Activity activity, ShareContent shareContent) {
        return new ShareUtils(activity, shareContent);
    }

    public UMSocialService getController() {
        return mController;
    }

    public void addPlatforms() {
        UMWXHandler wxHandler = new UMWXHandler(mActivity, UmengDataUtils.weiXinAppID, UmengDataUtils.weiXinAppSecret);
        wxHandler.showCompressToast(false);
        wxHandler.addToSocialSDK();

        // Both WeChat handlers use the same app id and secret; setToCircle(true) makes this second
        // one the Moments target.
        UMWXHandler wxCircleHandler = new UMWXHandler(mActivity, UmengDataUtils.weiXinAppID, UmengDataUtils.weiXinAppSecret);
        wxCircleHandler.showCompressToast(false);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(mActivity, UmengDataUtils.qqAppID, UmengDataUtils.qqAppSecret);
        qqSsoHandler.addToSocialSDK();

        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(mActivity, UmengDataUtils.qqAppID, UmengDataUtils.qqAppSecret);
        qZoneSsoHandler.addToSocialSDK();
    }

    public BaseShareContent formatShareContent(BaseShareContent shareContent, ShareContent content) {
        shareContent.setTitle(content.title);
        shareContent.setShareContent(content.content);
        // When both an image URL and a resource id are set, the resource image is applied second
        // and replaces the URL image. A resImgId of 0 means no resource image.
        if (!TextUtils.isEmpty(content.imgUrl))
            shareContent.setShareImage(new UMImage(mActivity, content.imgUrl));
        if (content.resImgId != 0) {
            shareContent.setShareImage(new UMImage(mActivity, content.resImgId));
        }
        shareContent.setTargetUrl(content.link);
        return shareContent;
    }

    public void postShare(SHARE_MEDIA type) {
        mController.postShare(mActivity, type, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                // On every completion the share screen closes and this listener unregisters
                // itself, whether or not a task is attached.
                Navigator.finishShareActivity(mActivity);
                mController.unregisterListener(this);
                if (!TextUtils.isEmpty(mShareContent.taskId)) {
                    // eCode 200 is reported as result "0" and any other code as "1", with the
                    // platform's name sent as the share media.
                    returnShareResult(mActivity, mShareContent.taskId, eCode == 200 ? "0" : "1", platform.toString());
                    if (eCode == 200) {
                        // Posts a bare Boolean true on the default EventBus, so subscribers to
                        // Boolean events receive it.
                        EventBus.getDefault().post(true);
                        Navigator.startTaskDetailActivity(mActivity, mShareContent.taskId);
                        Toast.makeText(mActivity,"分享成功!",Toast.LENGTH_SHORT).show();
                    } else {
                        TaskService taskService = ServiceFactory.getTaskService();
                        // Favourites the task on the server with the flag "1". The toast appears
                        // only when the reply message matches the exact success text.
                        taskService.doTaskFavourite(mShareContent.taskId, "1", new BaseHttpCallback() {
                            @Override
                            public void onRequestComplete(Response response) {
                                if("操作成功".equals(response.mMsg)){
                                    Toast.makeText(mActivity,"分享未成功，任务已自动收藏",Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onRequestFailure(Response response) {
                                // The cancel toast shows only when the failure message matches
                                // that exact text; other failure replies stay silent.
                                if ("操作失败".equals(response.mMsg)) {
                                    Toast.makeText(mActivity, "分享取消", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                super.failure(error);
                                // A network-level failure stores the favourite in the local
                                // database instead.
                                BangTuiKeDbAdapter dbAdapter = BangTuiKeDbAdapter.getInstance(mActivity);
                                dbAdapter.addFav(mShareContent.taskId);
                            }
                        });
                    }
                }
            }
        });
    }

    public void returnShareResult(Activity activity, String taskId, String result, String shareMedia) {
        AccountService accountService = ServiceFactory.getAccountService();
        // Sends the result to the server. A failure reply is ignored, and the caller is never told
        // the outcome.
        accountService.getTaskShareResult(taskId, result, shareMedia, new BaseHttpCallback() {
            @Override
            public void onRequestComplete(Response response) {
                super.onRequestComplete(response);
            }

            @Override
            public void onRequestFailure(Response response) {
            }
        });
    }
}
