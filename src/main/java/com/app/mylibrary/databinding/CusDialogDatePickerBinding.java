/*
 * Holds the date picker of the date-picker dialog layout for callers of the binding; the subclass
 * finds the view and passes it in, and ViewDataBinding keeps the component, root and field count.
 */
package com.app.mylibrary.databinding;

import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.cus_dialog_date_picker. It has no variables or included layouts.
 */
public abstract class CusDialogDatePickerBinding extends ViewDataBinding {
  @NonNull
  public final DatePicker datePicker;

  public CusDialogDatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DatePicker datePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datePicker = datePicker;
  }
}
