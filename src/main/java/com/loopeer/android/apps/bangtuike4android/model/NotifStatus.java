/*
 * Per-channel notification settings, decoded by field name as strings.
 */
package com.loopeer.android.apps.bangtuike4android.model;

public class NotifStatus {
    public String comment;
    public String like;
    public String system;
    public String email;
    public String wechat;
}
