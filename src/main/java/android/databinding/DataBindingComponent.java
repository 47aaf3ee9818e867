package android.databinding;

/**
 * The component the data binding library hands to every binding. This app's layouts use no
 * binding adapters, so it declares none.
 */
public interface DataBindingComponent {
}
