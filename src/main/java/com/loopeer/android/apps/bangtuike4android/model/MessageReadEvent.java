package com.loopeer.android.apps.bangtuike4android.model;

/**
 * EventBus event carrying the latest unread summary.
 */
public class MessageReadEvent {

    public MessageRead messageRead;

    public MessageReadEvent(MessageRead messageRead) {
        this.messageRead = messageRead;
    }
}
