/*
 * Presents a Cursor as a List, building each element only when it is first read and caching it.
 * size always reports the cursor's row count, not how many elements are stored. closeCursor
 * releases the cursor.
 */
package torsaren.mylibrary.adapter;

import android.database.Cursor;

import java.util.ArrayList;

public class LazyList<T> extends ArrayList<T> {

    public final Cursor mCursor;
    public final ItemFactory<T> mCreator;

    public LazyList(Cursor cursor, ItemFactory<T> creator) {
        this.mCursor = cursor;
        this.mCreator = creator;
    }

    public void closeCursor() {
        mCursor.close();
    }

    @Override
    public T get(int index) {
        T ret;
        int size = super.size();
        if (index < size) {
            ret = super.get(index);
            if (ret == null) {
                ret = mCreator.create(mCursor, index);
                set(index, ret);
            }
        } else {
            for (int i = size; i < index; i++) {
                add(null);
            }
            ret = mCreator.create(mCursor, index);
            add(ret);
        }
        return ret;
    }

    @Override
    public int size() {
        return mCursor.getCount();
    }

    public interface ItemFactory<T> {
        T create(Cursor cursor, int index);
    }
}
