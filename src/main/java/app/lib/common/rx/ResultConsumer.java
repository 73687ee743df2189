/*
 * RxJava Consumer whose accept throws nothing, so an anonymous subclass only implements accept.
 */
package app.lib.common.rx;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.functions.Consumer;

public abstract class ResultConsumer<T> implements Consumer<T> {

    @Override
    public abstract void accept(@NonNull T t);
}
