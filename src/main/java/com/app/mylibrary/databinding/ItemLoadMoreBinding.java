package com.app.mylibrary.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.item_load_more, the loading row of the generic adapters. Its views have
 * no ids, so only the root is bound.
 */
public abstract class ItemLoadMoreBinding extends ViewDataBinding {
  public ItemLoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
