/*
 * Closes the soft keyboard through InputMethodManager, using the window token of the focused view,
 * of the window's decor view, or of a given EditText.
 */
package torsaren.mylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

    /** Hides the soft keyboard from the focused view, or from the window when nothing has focus. */
    public static void hideKeyboardFrom(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view belongs to the window, so its token still identifies it when no view
            // has focus.
            view = activity.getWindow().getDecorView();
        }
        hide(activity, view);
    }

    public static void hideSoftKeyboardWithEditText(Activity activity, EditText editText) {
        hide(activity, editText);
    }

    private static void hide(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
