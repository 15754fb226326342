package com.loopeer.android.apps.bangtuike4android.api.params;

/**
 * Declared by the register screen but not filled in yet.
 */
public class AccountParams {
}
