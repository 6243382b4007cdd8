package androidx.databinding;

/**
 * The data-binding compiler writes this interface; the layouts here use no binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
