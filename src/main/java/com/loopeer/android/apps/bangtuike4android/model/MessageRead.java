/*
 * Holds per-category message values, decoded by field name as strings.
 */
package com.loopeer.android.apps.bangtuike4android.model;

public class MessageRead {
    public String comment;
    public String like;
    public String system;
    public String meiqia;
    public String unread;
}
