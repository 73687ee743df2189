/*
 * Observer for one Retrofit call: every reply (state true or false) goes to onResult, which reads
 * isState() itself; a transport or parse error is only logged. dispose() ends the subscription.
 */
package app.core.base.rx;

import android.util.Log;

import io.reactivex.rxjava3.observers.DisposableObserver;

public abstract class ResultObserver<T> extends DisposableObserver<T> {

    public abstract void onResult(T result);

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.w("ResultObserver", "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
