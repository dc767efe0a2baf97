package androidx.databinding;

/**
 * Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime): the component
 * type that bindings pass around. No binding adapter in this project needs one, so it is empty.
 */
public interface DataBindingComponent {
}
