package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Stand-in for androidx.databinding.BindingBuildInfo (data-binding runtime): the marker the
 * data-binding compiler puts on the module's DataBindingInfo class.
 */
@Target(ElementType.TYPE)
public @interface BindingBuildInfo {
}
