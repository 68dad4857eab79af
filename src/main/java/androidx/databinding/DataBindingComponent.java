/*
 * The binding component the data-binding runtime passes to each binding. The app's adapters are
 * all static, so no adapter instance is handed out through it.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
