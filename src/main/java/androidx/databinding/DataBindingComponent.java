/*
 * The app's binding component type. A Gradle build generates this interface with one getter per
 * instance binding adapter; the app's only adapter (app.ui.binding.BindingAdapters.showToast) is
 * static, so the interface has no members. BindingImpls and mappers pass it through.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
