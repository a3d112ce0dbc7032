package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

/** Stand-in for the lifecycle binding (not served): a request bound to it ends with its owner. */
public final class h_2 {
    final LifecycleOwner owner;

    private h_2(LifecycleOwner owner) {
        this.owner = owner;
    }

    public static h_2 c(LifecycleOwner owner) {
        return new h_2(owner);
    }
}
