/*
 * Observer whose users implement onNext themselves (tick streams of the arcade room); an error is
 * only logged and completion is ignored. dispose() ends the subscription.
 */
package app.core.common.rx;

import android.util.Log;

import io.reactivex.rxjava3.observers.DisposableObserver;

public abstract class Subscriber<T> extends DisposableObserver<T> {

    @Override
    public void onError(Throwable e) {
        Log.w("Subscriber", "stream failed", e);
    }

    @Override
    public void onComplete() {
    }
}
