/*
 * Shows a placeholder message in a frame built from R.layout.empty_layout. Every constructor runs
 * init, which inflates the layout, finds the text view, reads the optional emptyText XML attribute
 * into mEmptyText and then pushes it to the view; the setters change the text later.
 */
package com.norrolin.vietradio.app.common.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.norrolin.vietradio.R;

public class EmptyView extends FrameLayout {
  public String mEmptyText;
  public TextView mTvEmpty;

  public EmptyView(@NonNull Context context) {
    super(context);
    init(null);
  }

  public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  private void init(AttributeSet attrs) {
    // Attaching the inflated layout to this frame makes its views children of EmptyView, so
    // findViewById below can find txtEmpty.
    LayoutInflater.from(getContext()).inflate(R.layout.empty_layout, this);

    mTvEmpty = findViewById(R.id.txtEmpty);

    if (attrs != null){
      initAttrs(attrs);
    }

    // Runs after initAttrs, so an emptyText set in XML replaces the layout's own text; when none
    // was set, that text stays.
    updateView();
  }

  private void initAttrs(AttributeSet attrs) {
    final TypedArray a =
        getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.EmptyView, 0, 0);
    try {
      // getString returns null when that attribute is unset.
      mEmptyText = a.getString(R.styleable.EmptyView_emptyText);
    } finally {
      a.recycle();
    }
  }

  private void updateView() {
    if (mEmptyText != null && mTvEmpty != null){
      mTvEmpty.setText(mEmptyText);
    }
  }

  public void setEmptyText(String text){
    mEmptyText = text;
    mTvEmpty.setText(text);
  }

  /**
   * Sets the text from a string resource but leaves mEmptyText unchanged, so the field may still
   * hold an older string.
   */
  public void setEmptyText(@StringRes int res){
    mTvEmpty.setText(res);
  }
}
