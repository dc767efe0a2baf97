/*
 * Adds no behaviour to SwitchCompat; its three constructors pass straight through so the switch
 * can be built in code or inflated from XML with attributes and a style.
 */
package torsaren.mylibrary.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The library's on/off switch. setChecked and setOnCheckedChangeListener((view, isChecked) -> ...)
 * are SwitchCompat's.
 */
public class SwitchButton extends SwitchCompat {
    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
