/*
 * A condition asked before each item of a LifecycleObservable stream (takeUntil, bindLifecycle):
 * true stops the stream.
 */
package app.core.base.rx;

public interface BoolSupplier {
    boolean shouldStop();
}
