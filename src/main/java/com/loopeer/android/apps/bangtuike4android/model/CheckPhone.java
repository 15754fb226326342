package com.loopeer.android.apps.bangtuike4android.model;

/**
 * "0" in wechat means the registered phone has no WeChat bound yet.
 */
public class CheckPhone {

    public String wechat;
}
