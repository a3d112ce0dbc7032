/*
 * Receives the result of PrivacyActivity's setCompany script and discards it; a single shared
 * INSTANCE is used.
 */
package com.zalvorix.activity;

import android.webkit.ValueCallback;

final class SetCompanyCallback<T> implements ValueCallback<String> {
    public static final SetCompanyCallback INSTANCE = new SetCompanyCallback();

    SetCompanyCallback() {
    }

    @Override
    public final void onReceiveValue(String str) {
    }
}
