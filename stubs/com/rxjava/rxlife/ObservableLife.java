package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Stand-in for a lifecycle-bound observable (not served): delivers on the main thread, nothing once
 * the owner is destroyed.
 */
public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public void subscribe(Observer<? super T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        // The upstream keeps running after the owner is destroyed and only its events are dropped;
        // RxLife disposes the subscription instead.
        upstream.observeOn(Schedulers.from(main::post)).subscribe(value -> {
            if (alive()) {
                observer.onNext(value);
            }
        }, error -> {
            if (alive()) {
                observer.onError(error);
            }
        }, () -> {
            if (alive()) {
                observer.onComplete();
            }
        });
    }

    private boolean alive() {
        return owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }
}
