/*
 * Observer of a list load (SystemMsgModel's database page): each list goes to onResult; an error
 * is only logged and completion is ignored.
 */
package app.core.lib.observer;

import android.util.Log;

import io.reactivex.rxjava3.observers.DisposableObserver;

public abstract class ListObserver<T> extends DisposableObserver<T> {

    public abstract void onResult(T list);

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.w("ListObserver", "list load failed", e);
    }

    @Override
    public void onComplete() {
    }
}
