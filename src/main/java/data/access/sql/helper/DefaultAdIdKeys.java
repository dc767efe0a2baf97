package data.access.sql.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.norrolin.vietradio.app.database.DataBaseHelper;

/** Opens the app database for FavouriteORM and BlogRadioORM; callers close the handle. */
public class DefaultAdIdKeys {
    public static SQLiteDatabase openDatabase(Context context) {
        return new DataBaseHelper(context).getWritableDatabase();
    }
}
