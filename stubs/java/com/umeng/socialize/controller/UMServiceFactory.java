/* Stand-in for the Umeng social SDK (a service that is not rebuilt): a plain stand-in that lets the app's code run. */
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SocializeEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Gives one service per descriptor. Every posted share is recorded in {@link #POSTED_SHARES}.
 */
public class UMServiceFactory {

    public static final List<SocializeEntity> POSTED_SHARES = new CopyOnWriteArrayList<>();

    /** The status every share reports: 200 when shared, another code when the user gave it up. */
    public static volatile int shareStatus = SocialServiceImpl.STATUS_SUCCESS;

    private static final Map<String, UMSocialService> sServices = new HashMap<>();

    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService service = sServices.get(descriptor);
        if (service == null) {
            service = new SocialServiceImpl(descriptor);
            sServices.put(descriptor, service);
        }
        return service;
    }
}
