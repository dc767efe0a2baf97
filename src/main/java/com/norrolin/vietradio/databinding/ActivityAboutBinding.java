/*
 * Declares the binding for the activity_about layout. It exposes the included toolbar binding, the
 * root LinearLayout and the version TextView as final fields, plus a bindable int, layoutAbout.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_about. When no binding component is given, the default one is used. The
 * concrete subclass supplies the setter and the binding logic.
 */
package com.norrolin.vietradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.vietradio.R;

public abstract class ActivityAboutBinding extends ViewDataBinding {
    @NonNull
    public final LayoutToolbarBackBinding incToolbar;
    @NonNull
    public final LinearLayout lnlRoot;
    @NonNull
    public final TextView tvVersion;
    @Bindable
    public int mLayoutAbout;

    public ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                LayoutToolbarBackBinding incToolbar, LinearLayout lnlRoot, TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.incToolbar = incToolbar;
        // Registers the toolbar binding as contained, so lifecycle and rebinding calls made on
        // this binding also reach the included layout.
        setContainedBinding(this.incToolbar);
        this.lnlRoot = lnlRoot;
        this.tvVersion = tvVersion;
    }

    public abstract void setLayoutAbout(int layoutAbout);

    public int getLayoutAbout() {
        return mLayoutAbout;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object bindingComponent) {
        // With a null root and attachToRoot false, the inflated tree stays detached and the caller
        // must add it to a parent.
        return (ActivityAboutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_about, null, false,
                bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityAboutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_about, root,
                attachToRoot, bindingComponent);
    }

    /**
     * Binds to a view tree that already exists instead of inflating one, using the default
     * component.
     */
    public static ActivityAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result is cast to ActivityAboutBinding, so the view must come from the
        // activity_about layout.
        return (ActivityAboutBinding) bind(bindingComponent, view, R.layout.activity_about);
    }
}
