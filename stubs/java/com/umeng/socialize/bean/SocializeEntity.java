/* Stand-in for the Umeng social SDK (a service that is not rebuilt): a plain stand-in that lets the app's code run. */
package com.umeng.socialize.bean;

/**
 * What one share posted: the service descriptor, the platform and the content sent.
 */
public class SocializeEntity {

    public final String descriptor;
    public final SHARE_MEDIA platform;
    public final String title;
    public final String content;
    public final String targetUrl;
    public final String imageUrl;
    public final int imageResId;

    public SocializeEntity(String descriptor, SHARE_MEDIA platform, String title, String content,
                           String targetUrl, String imageUrl, int imageResId) {
        this.descriptor = descriptor;
        this.platform = platform;
        this.title = title;
        this.content = content;
        this.targetUrl = targetUrl;
        this.imageUrl = imageUrl;
        this.imageResId = imageResId;
    }

    @Override
    public String toString() {
        return platform + " " + title + " " + content + " " + targetUrl;
    }
}
