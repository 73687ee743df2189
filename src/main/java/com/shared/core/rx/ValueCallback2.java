/*
 * Observer that hands each value to onValue; an error is only logged and completion is ignored. dispose() ends the subscription.
 */
package com.shared.core.rx;

import android.util.Log;

import io.reactivex.rxjava3.observers.DisposableObserver;

public abstract class ValueCallback2<T> extends DisposableObserver<T> {

    public abstract void onValue(T value);

    @Override
    public void onNext(T t) {
        onValue(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.w("ValueCallback2", "stream failed", e);
    }

    @Override
    public void onComplete() {
    }
}
