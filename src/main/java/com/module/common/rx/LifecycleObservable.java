/*
 * RxJava helpers bound to an Android lifecycle. bindLifecycle(owner) is the transformer every
 * model puts on its Retrofit calls: the call runs on the io scheduler, its result arrives on the
 * main thread, and the stream ends when the owner is destroyed (a null owner never ends it).
 * bindLifecycle(condition) ends the stream instead when the condition holds before an item.
 * interval(period, unit) gives a main-thread tick stream (0, 1, 2 ...) wrapped in this class, which
 * adds takeUntil(condition) (checked before each tick: once it holds the ticks stop and the tick
 * is not delivered) and bindUntil(owner, state) (stops once the owner's state falls below state,
 * e.g. DESTROYED means on destroy).
 */
package com.module.common.rx;

import app.core.base.rx.BoolSupplier;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LifecycleObservable<T> extends Observable<T> {

    private final ObservableSource<T> source;

    private LifecycleObservable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public static LifecycleObservable<Long> interval(long period, TimeUnit unit) {
        return new LifecycleObservable<>(Observable.interval(period, unit).observeOn(AndroidSchedulers.mainThread()));
    }

    public Observable<T> takeUntil(BoolSupplier condition) {
        return takeWhile(t -> !condition.shouldStop());
    }

    public Observable<T> bindUntil(LifecycleOwner owner, Lifecycle.State state) {
        return takeUntil(lifecycleEnd(owner, state));
    }

    public static <T> ObservableTransformer<T, T> bindLifecycle(LifecycleOwner owner) {
        return upstream -> {
            Observable<T> main = upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            return owner == null ? main : main.takeUntil(lifecycleEnd(owner, Lifecycle.State.DESTROYED));
        };
    }

    public static <T> ObservableTransformer<T, T> bindLifecycle(BoolSupplier condition) {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .takeWhile(t -> !condition.shouldStop());
    }

    /**
     * Emits once when the owner's state drops below state (immediately if it already has), for
     * DESTROYED when the owner is destroyed. Observers are added and removed on the main thread.
     */
    private static Observable<Object> lifecycleEnd(LifecycleOwner owner, Lifecycle.State state) {
        return Observable.create(emitter -> {
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onNext(Lifecycle.Event.ON_DESTROY);
                return;
            }
            LifecycleEventObserver observer = (source, event) -> {
                Lifecycle.State current = source.getLifecycle().getCurrentState();
                if (state == Lifecycle.State.DESTROYED ? current == Lifecycle.State.DESTROYED
                        : !current.isAtLeast(state)) {
                    emitter.onNext(event);
                }
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> AndroidSchedulers.mainThread().scheduleDirect(
                    () -> lifecycle.removeObserver(observer)));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
