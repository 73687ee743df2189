/*
 * Observer that hands each value to onResult; an error is only logged and completion is ignored. dispose() ends the subscription.
 */
package app.lib.common.callback;

import android.util.Log;

import io.reactivex.rxjava3.observers.DisposableObserver;

public abstract class ValueCallback<T> extends DisposableObserver<T> {

    public abstract void onResult(T value);

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.w("ValueCallback", "stream failed", e);
    }

    @Override
    public void onComplete() {
    }
}
