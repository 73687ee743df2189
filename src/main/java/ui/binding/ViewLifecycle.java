/*
 * Callbacks for a view's show, hide, destroy and lifecycle-state changes.
 */
package ui.binding;

import androidx.lifecycle.Lifecycle;

public interface ViewLifecycle {
    void onShow();

    void onHide();

    void onDestroy();

    void onLifecycleChanged(Lifecycle.State state);
}
