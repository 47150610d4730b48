package androidx.databinding;

/**
 * The data binding compiler generates this interface for the app. No binding adapters here need
 * instance methods, so it declares none.
 */
public interface DataBindingComponent {
}
