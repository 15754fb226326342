/* Stand-in for the MeiQia customer chat SDK (a service that is not rebuilt): a plain stand-in that records the chats the app opens. */
package com.meiqia;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * No chat server: opening a chat only records the client id it was opened as.
 */
public class MeiQiaChat {

    private static final List<String> sOpened = new ArrayList<>();

    public static synchronized void open(Context context, String clientId) {
        sOpened.add(clientId);
    }

    /** The client ids of the chats opened so far, oldest first. */
    public static synchronized List<String> getOpened() {
        return new ArrayList<>(sOpened);
    }
}
