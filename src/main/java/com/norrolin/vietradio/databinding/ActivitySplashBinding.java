package com.norrolin.vietradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.vietradio.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    @NonNull
    public final ImageView logo;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView tvCopyright;
    @Bindable
    public int mMainSplash;

    /**
     * The constructor only stores the views it receives; locating them in the layout is done by
     * the caller.
     */
    public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView logo, RelativeLayout rootView, TextView tvCopyright) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logo = logo;
        this.rootView = rootView;
        this.tvCopyright = tvCopyright;
    }

    public abstract void setMainSplash(int mainSplash);

    public int getMainSplash() {
        return mMainSplash;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object bindingComponent) {
        // With a null root and attachToRoot false, the inflated tree stays detached and the caller
        // must add it to a parent.
        return (ActivitySplashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false,
                bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivitySplashBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, root,
                attachToRoot, bindingComponent);
    }

    /**
     * Binds to a view tree that already exists instead of inflating one, using the default
     * component.
     */
    public static ActivitySplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result is cast to ActivitySplashBinding, so the view must come from the
        // activity_splash layout.
        return (ActivitySplashBinding) bind(bindingComponent, view, R.layout.activity_splash);
    }
}
