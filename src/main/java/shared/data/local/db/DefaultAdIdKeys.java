package shared.data.local.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** Opens the app database for RadioORM; callers close the handle. */
public class DefaultAdIdKeys {
    public static SQLiteDatabase getDatabase(Context context) {
        return data.access.sql.helper.DefaultAdIdKeys.openDatabase(context);
    }
}
