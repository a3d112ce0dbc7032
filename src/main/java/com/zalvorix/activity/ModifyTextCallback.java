/*
 * Receives the result of PrivacyActivity's textModify script and discards it; a single shared
 * INSTANCE is used.
 */
package com.zalvorix.activity;

import android.webkit.ValueCallback;

final class ModifyTextCallback<T> implements ValueCallback<String> {
    public static final ModifyTextCallback INSTANCE = new ModifyTextCallback();

    ModifyTextCallback() {
    }

    @Override
    public final void onReceiveValue(String str) {
    }
}
