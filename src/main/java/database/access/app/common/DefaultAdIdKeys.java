package database.access.app.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** Opens the app database for MusicORM and MusicCategoryORM; callers close the handle. */
public class DefaultAdIdKeys {
    public static SQLiteDatabase getDatabase(Context context) {
        return data.access.sql.helper.DefaultAdIdKeys.openDatabase(context);
    }
}
