/*
 * Stores rows of key, type, content and creation date for several tables that share one schema,
 * and converts them to and from BaseCache objects. SQL_CREATE_TABLE and SQL_DROP_TABLE build that
 * schema's statements for a given table name. Inserts open a fresh DataBaseHelper per call. Reads,
 * updates and deletes take the shared helper's connection from connectDatabase and close it in
 * finally. Most lookups match m_key against the given key and m_type against the table name
 * itself.
 */
package com.norrolin.vietradio.app.database.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.norrolin.vietradio.app.database.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

import torsaren.mylibrary.utils.MyLogger;

public class BaseORM {
    public static final String TAG = "BaseORM";
    public static final String COMMA_SEP = ", ";

    /**
     * cursorToObject and putToContentValues read and write rows by these names, and existing
     * tables keep their old columns until onUpgrade rebuilds them.
     */
    public static final String COLUMN_KEY = "m_key";

    public static final String COLUMN_KEY_TYPE = "TEXT";
    public static final String COLUMN_TYPE = "m_type";
    public static final String COLUMN_TYPE_TYPE = "TEXT";
    public static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_CONTENT_TYPE = "TEXT";
    public static final String COLUMN_CREATE_DATE = "create_date";
    public static final String COLUMN_CREATE_DATE_TYPE = "TEXT";
    public static final String COLUMN_ID = "id";
    /**
     * putToContentValues never sets this column, so SQLite assigns each new row's id.
     */
    public static final String COLUMN_ID_TYPE = "INTEGER PRIMARY KEY AUTOINCREMENT";


    /**
     * Example: SQL_CREATE_TABLE("radio") gives "CREATE TABLE radio (id INTEGER PRIMARY KEY
     * AUTOINCREMENT, m_key TEXT, m_type TEXT, content TEXT, create_date TEXT)"; the name is
     * inserted unquoted, so it must be a plain identifier.
     */
    public static final String SQL_CREATE_TABLE(String tableName) {
        return new StringBuilder().append("CREATE TABLE ").append(tableName).append(" (").append(COLUMN_ID).append(" ").append(COLUMN_ID_TYPE)
                .append(COMMA_SEP)
                .append(COLUMN_KEY).append(" ").append(COLUMN_KEY_TYPE)
                .append(COMMA_SEP)
                .append(COLUMN_TYPE).append(" ").append(COLUMN_TYPE_TYPE)
                .append(COMMA_SEP)
                .append(COLUMN_CONTENT).append(" ").append(COLUMN_CONTENT_TYPE)
                .append(COMMA_SEP)
                .append(COLUMN_CREATE_DATE).append(" ").append(COLUMN_CREATE_DATE_TYPE)
                .append(")").toString();
    }

    /**
     * IF EXISTS lets onUpgrade drop tables that were never created without throwing.
     */
    public static final String SQL_DROP_TABLE(String tableName){
        return  "DROP TABLE IF EXISTS " + tableName;
    }

    // Quotes a value as a SQL literal with its single quotes doubled; null becomes NULL
    private static String escapeSqlValue(String value) {
        return value == null ? "NULL" : "'" + value.replace("'", "''") + "'";
    }

    /**
     * Runs in one transaction on a new helper's connection. setTransactionSuccessful is reached
     * only when no SQLException is thrown, so a failure rolls back every row. A null or empty list
     * commits an empty transaction. Each entry's own type is stored as given.
     */
    public static void multipleInsert(Context ctx, String tableName, List<BaseCache> caches){
        SQLiteDatabase database = new DataBaseHelper(ctx).getWritableDatabase();

        try {
            database.beginTransaction();

            // Lists of more than 500 entries are inserted one row at a time through ContentValues;
            // up to 500, the most rows that SQLite before 3.8.8 takes in one VALUES clause, are
            // joined into a single INSERT statement.
            if(caches != null && caches.size() > 500){

                if (caches.size() > 0) {
                    for (int i = 0; i < caches.size(); i++) {
                        // The ContentValues always hold four keys, so the nullColumnHack argument
                        // plays no part.
                        database.insert(tableName, "null", putToContentValues(caches.get(i)));
                    }
                }

            }else if (caches != null && caches.size() > 0) {
                // SQLite reads the single-quoted names in the column list as column identifiers.
                String query = "INSERT INTO " + tableName +
                        " (" +
                        "'" + COLUMN_KEY + "',"
                        + "'" + COLUMN_TYPE + "',"
                        + "'" + COLUMN_CONTENT + "',"
                        + "'" + COLUMN_CREATE_DATE + "'"
                        + ") VALUES ";
                for (int i = 0; i < caches.size(); ++i) {
                    BaseCache entry = caches.get(i);
                    // Each entry adds one tuple and a trailing comma, e.g.
                    // ('k','t','c',NULL),
                    query = query
                            +
                            "("
                            + escapeSqlValue(entry.getKey()) + ","
                            + escapeSqlValue(entry.getType()) + ","
                            + escapeSqlValue(entry.getContent()) + ","
                            + escapeSqlValue(entry.getCreateDate()) + ")"
                            + ',';
                }
                // The query always ends with a comma at this point, and lastIndexOf finds it. For
                // two entries, "...('a','t','c',NULL),('b','t','c',NULL)," loses its final comma
                // before ';' is appended.
                String correctedString = query.substring(0, query.lastIndexOf(","));//replace last "," by ";"
                correctedString = correctedString + ';';
                database.execSQL(correctedString);
            }
            database.setTransactionSuccessful();

        } catch (SQLException e) {
            e.printStackTrace();
            MyLogger.d(TAG, "SQLException: " + e.getMessage());
        } finally {
            // Commits only when the transaction was marked successful, then closes this one-off
            // connection.
            database.endTransaction();
            database.close();
            MyLogger.d(TAG, "multipleInsert:: "+ tableName);
        }
    }

    /**
     * Inserts a single row on its own helper without a transaction; a SQLException is printed and
     * logged, and that row is not stored.
     */
    public static void insert(Context ctx, BaseCache base, String tableName){
        SQLiteDatabase database = new DataBaseHelper(ctx).getWritableDatabase();
        try {
            database.insert(tableName, "null", putToContentValues(base));
        } catch (SQLException e) {
            e.printStackTrace();
            MyLogger.d(TAG, "SQLException: " + e.getMessage());
        } finally {
            database.close();
        }
    }

    /**
     * A null field is stored as a NULL value.
     */
    public static ContentValues putToContentValues(BaseCache base) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_KEY, base.getKey());
        contentValues.put(COLUMN_TYPE, base.getType());
        contentValues.put(COLUMN_CONTENT, base.getContent());
        contentValues.put(COLUMN_CREATE_DATE, base.getCreateDate());
        return contentValues;
    }

    /**
     * A row counts only if m_type equals tableName, so rows stored with another type are not
     * found. An exception while reading yields false. The query runs before the try, so an error
     * from the query itself reaches the caller.
     */
    public static boolean checkRecordExists(Context ctx, String key, String tableName) {
        SQLiteDatabase db = DataBaseHelper.getInstance(ctx).connectDatabase();
        Cursor cursor = db.query(tableName, null, COLUMN_KEY + " = ? and " + COLUMN_TYPE + " =? ", new String[]{key, tableName}, null, null, null);
        boolean exists = false;
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    exists = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.d(TAG, "SQLException: " + e.getMessage());
        }finally {
            db.close();
            if (cursor != null) {
                cursor.close();
            }
        }
        return exists;
    }

    /**
     * Returns true when at least one row matches, false when none does or reading fails.
     */
    public static boolean checkRecordExistsByKey(Context ctx, String key, String tableName) {
        SQLiteDatabase db = DataBaseHelper.getInstance(ctx).connectDatabase();
        // Uses the same match as checkRecordExists: m_key equals key and m_type equals tableName.
        Cursor cursor = db.query(tableName, null, COLUMN_KEY + " = ? and " + COLUMN_TYPE + " =? ", new String[]{key, tableName}, null, null, null);
        boolean exists = false;
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    exists = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.d(TAG, "SQLException: " + e.getMessage());
        }finally {
            db.close();
            if (cursor != null) {
                cursor.close();
            }
        }
        return exists;
    }

    /**
     * Unlike the lookups, this matches m_type against base.getType(). Example: key "k" with type
     * "radio" rewrites every row where m_key is 'k' and m_type is 'radio'. It returns true
     * whenever no exception occurs, even when no row matched.
     */
    public static boolean update(Context ctx, BaseCache base, String tableName){
        SQLiteDatabase database = DataBaseHelper.getInstance(ctx).connectDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_KEY, base.getKey());
            values.put(COLUMN_TYPE, base.getType());
            values.put(COLUMN_CONTENT, base.getContent());
            values.put(COLUMN_CREATE_DATE, base.getCreateDate());


            database.update(tableName, values,COLUMN_KEY +" = ? and " + COLUMN_TYPE + " =? ",
                    new String[] { base.getKey(),base.getType() });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.d(TAG, "SQLException: " + e.getMessage());
            return false;
        } finally {
            database.close();
        }
    }

    /**
     * Removes every matching row, including duplicates of the same key.
     */
    public static void deleteByKey(Context ctx, String key, String tableName){
        SQLiteDatabase database = DataBaseHelper.getInstance(ctx).connectDatabase();
        try {
            database.delete(tableName, COLUMN_KEY + " = ? and " + COLUMN_TYPE + " =? ", new String[]{key, tableName});
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.d(TAG, "SQLException: " + e.getMessage());
        } finally {
            database.close();
        }
    }

    /**
     * A null where clause deletes every row; the table itself remains.
     */
    public static void deleteAll(Context ctx, String tableName){
        SQLiteDatabase database = DataBaseHelper.getInstance(ctx).connectDatabase();
        try {
            database.delete(tableName, null, null);
            MyLogger.d(TAG, "delete : " + tableName);
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.d(TAG, "SQLException: " + e.getMessage());
        } finally {
            database.close();
        }
    }

    /**
     * The cursor must be on a valid row that includes all five columns, as SELECT * or a null
     * projection gives.
     */
    public static BaseCache cursorToObject(Cursor cursor) {
        BaseCache cache = new BaseCache();
        cache.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
        cache.setKey(cursor.getString(cursor.getColumnIndex(COLUMN_KEY)));
        cache.setType(cursor.getString(cursor.getColumnIndex(COLUMN_TYPE)));
        cache.setContent(cursor.getString(cursor.getColumnIndex(COLUMN_CONTENT)));
        cache.setCreateDate(cursor.getString(cursor.getColumnIndex(COLUMN_CREATE_DATE)));
        return cache;
    }

    /**
     * Returns an empty list when nothing matches. If reading fails partway, the rows already read
     * are still returned.
     */
    public static List<BaseCache> getAllByKey(Context ctx, String tableName, String key) {
        SQLiteDatabase db = DataBaseHelper.getInstance(ctx).connectDatabase();
        Cursor cursor = db.query(tableName, null, COLUMN_KEY + " = ? and " + COLUMN_TYPE + " =? ", new String[]{key, tableName}, null, null, null);
        List<BaseCache> base = new ArrayList<>();
        try {
            // moveToFirst followed by moveToNext until isAfterLast reads each row exactly once.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    base.add(cursorToObject(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.d(TAG, "SQLException: " + e.getMessage());
        }finally {
            db.close();
            if (cursor != null) {
                cursor.close();
            }
        }
        return base;
    }

    /**
     * Returns every row of the table whatever its m_type.
     */
    public static List<BaseCache> getAll(Context ctx, String tableName) {
        SQLiteDatabase db = DataBaseHelper.getInstance(ctx).connectDatabase();
        String selectQuery = "SELECT * FROM " + tableName;
        Cursor cursor = db.rawQuery(selectQuery, null);
        List<BaseCache> list = new ArrayList<>();
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    list.add(cursorToObject(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.d(TAG, "SQLException: " + e.getMessage());
        }finally {
            db.close();
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns the first row the cursor yields, or null when none matches; with duplicate keys, no
     * ORDER BY fixes which row that is.
     */
    public static BaseCache getRecordByKey(Context ctx, String key, String tableName) {
        SQLiteDatabase db = DataBaseHelper.getInstance(ctx).connectDatabase();
        Cursor cursor = db.query(tableName, null, COLUMN_KEY + " = ? and " + COLUMN_TYPE + " =? ", new String[]{key, tableName}, null, null, null);
        BaseCache base = null;
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    base = cursorToObject(cursor);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.d(TAG, "SQLException: " + e.getMessage());
        }finally {
            db.close();
            if (cursor != null) {
                cursor.close();
            }
        }
        return base;
    }
}
