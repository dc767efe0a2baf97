/*
 * Stores radio channels in one SQLite table and maps rows to and from ChannelEntity objects. Each
 * query or write method opens its own database handle, from DataBaseHelper or
 * DefaultAdIdKeys.getDatabase, and closes it before returning, except selectAllLazy, whose handle
 * lives as long as its cursor. Reads turn each row into an entity through cursorToObject. Writes
 * build their values through putToContentValues or, for batches, a hand-built multi-row INSERT.
 * Rows are addressed by the channel id column rather than the autoincrement key, and most methods
 * log a failure and return an empty list, null or false instead of throwing.
 */
package com.norrolin.vietradio.app.database.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.norrolin.vietradio.app.database.DataBaseHelper;
import com.norrolin.vietradio.data.model.Channel;
import com.norrolin.vietradio.data.model.ChannelEntity;

import shared.data.local.db.DefaultAdIdKeys;

import java.util.ArrayList;
import java.util.List;

import torsaren.mylibrary.adapter.LazyList;

import static com.norrolin.vietradio.app.database.constant.ConstantDB.*;

/**
 * Class RadioORM reference DAO layer
 */
public class RadioORM {
    public static final String TAG = "RadioORM";
    /**
     * Every statement in this class targets this single table.
     */
    public static final String TABLE_NAME = "tbl_radio";

    /**
     * IF NOT EXISTS makes this harmless to run on an existing table, but it then leaves that
     * table's columns as they were. id_channel has no unique constraint, so the same channel id
     * can be stored more than once; the two flag columns default to 0 (false) when an insert omits
     * them.
     */
    public static final String CREATE_TABLE() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_ID_CHANNEL + " TEXT,"
                + COLUMN_PLATFORM + " TEXT,"
                + COLUMN_SYMBOL + " TEXT,"
                + COLUMN_DESCRIPTION + " TEXT,"
                + COLUMN_ICON_NAME + " TEXT,"
                + COLUMN_TYPE_CHANNEL + " TEXT,"
                + COLUMN_COPYRIGHT + " TEXT,"
                + COLUMN_URL0 + " TEXT,"
                + COLUMN_URL1 + " TEXT,"
                + COLUMN_PR0 + " TEXT,"
                + COLUMN_CHANNEL_IDS + " TEXT,"
                + COLUMN_THUMB_TYPE + " TEXT,"
                + COLUMN_IS_CATEGORY + " INTEGER DEFAULT 0,"
                + COLUMN_IS_FAVOURITE + " INTEGER DEFAULT 0"
                + ")";
    }

    /**
     * Removes the table with all its rows; IF EXISTS keeps it from failing when the table is
     * absent.
     */
    public static final String DROP_TABLE() {
        return "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    /**
     * Reads every row as a Channel through manageProxyCursor, using a handle opened by
     * DataBaseHelper rather than DefaultAdIdKeys.getDatabase.
     */
    public static List<Channel> selectAllRadioProxy(Context context) {
        SQLiteDatabase sqLiteDatabase = new DataBaseHelper(context).getReadableDatabase();
        String selectSQL = "SELECT * FROM " + TABLE_NAME;
        Cursor cursor = sqLiteDatabase.rawQuery(selectSQL, null);
        // This method does not close the cursor; manageProxyCursor decides that. Each Channel
        // copies its row, so the database is closed once all rows are read.
        List<Channel> list = manageProxyCursor(cursor);
        sqLiteDatabase.close();
        return list;
    }

    /**
     * Builds one Channel per row from the cursor and that row's position; a null cursor yields an
     * empty list. The cursor is closed here only when no Channel was built, otherwise it stays
     * open.
     */
    public static List<Channel> manageProxyCursor(Cursor cursor) {
        List<Channel> list = new ArrayList<Channel>();
        if (cursor != null) {
            // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop
            // body never runs.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int position = cursor.getPosition();
                list.add(new Channel(cursor, position));
                cursor.moveToNext();
            }
        }
        if (list.isEmpty()) closeCursor(cursor);

        return list;
    }

    /**
     * Wraps a cursor over the whole table in a LazyList, with a factory that builds a
     * ChannelEntity for a given position.
     */
    public static LazyList<ChannelEntity> selectAllLazy(final Context context) {

        SQLiteDatabase db = DefaultAdIdKeys.getDatabase(context);
        String selectSQL = "SELECT * FROM " + TABLE_NAME;

        Cursor cursor = db.rawQuery(selectSQL, null);
        // The database stays open for the list's cursor and is closed when the cursor is closed.
        cursor.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onInvalidated() {
                db.close();
            }
        });
        LazyList.ItemFactory<ChannelEntity> itemFactory;
        itemFactory = new LazyList.ItemFactory<ChannelEntity>() {
            @Override
            public ChannelEntity create(Cursor cursor, int position) {
                // The cursor is repositioned on each call because items may be requested in any
                // order, and cursorToObject reads only the current row.
                cursor.moveToPosition(position);
                return RadioORM.cursorToObject(cursor);
            }
        };
        return new LazyList<ChannelEntity>(cursor, itemFactory);
    }

    /**
     * Reads the whole table into memory and closes both handles in finally. If mapping a row
     * throws, the exception is logged and the rows read before it are still returned.
     */
    public static List<ChannelEntity> getAll(final Context context) {
        SQLiteDatabase database = DefaultAdIdKeys.getDatabase(context);
        String strQuery = "SELECT * FROM " + TABLE_NAME;
        Cursor cursor = database.rawQuery(strQuery, null);
        ArrayList<ChannelEntity> arrayList = new ArrayList<>();
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ChannelEntity model = cursorToObject(cursor);
                    arrayList.add(model);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
            if (cursor != null)
                cursor.close();
        }
        return arrayList;
    }

    /**
     * Works like getAll but keeps only rows whose category flag is set. The argument is bound as
     * the text "1", and the column's INTEGER affinity converts it so it matches rows stored as 1
     * by getBooleanVal.
     */
    public static List<ChannelEntity> getAllCategory(final Context context) {
        SQLiteDatabase database = DefaultAdIdKeys.getDatabase(context);
        Cursor cursor = database.query(TABLE_NAME, null, COLUMN_IS_CATEGORY + " = ? ",
                new String[]{"1"}, null, null, null);
        ArrayList<ChannelEntity> arrayList = new ArrayList<>();
        try {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ChannelEntity model = cursorToObject(cursor);
                    arrayList.add(model);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
            if (cursor != null)
                cursor.close();
        }
        return arrayList;
    }


    /**
     * Returns the first row with the given channel id, or null when none matches or reading fails;
     * any further rows with the same id are ignored.
     */
    public static ChannelEntity getRecordById(final Context context, String id) {
        SQLiteDatabase database = DefaultAdIdKeys.getDatabase(context);
        Cursor cursor = database.query(TABLE_NAME, null, COLUMN_ID_CHANNEL + " = ? ",
                new String[]{id}, null, null, null);
        ChannelEntity model = null;
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    model = cursorToObject(cursor);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
            if (cursor != null)
                cursor.close();
        }
        return model;
    }

    /**
     * True when at least one row has the channel id; matching rows are fetched only so they can be
     * counted.
     */
    public static boolean checkRecordExistsById(final Context context, String id) {
        SQLiteDatabase database = DefaultAdIdKeys.getDatabase(context);
        String[] selectionArgs = new String[1];
        selectionArgs[0] = id;
        Cursor cursor = database.query(TABLE_NAME, null, COLUMN_ID_CHANNEL
                        + " = ? ",
                selectionArgs, null, null, null);
        boolean exists = false;
        try {
            if (cursor != null) {
                exists = cursor.getCount() > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
            if (cursor != null)
                cursor.close();
        }
        return exists;
    }

    /**
     * Adds one row even if the channel id is already stored, since that column is not unique; a
     * failed insert is not reported to the caller.
     */
    public static void insert(final Context context, ChannelEntity model) {
        SQLiteDatabase sqLiteDatabase = new DataBaseHelper(context).getWritableDatabase();
        try {
            sqLiteDatabase.insert(TABLE_NAME, "null", putToContentValues(model));
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }
    }

    /**
     * Overwrites every column of all rows with the entity's channel id, so it never inserts. It
     * returns false when no such row exists or when the update throws. checkRecordExistsById opens
     * and closes its own handle before this method opens another.
     */
    public static boolean update(final Context context, ChannelEntity model) {
        boolean exists = checkRecordExistsById(context, model.getId());
        if (exists) {
            SQLiteDatabase database = DefaultAdIdKeys.getDatabase(context);
            try {
                database.update(TABLE_NAME, putToContentValues(model),
                        COLUMN_ID_CHANNEL + " = ? ",
                        new String[]{model.getId()});
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                database.close();
            }
            return true;
        }
        return false;
    }

    /**
     * Inserts a batch in one transaction. If a SQLException reaches the catch,
     * setTransactionSuccessful is skipped and endTransaction rolls the whole batch back. A null or
     * empty list commits an empty transaction.
     */
    public static void multipleInsert(final Context context, List<ChannelEntity> entities) {
        SQLiteDatabase sqLiteDatabase = new DataBaseHelper(context).getWritableDatabase();
        try {
            sqLiteDatabase.beginTransaction();
            // More than 500 entities are inserted one row at a time. From 1 to 500, the most rows
            // that SQLite before 3.8.8 takes in one VALUES clause, go into a single multi-row INSERT.
            if (entities != null && entities.size() > 500) {
                if (entities.size() > 0) {
                    for (int j = 0; j < entities.size(); j++) {
                        ChannelEntity channel = entities.get(j);
                        sqLiteDatabase.insert(TABLE_NAME, "null", putToContentValues(channel));
                    }
                }
            } else if (entities != null && entities.size() > 0) {
                String query = "INSERT INTO " + TABLE_NAME
                        + " ('" + COLUMN_ID_CHANNEL +
                        "','" + COLUMN_PLATFORM +
                        "','" + COLUMN_SYMBOL +
                        "','" + COLUMN_DESCRIPTION +
                        "','" + COLUMN_ICON_NAME +
                        "','" + COLUMN_TYPE_CHANNEL +
                        "','" + COLUMN_COPYRIGHT +
                        "','" + COLUMN_URL0 +
                        "','" + COLUMN_URL1 +
                        "','" + COLUMN_PR0 +
                        "','" + COLUMN_CHANNEL_IDS +
                        "','" + COLUMN_THUMB_TYPE +
                        "','" + COLUMN_IS_CATEGORY +
                        "','" + COLUMN_IS_FAVOURITE +
                        "') VALUES ";
                for (int i = 0; i < entities.size(); i++) {
                    ChannelEntity entity = entities.get(i);
                    // Text fields pass through escapeQuotes, so a null becomes NULL and an
                    // apostrophe is doubled. thumbType and the two flags are written directly
                    // inside quotes, giving a tuple ending like ,'2','1','0'), and column affinity
                    // converts them when they are stored.
                    String insert_sql = "("
                            + escapeQuotes(entity.getId())
                            + "," + escapeQuotes(entity.getPlatform())
                            + "," + escapeQuotes(entity.getSymbol())
                            + "," + escapeQuotes(entity.getDescription())
                            + "," + escapeQuotes(entity.getIconName())
                            + "," + escapeQuotes(entity.getTypeChannel())
                            + "," + escapeQuotes(entity.getCopyright())
                            + "," + escapeQuotes(entity.getUrl0())
                            + "," + escapeQuotes(entity.getUrl1())
                            + "," + escapeQuotes(entity.getPr0())
                            + "," + escapeQuotes(entity.getChannelids())
                            + ",'" + entity.getThumbType()
                            + "','" + getBooleanVal(entity.isCategory())
                            + "','" + getBooleanVal(entity.isFavourite())
                            + "'),";
                    query += insert_sql;
                }
                // Each tuple ends with a comma, so the last comma is cut and a semicolon is added:
                // for two entities "VALUES (...),(...)," becomes "VALUES (...),(...);".
                query = query.substring(0, query.lastIndexOf(",")) + ";";
                sqLiteDatabase.execSQL(query);
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.endTransaction();
            sqLiteDatabase.close();
        }
    }

    // Quotes a value as a SQL literal, doubling its single quotes so it cannot end early; null
    // becomes NULL
    private static String escapeQuotes(String value) {
        // For the value rock 'n' roll the result is 'rock ''n'' roll', quotes included.
        return value == null ? "NULL" : "'" + value.replace("'", "''") + "'";
    }

    /**
     * Empties the table but keeps it; AUTOINCREMENT keys continue from the highest value already
     * used.
     */
    public static void deleteAll(final Context context) {
        SQLiteDatabase database = DefaultAdIdKeys.getDatabase(context);
        try {
            database.delete(TABLE_NAME, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Removes every row with the channel id, duplicates included; an unmatched id deletes nothing.
     */
    public static void deleteById(final Context context, String id) {
        SQLiteDatabase database = DefaultAdIdKeys.getDatabase(context);
        try {
            database.delete(TABLE_NAME, COLUMN_ID_CHANNEL + " = ? ", new String[]{id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.close();
        }
    }

    /**
     * Fills every column except the autoincrement key, which SQLite assigns. Both insert and
     * update use this, so an update also rewrites id_channel with the same value.
     */
    public static ContentValues putToContentValues(ChannelEntity model) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_ID_CHANNEL, model.getId());
        contentValues.put(COLUMN_PLATFORM, model.getPlatform());
        contentValues.put(COLUMN_SYMBOL, model.getSymbol());
        contentValues.put(COLUMN_DESCRIPTION, model.getDescription());
        contentValues.put(COLUMN_ICON_NAME, model.getIconName());
        contentValues.put(COLUMN_TYPE_CHANNEL, model.getTypeChannel());
        contentValues.put(COLUMN_COPYRIGHT, model.getCopyright());
        contentValues.put(COLUMN_URL0, model.getUrl0());
        contentValues.put(COLUMN_URL1, model.getUrl1());
        contentValues.put(COLUMN_PR0, model.getPr0());
        contentValues.put(COLUMN_CHANNEL_IDS, model.getChannelids());
        contentValues.put(COLUMN_THUMB_TYPE, model.getThumbType());
        contentValues.put(COLUMN_IS_CATEGORY, getBooleanVal(model.isCategory()));
        contentValues.put(COLUMN_IS_FAVOURITE, getBooleanVal(model.isFavourite()));
        return contentValues;
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null) cursor.close();
    }

    /**
     * Flags are stored as 1 for true and 0 for false.
     */
    public static int getBooleanVal(boolean b) {
        return b ? 1 : 0;
    }


    /**
     * Maps the cursor's current row without moving it, so callers must position the cursor first.
     * Columns are found by name, so results of SELECT * map correctly whatever the column order.
     */
    public static ChannelEntity cursorToObject(Cursor cursor) {
        ChannelEntity model = new ChannelEntity();
        model.setId(cursor.getString(cursor.getColumnIndex(COLUMN_ID_CHANNEL)));
        model.setPlatform(cursor.getString(cursor.getColumnIndex(COLUMN_PLATFORM)));
        model.setSymbol(cursor.getString(cursor.getColumnIndex(COLUMN_SYMBOL)));
        model.setDescription(cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION)));
        model.setIconName(cursor.getString(cursor.getColumnIndex(COLUMN_ICON_NAME)));
        model.setTypeChannel(cursor.getString(cursor.getColumnIndex(COLUMN_TYPE_CHANNEL)));
        model.setCopyright(cursor.getString(cursor.getColumnIndex(COLUMN_COPYRIGHT)));
        model.setUrl0(cursor.getString(cursor.getColumnIndex(COLUMN_URL0)));
        model.setUrl1(cursor.getString(cursor.getColumnIndex(COLUMN_URL1)));
        model.setPr0(cursor.getString(cursor.getColumnIndex(COLUMN_PR0)));
        model.setChannelids(cursor.getString(cursor.getColumnIndex(COLUMN_CHANNEL_IDS)));
        // thumbType is declared TEXT, so values are stored as text and getInt converts them back
        // to a number.
        model.setThumbType(cursor.getInt(cursor.getColumnIndex(COLUMN_THUMB_TYPE)));
        // Only a stored 1 reads as true; 0, NULL or any other value reads as false.
        model.setCategory(cursor.getInt(cursor.getColumnIndex(COLUMN_IS_CATEGORY)) == 1);
        model.setFavourite(cursor.getInt(cursor.getColumnIndex(COLUMN_IS_FAVOURITE)) == 1);
        return model;
    }
}
