/*
 * A Dialog that shows a title, a DatePicker and close and OK buttons, all bound from one inflated
 * layout. Each picker change goes to onChangeDatePicker. OK hands the dialog itself to
 * onChooseDatePicker without closing it, and Close dismisses it. mYear, mMonth and mDay are set
 * only by init and the date constructor, so picker changes do not update them.
 */
package torsaren.mylibrary.dialog.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;

import com.app.mylibrary.R;
import com.app.mylibrary.databinding.CusDialogNumberDateBinding;

import java.util.Calendar;

public class CusNumberDateDialog extends Dialog implements View.OnClickListener {
    public OnClickDatePicker onClickDatePicker;
    // Variables
    public int mYear;
    public int mMonth;
    public int mDay;
    // Calendar
    public Calendar calendar;
    public CusDialogNumberDateBinding mBinding;
    public String TAG = CusNumberDateDialog.class.getSimpleName();
    /**
     * Must be assigned before init, because init copies it into tvTitle; the listener constructor
     * leaves it null.
     */
    public String title;
    public Context mContext;

    public void setOnClickDatePicker(OnClickDatePicker onClickDatePicker) {
        this.onClickDatePicker = onClickDatePicker;
    }

    public interface OnClickDatePicker {
        void onChangeDatePicker(int year, int month, int day);

        void onChooseDatePicker(CusNumberDateDialog cusNumberDateDialog);
    }

    public CusNumberDateDialog(Context context, String title) {
        super(context);
        this.mContext = context;
        this.title = title;
        init(context);
    }

    public CusNumberDateDialog(Context context, String title, int year, int month, int day) {
        super(context);
        this.mContext = context;
        this.title = title;
        init(context);
        // init() resets the date to today, so apply the requested date afterwards
        this.mYear = year;
        this.mMonth = month;
        this.mDay = day;
        // Moves the picker to the requested date; month is zero-based as in Calendar.
        mBinding.datePicker.updateDate(year, month, day);
    }

    public CusNumberDateDialog(Context context, OnClickDatePicker onClickDatePicker) {
        super(context);
        this.mContext = context;
        this.onClickDatePicker = onClickDatePicker;
        init(context);
    }

    private void init(Context context) {

        mBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.cus_dialog_number_date, null, false);

        setContentView(mBinding.getRoot());

        // Calendar
        calendar = Calendar.getInstance();
        // Variables
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);

        mBinding.tvTitle.setText(title);
        mBinding.btnClose.setOnClickListener(this);
        mBinding.btnOk.setOnClickListener(this);

        // Picker changes are only reported, not stored, so the chosen date must come from the
        // callback or from mBinding.datePicker.
        mBinding.datePicker.init(mYear, mMonth, mDay, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (onClickDatePicker != null) {
                    onClickDatePicker.onChangeDatePicker(year, monthOfYear, dayOfMonth);
                }

            }
        });
    }

    public void dismissDatePicker() {
        if (this.isShowing())
            this.dismiss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Close dismisses without notifying the listener.
        if (id == R.id.btn_close) {
            dismissDatePicker();
            return;
        }
        // OK leaves the dialog open; the listener receives it so it can read the picker and
        // dismiss the dialog itself.
        if (id == R.id.btn_ok) {
            if (onClickDatePicker != null) {
                onClickDatePicker.onChooseDatePicker(this);
            }
        }
    }
}
