/*
 * Holds the four named views of the number-date dialog layout, the title, date picker, close
 * button and OK button, for callers that set text and click handlers on them. The subclass finds
 * each view and passes them in the order close, OK, picker, title.
 */
package com.app.mylibrary.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.cus_dialog_number_date. It has no variables or included layouts.
 */
public abstract class CusDialogNumberDateBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView tvTitle;

  public CusDialogNumberDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClose, Button btnOk, DatePicker datePicker, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.datePicker = datePicker;
    this.tvTitle = tvTitle;
  }
}
