/*
 * Resolves this library's three binding layouts: a layout resource id plus the root view's tag
 * picks the binding class to build, and a tag string maps back to its layout id.
 * INTERNAL_LAYOUT_ID_LOOKUP turns resource ids into the small local ids that getDataBinder
 * switches on, while InnerLayoutIdLookup holds the same three tags in the other direction. A
 * layout added in one table must be added in the other. Ids this mapper does not own give null
 * from getDataBinder and convertBrIdToString, and 0 from getLayoutId.
 */
package com.app.mylibrary;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.mylibrary.databinding.CusDialogDatePickerBindingImpl;
import com.app.mylibrary.databinding.CusDialogNumberDateBindingImpl;
import com.app.mylibrary.databinding.ItemLoadMoreBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the library's binding layouts to their binding classes, like the app's mapper does.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as a layout not owned here.
   */
  public static final int LAYOUT_CUSDIALOGDATEPICKER = 1;

  public static final int LAYOUT_CUSDIALOGNUMBERDATE = 2;

  public static final int LAYOUT_ITEMLOADMORE = 3;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cus_dialog_date_picker, LAYOUT_CUSDIALOGDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cus_dialog_number_date, LAYOUT_CUSDIALOGNUMBERDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_load_more, LAYOUT_ITEMLOADMORE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: item_load_more's resource id gives 3; any other layout id gives 0 and falls through
    // to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag names the layout variant; without it the binding class cannot be chosen, so this
      // throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CUSDIALOGDATEPICKER: {
          // Only the exact "_0" tag is accepted; any other tag on a known layout throws rather
          // than binding the wrong views.
          if ("layout/cus_dialog_date_picker_0".equals(tag)) {
            return new CusDialogDatePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cus_dialog_date_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSDIALOGNUMBERDATE: {
          if ("layout/cus_dialog_number_date_0".equals(tag)) {
            return new CusDialogNumberDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cus_dialog_number_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADMORE: {
          if ("layout/item_load_more_0".equals(tag)) {
            return new ItemLoadMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_load_more is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No library layout has a <merge> root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/cus_dialog_number_date_0" gives R.layout.cus_dialog_number_date, while a
    // tag not in the map gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is stored, giving "_all"; SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The one dependency is the baseAdapters mapper of androidx data binding, and the list is
    // sized for that single entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The library's layouts declare no variables: only BR._all.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys must match the tags tested in getDataBinder, or getLayoutId and getDataBinder would
     * disagree about a layout.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/cus_dialog_date_picker_0", R.layout.cus_dialog_date_picker);
      sKeys.put("layout/cus_dialog_number_date_0", R.layout.cus_dialog_number_date);
      sKeys.put("layout/item_load_more_0", R.layout.item_load_more);
    }
  }
}
