/*
 * Observer that hands each item to onResult; an error is only logged and completion is ignored. dispose() ends the subscription.
 */
package com.app.common.rx;

import android.util.Log;

import io.reactivex.rxjava3.observers.DisposableObserver;

public abstract class BaseObserver<T> extends DisposableObserver<T> {

    public abstract void onResult(T value);

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.w("BaseObserver", "stream failed", e);
    }

    @Override
    public void onComplete() {
    }
}
