/*
 * Observer of a stream that hands each value to accept and can be disposed; errors are logged.
 */
package lib.app.common.rx;

import android.util.Log;

import io.reactivex.rxjava3.observers.DisposableObserver;

public abstract class ValueConsumer<T> extends DisposableObserver<T> {

    public abstract void accept(T value);

    @Override
    public void onNext(T t) {
        accept(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.w("ValueConsumer", "stream failed", e);
    }

    @Override
    public void onComplete() {
    }
}
