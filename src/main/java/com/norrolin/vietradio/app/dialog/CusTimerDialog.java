/*
 * Dialog for picking an hour (0 to 23) and a minute (0 to 59) with up and down buttons, showing
 * both as two-digit numbers. It starts from the last values stored in shared preferences, with the
 * minute defaulting to 1. The change button reports the pick to the registered listener as
 * "hours:minutes" and saves both values for next time, and the close button reports onClose. The
 * listener must be set before the user taps, because with no listener neither button does
 * anything.
 */
package com.norrolin.vietradio.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.norrolin.vietradio.R;
import com.norrolin.vietradio.app.common.utils.SharedPrefsUtils;

import java.util.Calendar;

public class CusTimerDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    public ImageView ivMinuterUp, ivMinuterDown, ivHoursUp, ivHoursDown;
    public TimePicker timePicker;
    public TextView tvHoursNumber, tvMinuterNumber, btnClose, btnChange;
    public Calendar calendar;
    public int hoursValue=0;
    public int minuteValue=0;
    public CusTimerDialog.OnClickListener onClickListener;

    public CusTimerDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Clears the window background so only the custom layout's own shape shows around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_timer);
        initView();
    }

    public void setOnClickListener(CusTimerDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private void initView() {
        btnClose = findViewById(R.id.btn_close);
        btnChange = findViewById(R.id.btn_change);
        btnClose.setOnClickListener(this);
        btnChange.setOnClickListener(this);
        ivHoursUp = findViewById(R.id.iv_hours_up);
        ivHoursDown = findViewById(R.id.iv_hours_down);
        ivMinuterUp = findViewById(R.id.iv_minuter_up);
        ivMinuterDown = findViewById(R.id.iv_minuter_down);
        ivHoursUp.setOnClickListener(this);
        ivHoursDown.setOnClickListener(this);
        ivMinuterUp.setOnClickListener(this);
        ivMinuterDown.setOnClickListener(this);
        tvHoursNumber = findViewById(R.id.tv_hours_number);
        tvMinuterNumber = findViewById(R.id.tv_minuter_number);

        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int hh = c.get(Calendar.HOUR);
        int minute = c.get(Calendar.MINUTE);
        int seconds = c.get(Calendar.SECOND);
        // Stored hours are used as is. A stored minute of zero or below becomes 1, so a first
        // launch shows "00" and "01".
        hoursValue = SharedPrefsUtils.getInstance().get("dialog_hours",Integer.class);
        minuteValue = SharedPrefsUtils.getInstance().get("dialog_minute", Integer.class) > 0 ? SharedPrefsUtils.getInstance().get("dialog_minute", Integer.class) : 1;
        tvHoursNumber.setText(String.format("%02d",hoursValue));
        tvMinuterNumber.setText(String.format("%02d",minuteValue));
    }

    private void increaseHours() {
        // Stepping stops at the bounds instead of wrapping: at 23 the hour stays 23, and the
        // display is refreshed either way.
        if (hoursValue >=0 && hoursValue < 23) {
            hoursValue = hoursValue + 1;
        }
        tvHoursNumber.setText(String.format("%02d",hoursValue));
    }

    private void decreaseHours() {
        // Stops at 0, so tapping down at 00 leaves 00.
        if (hoursValue > 0 && hoursValue <=23) {
            hoursValue = hoursValue - 1;
        }
        tvHoursNumber.setText(String.format("%02d",hoursValue));
    }

    private void increaseMinuter() {
        // Stops at 59, so the minute never rolls over into the hour.
        if (minuteValue >=0 && minuteValue < 59) {
            minuteValue = minuteValue + 1;
        }
        tvMinuterNumber.setText(String.format("%02d",minuteValue));
    }

    private void decreaseMinuter() {
        // Can reach 0, below the default of 1 used when the dialog opens.
        if (minuteValue > 0 && minuteValue <=59) {
            minuteValue = minuteValue - 1;
        }
        tvMinuterNumber.setText(String.format("%02d",minuteValue));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change: {
                // Values are saved only when a listener exists, so without one a change is neither
                // reported nor remembered.
                if (onClickListener != null) {
                    // The string is not zero-padded, unlike the display: 7 hours and 5 minutes is
                    // sent as "7:5".
                    onClickListener.onChange(hoursValue + ":" + minuteValue);
                    SharedPrefsUtils.getInstance().put("dialog_hours",hoursValue);
                    SharedPrefsUtils.getInstance().put("dialog_minute",minuteValue);
                }
                break;
            }
            case R.id.btn_close:
                if (onClickListener != null)
                    onClickListener.onClose();
                break;
            case R.id.iv_hours_up:
                increaseHours();
                break;
            case R.id.iv_hours_down:
                decreaseHours();
                break;
            case R.id.iv_minuter_up:
                increaseMinuter();
                break;
            case R.id.iv_minuter_down:
                decreaseMinuter();
                break;
        }
    }

    public interface OnClickListener {
        public void onChange(String time);
        public void onClose();
    }
}
