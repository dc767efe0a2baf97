/*
 * Concrete activity_about binding. A static table maps the toolbar include and the version
 * TextView to slots in the bindings array, and the constructor casts those slots into fields.
 * Pending work is tracked by bits in mDirtyFlags: invalidateAll marks everything dirty, and
 * executeBindings clears the bits and runs the toolbar's bindings. Changes reported by the toolbar
 * arrive through onFieldChange as local field 0.
 */
package com.norrolin.vietradio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.norrolin.vietradio.BR;
import com.norrolin.vietradio.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are three slots: 0 is the root LinearLayout, 1 the included layout_toolbar_back,
        // and 2 the version TextView listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar_back"}, new int[]{1}, new int[]{R.layout.layout_toolbar_back});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_version, 2);
    }

    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before invalidateAll
     * runs.
     */
    public long mDirtyFlags = -1;

    public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // The 1 is the number of observed local fields; the toolbar include is field 0.
        super(bindingComponent, root, 1,
                (com.norrolin.vietradio.databinding.LayoutToolbarBackBinding) bindings[1],
                (android.widget.LinearLayout) bindings[0],
                (android.widget.TextView) bindings[2]);
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.lnlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x4 to mark a full rebind. Toolbar changes set 0x1, and executeBindings
            // clears both.
            mDirtyFlags = 0x4L;
        }
        incToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included toolbar also counts as pending here.
        if (incToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the generated id of the layoutAbout variable
        if (BR.layoutAbout == variableId) {
            // Unboxes with an int cast, so passing a null variable throws NullPointerException.
            setLayoutAbout((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLayoutAbout(int layoutAbout) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.mLayoutAbout = layoutAbout;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncToolbar((com.norrolin.vietradio.databinding.LayoutToolbarBackBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncToolbar(LayoutToolbarBackBinding incToolbar, int fieldId) {
        // 0 stands for a change of all fields
        if (fieldId == 0) {
            synchronized (this) {
                // Marks the toolbar change as pending so that hasPendingBindings reports it until
                // executeBindings clears it.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings now, inside this pass, rather than waiting for its
        // own scheduled rebind.
        ViewDataBinding.executeBindingsOn(incToolbar);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner down so the included toolbar follows this binding's
        // lifecycle.
        this.incToolbar.setLifecycleOwner(lifecycleOwner);
    }

}
