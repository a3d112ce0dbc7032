package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import g.a.a.g.a;
import k.f.i.r;

/**
 * Stand-in for a lifecycle-bound request (not served): runs it off the main thread and delivers the
 * reply on the main thread, nothing once the owner is destroyed.
 */
public final class f_2<T> {
    private final r request;
    private final h_2 life;

    public f_2(r request, h_2 life) {
        this.request = request;
        this.life = life;
    }

    @SuppressWarnings("unchecked")
    public void a(a<T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                T value = (T) request.execute();
                main.post(() -> {
                    if (alive()) {
                        observer.f(value);
                        observer.b();
                    }
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (alive()) {
                        observer.onError(e);
                    }
                });
            }
        }).start();
    }

    private boolean alive() {
        return life.owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }
}
