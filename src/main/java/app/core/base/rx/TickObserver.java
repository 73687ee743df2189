/*
 * Observer of a tick stream (LifecycleObservable.interval and the like): each tick goes to onTick; an error is only logged. dispose() ends the subscription.
 */
package app.core.base.rx;

import android.util.Log;

import io.reactivex.rxjava3.observers.DisposableObserver;

public abstract class TickObserver<T> extends DisposableObserver<T> {

    public abstract void onTick(T value);

    @Override
    public void onNext(T t) {
        onTick(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.w("TickObserver", "stream failed", e);
    }

    @Override
    public void onComplete() {
    }
}
