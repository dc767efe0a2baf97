/*
 * Concrete binding for fragment_main that wires nine view slots and keeps the included
 * layout_bottom_play binding in step with this one. Invalidation, pending checks, the lifecycle
 * owner and execution are each applied here and then passed on to incLayoutPlay. A change reported
 * by that child marks this binding dirty through onFieldChange. The mainFragment variable is
 * stored without scheduling a rebind.
 */
package com.norrolin.vietradio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.norrolin.vietradio.BR;
import com.norrolin.vietradio.R;

public class FragmentMainBindingImpl extends FragmentMainBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits inside slot 1, the LinearLayout mboundView1, and its binding fills slot
        // 2. The tag-name, slot and layout arrays are parallel, with one entry per include.
        sIncludes.setIncludes(1, 
            new String[] {"layout_bottom_play"},
            new int[] {2},
            new int[] {R.layout.layout_bottom_play});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 8 are views found by id. Slot 0 is the root and slot 1 the include's parent,
        // so there are nine slots in all.
        sViewsWithIds.put(R.id.activity_main, 3);
        sViewsWithIds.put(R.id.bottom_navigation, 4);
        sViewsWithIds.put(R.id.view_bottom, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
        sViewsWithIds.put(R.id.layout_banner_root, 7);
        sViewsWithIds.put(R.id.layout_banner_view, 8);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one local field is the included binding, watched as field 0 so that its changes
        // reach onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[3]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[4]
            , (com.norrolin.vietradio.databinding.LayoutBottomPlayBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.view.View) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags, including the 0x1 set by the child's change handler,
                // with a single nonzero bit.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so a full rebind also refreshes the bottom-play views.
        incLayoutPlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // 0.
        if (incLayoutPlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mainFragment == variableId) {
            setMainFragment((int) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that observable data in the included layout is tied to the same lifecycle.
        incLayoutPlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setMainFragment(int MainFragment) {
        this.mMainFragment = MainFragment;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncLayoutPlay((com.norrolin.vietradio.databinding.LayoutBottomPlayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncLayoutPlay(LayoutBottomPlayBinding IncLayoutPlay, int fieldId) {
        // Only field id 0 marks this binding dirty; any other id returns false and leaves the
        // flags unchanged.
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
        // The flags are cleared first, then the child's pending bindings run; this binding writes
        // no views of its own.
        executeBindingsOn(incLayoutPlay);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
