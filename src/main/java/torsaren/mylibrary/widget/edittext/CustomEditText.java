package torsaren.mylibrary.widget.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import torsaren.mylibrary.listerner.DrawableClickListener;
import torsaren.mylibrary.listerner.DrawableClickListener.DrawablePosition;

/**
 * EditText that reports a tap on one of its compound drawables (e.g. a clear icon on the right)
 * to its DrawableClickListener instead of moving the cursor.
 */
public class CustomEditText extends AppCompatEditText {
    public DrawableClickListener clickListener;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            DrawablePosition target = touchedDrawable(event.getX(), event.getY());
            if (target != null) {
                clickListener.onClick(target);
                // Let the EditText end the gesture without treating it as a tap on the text.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }

    private DrawablePosition touchedDrawable(float x, float y) {
        // left, top, right, bottom; each drawable's area is its side's compound padding
        Drawable[] drawables = getCompoundDrawables();
        if (drawables[2] != null && x >= getWidth() - getCompoundPaddingRight()) {
            return DrawablePosition.RIGHT;
        }
        if (drawables[0] != null && x <= getCompoundPaddingLeft()) {
            return DrawablePosition.LEFT;
        }
        if (drawables[1] != null && y <= getCompoundPaddingTop()) {
            return DrawablePosition.TOP;
        }
        if (drawables[3] != null && y >= getHeight() - getCompoundPaddingBottom()) {
            return DrawablePosition.BOTTOM;
        }
        return null;
    }
}
