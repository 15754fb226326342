/* Stand-in for the Umeng social SDK (a service that is not rebuilt): a plain stand-in that lets the app's code run. */
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

/**
 * Share and login service of one descriptor. Listeners are answered on the main thread.
 */
public interface UMSocialService {

    SocializeConfig getConfig();

    /** Content for the platform the media is made for. */
    void setShareMedia(UMediaObject media);

    /** Plain text for platforms without their own content. */
    void setShareContent(String content);

    void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);

    void unregisterListener(SocializeListeners.SnsPostListener listener);

    /** Authorises this device's user on the platform. */
    void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener);

    /** The profile of this device's user on the platform. */
    void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener);
}
