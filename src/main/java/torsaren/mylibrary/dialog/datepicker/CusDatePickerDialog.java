/*
 * A Dialog subclass whose visible picker lives in a separate inner Dialog built from the same
 * layout. The binding is set as the outer dialog's content, while both showDatePicker overloads
 * show the inner dialog. Any date change passes year, zero-based month and day to the listener, if
 * one is set, and then closes the inner dialog.
 */
package torsaren.mylibrary.dialog.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;

import com.app.mylibrary.R;
import com.app.mylibrary.databinding.CusDialogDatePickerBinding;

import java.util.Calendar;

public class CusDatePickerDialog extends Dialog {
    public OnClickDatePicker onClickDatePicker;
    // Variables
    public int mYear;
    public int mMonth;
    public int mDay;

    public DatePicker datePicker;
    public Calendar calendar;
    /**
     * This inner dialog is the one shown and dismissed, and datePicker belongs to it.
     */
    public Dialog dialog;
    public CusDialogDatePickerBinding mBinding;
    public String TAG = CusDatePickerDialog.class.getSimpleName();

    public void setOnClickDatePicker(OnClickDatePicker onClickDatePicker) {
        this.onClickDatePicker = onClickDatePicker;
    }

    public interface OnClickDatePicker {
        void onChangeDatePicker(int year, int month, int day);
    }

    public CusDatePickerDialog(Context context) {
        super(context);
        init(context);
    }

    public CusDatePickerDialog(Context context, OnClickDatePicker onClickDatePicker) {
        super(context);
        init(context);
        this.onClickDatePicker = onClickDatePicker;
    }

    private void init(Context context) {

        // Inflated with no parent and made the outer dialog's content at the end of init; this
        // copy's picker is not the one wired below.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.cus_dialog_date_picker, null, false);

        dialog = new Dialog(context);

        // Use the current date as the default date in the picker
        Calendar now = Calendar.getInstance();
        mYear = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero (January is 0), which is the same convention DatePicker
        // uses.
        mMonth = now.get(Calendar.MONTH);
        mDay = now.get(Calendar.DAY_OF_MONTH);

        // The inner dialog inflates its own copy of the layout, so findViewById returns its
        // picker, not mBinding's.
        dialog.setContentView(R.layout.cus_dialog_date_picker);
        dialog.setTitle("");
        datePicker = dialog.findViewById(R.id.datePicker);

        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        datePicker.init(mYear, mMonth, mDay, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (onClickDatePicker != null) {
                    onClickDatePicker.onChangeDatePicker(year, monthOfYear, dayOfMonth);
                }
                // Any change closes the picker, so each show yields one selection.
                dialog.dismiss();

            }
        });

        setContentView(mBinding.getRoot());
    }

    public void showDatePicker() {
        dialog.show();
    }

    public void dismissDatePicker() {
        if (dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Re-initialising replaces the listener set in init, so the date passed in is shown and later
     * changes still report and close; month is zero-based.
     */
    public void showDatePicker(int year, int month, int day) {
        datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (onClickDatePicker != null) {
                    onClickDatePicker.onChangeDatePicker(year, monthOfYear, dayOfMonth);
                }
                dismissDatePicker();

            }
        });
        dialog.show();
    }

}
