/*
 * Observer that hands each item to onData; an error is only logged and completion is ignored. dispose() ends the subscription.
 */
package com.app.common.rx;

import android.util.Log;

import io.reactivex.rxjava3.observers.DisposableObserver;

public abstract class SimpleObserver<T> extends DisposableObserver<T> {

    public abstract void onData(T value);

    @Override
    public void onNext(T t) {
        onData(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.w("SimpleObserver", "stream failed", e);
    }

    @Override
    public void onComplete() {
    }
}
