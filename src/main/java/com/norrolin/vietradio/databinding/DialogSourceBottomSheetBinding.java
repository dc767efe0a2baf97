/*
 * Declares the binding for the dialog_source_bottom_sheet layout. It exposes the divider view, the
 * close TextView and two source TextViews as final fields, and it has no bindable variables. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.dialog_source_bottom_sheet. When the caller passes no binding component, the default
 * one is used.
 */
package com.norrolin.vietradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.vietradio.R;

public abstract class DialogSourceBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final View lineMove;
    @NonNull
    public final TextView tvItemClose;
    @NonNull
    public final TextView tvSource1;
    @NonNull
    public final TextView tvSource2;

    /**
     * Stores the four views it receives; the caller supplies them from the mapped layout.
     */
    public DialogSourceBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          View lineMove, TextView tvItemClose, TextView tvSource1, TextView tvSource2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineMove = lineMove;
        this.tvItemClose = tvItemClose;
        this.tvSource1 = tvSource1;
        this.tvSource2 = tvSource2;
    }

    @NonNull
    public static DialogSourceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSourceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSourceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object bindingComponent) {
        // With a null root and attachToRoot false, the inflated tree stays detached and the caller
        // must add it to a parent.
        return (DialogSourceBottomSheetBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_source_bottom_sheet, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DialogSourceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogSourceBottomSheetBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_source_bottom_sheet, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds to a view tree that already exists instead of inflating one, using the default
     * component.
     */
    public static DialogSourceBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSourceBottomSheetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result is cast to DialogSourceBottomSheetBinding, so the view must come from the
        // dialog_source_bottom_sheet layout.
        return (DialogSourceBottomSheetBinding) bind(bindingComponent, view, R.layout.dialog_source_bottom_sheet);
    }
}
