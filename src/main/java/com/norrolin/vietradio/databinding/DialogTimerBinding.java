/*
 * Declares the view handles for the timer dialog layout and the static entry points that create
 * them. The inflate and bind overloads that take no component fill in DataBindingUtil's default
 * component and pass to the deprecated overloads, which inflate or bind R.layout.dialog_timer
 * through ViewDataBinding. DialogTimerBindingImpl supplies every view through the constructor and
 * implements setCusDialogTimer. Each view field is final, so the set of views is fixed once the
 * binding exists.
 */
package com.norrolin.vietradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.vietradio.R;

public abstract class DialogTimerBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView btnChange;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final ImageView ivHoursDown;

  @NonNull
  public final ImageView ivHoursUp;

  @NonNull
  public final ImageView ivMinuterDown;

  @NonNull
  public final ImageView ivMinuterUp;

  @NonNull
  public final LinearLayout lnlHours;

  @NonNull
  public final LinearLayout lnlMinuter;

  @NonNull
  public final LinearLayout relDialogTimer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvHoursNumber;

  @NonNull
  public final TextView tvHoursTit;

  @NonNull
  public final TextView tvMinuterNumber;

  @NonNull
  public final TextView tvMinuterTit;

  /**
   * Bound integer read by getCusDialogTimer; it is public so DialogTimerBindingImpl's setter can
   * assign it directly.
   */
  @Bindable
  public int mCusDialogTimer;

  /**
   * _localFieldCount is the number of observed fields the superclass tracks, and
   * DialogTimerBindingImpl passes 0. The view arguments arrive already resolved from the layout
   * and are stored as given.
   */
  public DialogTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnChange, TextView btnClose, ImageView ivHoursDown, ImageView ivHoursUp,
      ImageView ivMinuterDown, ImageView ivMinuterUp, LinearLayout lnlHours,
      LinearLayout lnlMinuter, LinearLayout relDialogTimer, TextView title,
      TextView tvHoursNumber, TextView tvHoursTit, TextView tvMinuterNumber,
      TextView tvMinuterTit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChange = btnChange;
    this.btnClose = btnClose;
    this.ivHoursDown = ivHoursDown;
    this.ivHoursUp = ivHoursUp;
    this.ivMinuterDown = ivMinuterDown;
    this.ivMinuterUp = ivMinuterUp;
    this.lnlHours = lnlHours;
    this.lnlMinuter = lnlMinuter;
    this.relDialogTimer = relDialogTimer;
    this.title = title;
    this.tvHoursNumber = tvHoursNumber;
    this.tvHoursTit = tvHoursTit;
    this.tvMinuterNumber = tvMinuterNumber;
    this.tvMinuterTit = tvMinuterTit;
  }

  /**
   * Implementations decide whether a new value causes a rebind; DialogTimerBindingImpl only stores
   * it.
   */
  public abstract void setCusDialogTimer(int cusDialogTimer);

  public int getCusDialogTimer() {
    return mCusDialogTimer;
  }

  /**
   * When root is non-null and attachToRoot is false, root still supplies the layout parameters for
   * the inflated root view without adding it as a child.
   */
  @NonNull
  public static DialogTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static DialogTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from dialog_timer instead of inflating a new tree.
   */
  public static DialogTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTimerBinding>inflateInternal(inflater, R.layout.dialog_timer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTimerBinding>inflateInternal(inflater, R.layout.dialog_timer, null, false, component);
  }

  /**
   * The cast holds only when view is the root of R.layout.dialog_timer. Otherwise the returned
   * binding has another type or is null.
   */
  @Deprecated
  public static DialogTimerBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTimerBinding)bind(component, view, R.layout.dialog_timer);
  }
}
