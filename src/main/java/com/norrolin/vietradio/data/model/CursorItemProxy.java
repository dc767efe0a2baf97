package com.norrolin.vietradio.data.model;

import android.database.Cursor;

/** A row of a cursor: moves the cursor to its position so that a subclass can read that row. */
public class CursorItemProxy {
    public transient Cursor mCursor;
    public int mPosition;

    public CursorItemProxy() {
    }

    public CursorItemProxy(Cursor cursor, int position) {
        this.mCursor = cursor;
        this.mPosition = position;
        cursor.moveToPosition(position);
    }
}
