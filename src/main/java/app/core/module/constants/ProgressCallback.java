/*
 * Callback that receives a total length and a completion percentage.
 */
package app.core.module.constants;

public interface ProgressCallback {
    public void onProgress(int totalLength, double percent);
}
