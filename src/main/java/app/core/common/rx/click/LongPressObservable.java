/*
 * Events of a held button: while the view is pressed it emits PressEvent(true, n) every period
 * (n = 1, 2 ... at n periods into the press, at most maxCount ticks), and PressEvent(false, n)
 * once when the finger is lifted or the touch is cancelled. The view keeps its own click and
 * pressed-state handling. Used for the rooms' fire and coin buttons (long press = auto mode).
 */
package app.core.common.rx.click;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class LongPressObservable {

    private final View view;
    private long period = 200;
    private TimeUnit unit = TimeUnit.MILLISECONDS;
    private int maxCount = Integer.MAX_VALUE;

    private LongPressObservable(View view) {
        this.view = view;
    }

    public static LongPressObservable from(View view) {
        return new LongPressObservable(view);
    }

    public LongPressObservable interval(long period, TimeUnit unit) {
        this.period = period;
        this.unit = unit;
        return this;
    }

    public LongPressObservable maxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** Starts listening to the view; the observer gets the events until it is disposed. */
    @SuppressLint("ClickableViewAccessibility")
    public void subscribe(Observer<? super PressEvent> observer) {
        Listener listener = new Listener(observer);
        observer.onSubscribe(listener);
        view.setOnTouchListener(listener);
    }

    private final class Listener implements View.OnTouchListener, Disposable {
        private final Observer<? super PressEvent> observer;
        private Disposable ticker;
        private int ticks;
        private boolean disposed;

        Listener(Observer<? super PressEvent> observer) {
            this.observer = observer;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (disposed) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    stopTicks();
                    ticks = 0;
                    ticker = Observable.interval(period, period, unit)
                            .observeOn(AndroidSchedulers.mainThread())
                            .take(maxCount)
                            .subscribe(t -> {
                                ticks++;
                                if (!disposed) observer.onNext(new PressEvent(true, ticks));
                            });
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    stopTicks();
                    observer.onNext(new PressEvent(false, ticks));
                    break;
                default:
                    break;
            }
            return false;
        }

        private void stopTicks() {
            if (ticker != null) {
                ticker.dispose();
                ticker = null;
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            stopTicks();
            view.setOnTouchListener(null);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
