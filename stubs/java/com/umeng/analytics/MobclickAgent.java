/* Stand-in for the Umeng analytics SDK (a service that is not rebuilt): it records the calls in memory. */
package com.umeng.analytics;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Records every analytics call in {@link #RECORDS}, in order; nothing is sent anywhere.
 */
public final class MobclickAgent {

    public static final String TYPE_EVENT = "event";
    public static final String TYPE_PAGE_START = "page_start";
    public static final String TYPE_PAGE_END = "page_end";

    /** One recorded call: its type, its event or page name and, for events, its attributes. */
    public static final class Record {
        public final String type;
        public final String name;
        public final Map<String, String> attributes;

        Record(String type, String name, Map<String, String> attributes) {
            this.type = type;
            this.name = name;
            this.attributes = attributes == null ? Collections.<String, String>emptyMap()
                    : Collections.unmodifiableMap(new HashMap<>(attributes));
        }

        @Override
        public String toString() {
            return type + ":" + name + (attributes.isEmpty() ? "" : attributes.toString());
        }
    }

    public static final List<Record> RECORDS = new CopyOnWriteArrayList<>();

    private static boolean sActivityDurationTrack = true;
    private static boolean sDebugMode;

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        RECORDS.add(new Record(TYPE_EVENT, eventId, null));
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        RECORDS.add(new Record(TYPE_EVENT, eventId, map));
    }

    public static void onPageStart(String page) {
        RECORDS.add(new Record(TYPE_PAGE_START, page, null));
    }

    public static void onPageEnd(String page) {
        RECORDS.add(new Record(TYPE_PAGE_END, page, null));
    }

    public static void openActivityDurationTrack(boolean track) {
        sActivityDurationTrack = track;
    }

    public static void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }
}
