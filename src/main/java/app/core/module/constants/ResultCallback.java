/*
 * Callback that receives a single untyped result, which callers must cast.
 */
package app.core.module.constants;

public interface ResultCallback {
    public void onResult(Object result);
}
