/*
 * Shared Activity base that shows errors and notices as toasts, runs a non-cancelable
 * ProgressDialog and a separate arc loading dialog, and hides the keyboard on outside touches or
 * when a list scrolls down. updateNetworkResource maps a NetworkResource status onto those loading
 * and error helpers. onCreate sets up the prefs helper, the context field, an empty arc dialog and
 * the status bar colour.
 */
package com.norrolin.vietradio.app.base.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.jaeger.library.StatusBarUtil;
import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.common.utils.CommonUtils;
import com.norrolin.vietradio.app.common.utils.SharedPrefsUtils;
import com.norrolin.vietradio.data.api.base.NetworkResource;

import me.yokeyword.fragmentation.SupportActivity;

import torsaren.mylibrary.loading.arcloaderdialog.ArcDialogCustom;
import torsaren.mylibrary.utils.KeyboardUtil;

public class CommonActivity extends SupportActivity implements View.OnClickListener, AbsListView.OnScrollListener {
    public ArcDialogCustom arcLoading;
    public Context context;
    public ProgressDialog dialog;
    public SharedPrefsUtils sharedPrefUtil;
    public String TAG = getClass().getSimpleName();
    /**
     * Set by BaseActivity once its observers are registered, so repeated starts of the same
     * instance do not register them again.
     */
    public boolean bRegisterBaseObserver = false;
    public boolean keyboardVisible = false;
    /**
     * First visible list index from the previous onScroll call.
     */
    public int lastListviewVisibleItem = 0;

    public void showError(String error) {
        // Null or empty text shows nothing.
        if (error != null && error.length() != 0) {
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }
    }

    public void showNotification(String noti) {
        if (noti != null && noti.length() != 0) {
            Toast.makeText(this, noti, Toast.LENGTH_LONG).show();
        }
    }

    public void showLoading() {
        // An open dialog is reused with its message reset, so repeated LOADING states never stack
        // dialogs.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.setMessage("Loading...");
            return;
        }
        this.dialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        this.dialog.setMessage("Loading...");
        // Not cancelable, so it stays up until dismissLoading runs.
        this.dialog.setCancelable(false);
        // A failure to show is printed and swallowed, so the caller carries on.
        try {
            this.dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoadingArc(String message) {
        // No dialog is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        if (this.arcLoading != null && this.arcLoading.isShowing()) {
            this.arcLoading.setText(message);
        } else {
            // A new dialog replaces the field, including the empty one created in onCreate.
            this.arcLoading = new ArcDialogCustom(this, message);
            this.arcLoading.show();
        }
    }

    public void hideLoadingArc() {
        if (this.arcLoading != null && this.arcLoading.isShowing()) {
            this.arcLoading.dismiss();
        }
    }

    public void dismissLoading() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    // Clears focus and hides the keyboard when touching outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the start of a touch is checked.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                // The field's bounds in screen coordinates are compared with the raw touch point;
                // a tap at (10, 900) against a field at (0,100)-(720,200) falls outside and clears
                // focus.
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the touched view still receives it.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's home button closes the screen; other items go to the superclass.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SCREEN_ORIENTATION_UNSPECIFIED leaves the choice to the system.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        this.sharedPrefUtil = new SharedPrefsUtils();
        this.context = this;
        // Starts with an empty message; showLoadingArc replaces it whenever it is not showing.
        this.arcLoading = new ArcDialogCustom(this, "");
        CommonUtils.setStatusBarColor(this);
    }

    public void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int hardKeyboardHidden = newConfig.hardKeyboardHidden;
        // Exposed (NO) or hidden (YES) hard keyboard; any other value leaves keyboardVisible
        // unchanged.
        if (hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
            this.keyboardVisible = true;
        } else if (hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
            this.keyboardVisible = false;
        }
    }

    public void updateNetworkResource(NetworkResource resource) {
        // SUCCESS and ERROR both close the ProgressDialog, and ERROR also toasts a non-empty
        // message; any other status does nothing.
        switch (resource.status) {
            case SUCCESS:
                dismissLoading();
                return;
            case LOADING:
                showLoading();
                return;
            case ERROR:
                dismissLoading();
                if (!TextUtils.isEmpty(resource.message)) {
                    showError(resource.message);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The keyboard is hidden only when the first visible row moves down, e.g. from 3 to 4, not
        // when it moves back up or stays.
        if (firstVisibleItem > this.lastListviewVisibleItem) {
            KeyboardUtil.hideKeyboardFrom(this);
        }
        // Updated on every callback so the next one compares against the latest position.
        this.lastListviewVisibleItem = firstVisibleItem;
    }

    @Override
    public void onClick(View v) {
        // The id is read and discarded, so clicks routed here have no effect.
        v.getId();
    }
}
