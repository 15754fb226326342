package com.loopeer.android.apps.bangtuike4android.api.params;

/**
 * Notification switches posted to /account/setNotification, each an NotifStatusType code.
 */
public class NotifParams {

    public String comment;
    public String like;
    public String system;
    public String wechat;
    public String email;
}
