/*
 * Checks the generated data-binding classes under Robolectric. Every layout in the app's binder
 * mapper, plus three library layouts, is inflated through DataBindingUtil. Its binding class is
 * worked out from the layout name, and each view or nested-binding field is checked to be set and
 * to sit under the root. Two tests cover the mapper's null and error answers, and one drives a
 * library dialog through its binding. One sends raw touches to the library's edit text and expects
 * only a tap on its right-hand icon to be reported. The themed context, inflater and detached
 * parent are built once per test instance and used by every helper call.
 */
package com.norrolin.vietradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norrolin.vietradio.databinding.ItemChannelBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import torsaren.mylibrary.dialog.datepicker.CusNumberDateDialog;
import torsaren.mylibrary.listerner.DrawableClickListener.DrawablePosition;
import torsaren.mylibrary.widget.edittext.CustomEditText;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);
    private final FrameLayout parent = new FrameLayout(context);

    @Test
    public void everyAppLayoutInflatesToItsBindingWithEveryFieldBound() throws Exception {
        // The mapper's lookup table maps keys such as layout/item_channel_0 to layout ids. The
        // count pins how many layouts the app binds, so adding or removing a binding layout must
        // change it.
        Map<String, Integer> layouts = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys;
        assertEquals(21, layouts.size());
        List<ViewDataBinding> bindings = new ArrayList<>();
        for (Map.Entry<String, Integer> layout : layouts.entrySet()) {
            // Strips the seven-character prefix and the two-character suffix, so
            // layout/item_channel_0 becomes item_channel. Only a single-digit suffix is removed
            // correctly.
            String name = layout.getKey().substring("layout/".length(), layout.getKey().length() - 2);
            bindings.add(inflateAndCheck(layout.getValue(), "com.norrolin.vietradio.databinding", name));
        }
        // the rebind that the constructors request runs on the main looper, includes through their parent
        shadowOf(Looper.getMainLooper()).idle();
        // No binding may still have work pending once the looper has been drained. The simple
        // class name in the message identifies the one that fails.
        for (ViewDataBinding binding : bindings) {
            assertFalse(binding.getClass().getSimpleName(), binding.hasPendingBindings());
        }
    }

    @Test
    public void libraryLayoutsInflateToTheLibraryBindings() throws Exception {
        inflateAndCheck(com.app.mylibrary.R.layout.cus_dialog_date_picker, "com.app.mylibrary.databinding", "cus_dialog_date_picker");
        inflateAndCheck(com.app.mylibrary.R.layout.cus_dialog_number_date, "com.app.mylibrary.databinding", "cus_dialog_number_date");
        inflateAndCheck(com.app.mylibrary.R.layout.item_load_more, "com.app.mylibrary.databinding", "item_load_more");

        // A library dialog built with a title, whose binding must carry that title and the
        // library's close button id.
        CusNumberDateDialog dialog = new CusNumberDateDialog(context, "Ngày sinh");
        dialog.show();
        assertEquals("Ngày sinh", dialog.mBinding.tvTitle.getText().toString());
        assertEquals(com.app.mylibrary.R.id.btn_close, dialog.mBinding.btnClose.getId());
        // A click on the bound close button must dismiss the dialog, as a user's tap would.
        dialog.mBinding.btnClose.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void layoutThatNoMapperOwnsGivesNull() {
        // activity_main has no entry in any mapper, so DataBindingUtil answers null instead of
        // throwing.
        assertNull(DataBindingUtil.inflate(inflater, R.layout.activity_main, parent, false));
    }

    @Test
    public void rootWithAnotherLayoutsTagGivesTheMappersMessage() {
        View root = inflater.inflate(R.layout.item_channel, parent, false);
        // Giving the root another layout's tag makes bind reject it, and the message must name the
        // expected layout and the tag it received.
        root.setTag("layout/item_setting_0");
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> ItemChannelBinding.bind(root));
        assertEquals("The tag for item_channel is invalid. Received: layout/item_setting_0", e.getMessage());
    }

    @Test
    public void searchFieldReportsATapOnItsClearIcon() {
        CustomEditText edSearch = new CustomEditText(context);
        // Puts ic_delete in the right-hand compound slot only, which is index 2 of
        // getCompoundDrawables below.
        edSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_delete, 0);
        // Lays the view out at 400 by 80 so that both tap points fall inside it.
        edSearch.layout(0, 0, 400, 80);
        List<DrawablePosition> taps = new ArrayList<>();
        edSearch.setDrawableClickListener(taps::add);

        Drawable clear = edSearch.getCompoundDrawables()[2];
        // Taps the middle of the icon at half height: with an icon 48 wide this is x = 376, y =
        // 40.
        tap(edSearch, 400 - clear.getIntrinsicWidth() / 2f, 40);
        // A tap near the left edge, on the text, must report nothing, so the list holds exactly
        // one RIGHT.
        tap(edSearch, 20, 40);
        assertEquals(List.of(DrawablePosition.RIGHT), taps);
    }

    /** Inflates through DataBindingUtil as the fragments and adapters do and checks its fields. */
    private ViewDataBinding inflateAndCheck(int layoutId, String bindingPackage, String layoutName) throws Exception {
        // attachToRoot is false, so the returned root must still have no parent.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        StringBuilder className = new StringBuilder(bindingPackage).append('.');
        // Capitalises each underscore-separated word, so item_channel gives ItemChannelBinding in
        // the given package.
        for (String word : layoutName.split("_")) {
            className.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        Class<?> bindingClass = Class.forName(className.append("Binding").toString());
        assertTrue(layoutName, bindingClass.isInstance(binding));
        assertNull(layoutName, binding.getRoot().getParent());
        // The binding is expected to have cleared the root's layout tag once it has bound.
        assertNull(layoutName, binding.getRoot().getTag());
        // Walks from the concrete class up to ViewDataBinding, excluding it, so that fields of
        // both the generated implementation and its abstract parent are checked.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                // Only instance fields holding views or nested bindings are checked; static fields
                // and fields of other types are skipped.
                if (Modifier.isStatic(field.getModifiers())
                        || !(View.class.isAssignableFrom(type) || ViewDataBinding.class.isAssignableFrom(type))) {
                    continue;
                }
                Object value = field.get(binding);
                String what = layoutName + "." + field.getName();
                // isInstance is false for null, so this also fails on any field left unbound.
                assertTrue(what, type.isInstance(value));
                // A nested binding from an include is checked through its root view.
                View view = value instanceof ViewDataBinding ? ((ViewDataBinding) value).getRoot() : (View) value;
                assertTrue(what, isInside(view, binding.getRoot()));
            }
        }
        return binding;
    }

    private static boolean isInside(View view, View root) {
        // Climbs parent by parent until it reaches root. A parent that is not a View, such as null
        // at the top of a detached tree, means the view lies outside root. A view that is root
        // itself counts as inside.
        for (ViewParent p = view.getParent(); view != root; p = view.getParent()) {
            if (!(p instanceof View)) {
                return false;
            }
            view = (View) p;
        }
        return true;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up land at the same point 50 ms apart. They go to onTouchEvent directly,
        // skipping touch dispatch through any parent.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.onTouchEvent(down);
        view.onTouchEvent(up);
    }
}
