/*
 * Concrete binding for the channel-list layout, which nests one included layout. Static tables
 * tell mapBindings where each view lands in an eight-slot array, and the constructor hands those
 * slots to FragmentChannelListBinding. Each method that deals with pending work also forwards it
 * to incLayoutBack: invalidation, the pending check, execution and the lifecycle owner.
 * mDirtyFlags is read and written under the instance lock. executeBindings has no expression of
 * its own and only runs the child's bindings.
 */
package com.norrolin.vietradio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrolin.vietradio.BR;
import com.norrolin.vietradio.R;

public class FragmentChannelListBindingImpl extends FragmentChannelListBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The 8 slots hold the root, mboundView1, the shimmer view, the include and four id-only
    // views. The include named layout_back sits inside the view in slot 1, and its binding goes to
    // slot 3.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(1, 
        new String[] {"layout_back"},
        new int[] {3},
        new int[] {com.norrolin.vietradio.R.layout.layout_back});
    sViewsWithIds = new android.util.SparseIntArray();
    // The ids start at 4 because slots 0 to 3 are already taken by the tagged views and the
    // include.
    sViewsWithIds.put(R.id.nestedScrollView, 4);
    sViewsWithIds.put(R.id.rv_radio_channel, 5);
    sViewsWithIds.put(R.id.empty_view, 6);
    sViewsWithIds.put(R.id.bt_channel_back_bottom, 7);
  }
  // views
  @NonNull
  public final android.widget.RelativeLayout mboundView0;
  @NonNull
  public final android.widget.LinearLayout mboundView1;

  public FragmentChannelListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  public FragmentChannelListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 means the included binding is watched as local field 0, which
    // onFieldChange handles. For example, bindings[3] is the LayoutBackBinding from the include
    // and becomes incLayoutBack.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[7]
        , (com.norrolin.vietradio.app.common.customviews.EmptyView) bindings[6]
        , (com.norrolin.vietradio.databinding.LayoutBackBinding) bindings[3]
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Each view found through a layout tag has that tag cleared before setRootTag attaches this
    // binding to root.
    this.shimmerViewContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is a different bit from the 0x1 that onChangeIncLayoutBack sets. The child is
        // invalidated as well, so both rebind together.
        mDirtyFlags = 0x4L;
    }
    incLayoutBack.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding counts too, even when this binding's own flags are
    // clear.
    if (incLayoutBack.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.radioChannelList is accepted. The int cast unboxes, so a null variable throws
    // NullPointerException.
    if (BR.radioChannelList == variableId) {
      setRadioChannelList((int) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRadioChannelList(int radioChannelList) {
    this.mRadioChannelList = radioChannelList;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the included binding, counted by the local field count of 1 passed to the
    // superclass.
    switch (localFieldId) {
        case 0 :
            return onChangeIncLayoutBack((com.norrolin.vietradio.databinding.LayoutBackBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncLayoutBack(com.norrolin.vietradio.databinding.LayoutBackBinding IncLayoutBack, int fieldId) {
    // fieldId 0 stands for a change to the whole included binding. It sets bit 0x1 and returns
    // true so a rebind is requested; any other field id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the included binding's pending bindings after this binding's own flags are cleared.
    executeBindingsOn(incLayoutBack);
  }
  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Forwarded so the included binding uses the same owner as this one, instead of keeping
    // whatever owner it had before.
    super.setLifecycleOwner(lifecycleOwner);
    this.incLayoutBack.setLifecycleOwner(lifecycleOwner);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
