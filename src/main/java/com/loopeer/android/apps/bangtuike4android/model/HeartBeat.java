package com.loopeer.android.apps.bangtuike4android.model;

/**
 * Item of the heartbeat answer. The app only reads the tips of the envelope, not the items.
 */
public class HeartBeat {
}
