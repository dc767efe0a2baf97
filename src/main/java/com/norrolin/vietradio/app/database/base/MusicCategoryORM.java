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

import database.access.app.common.DefaultAdIdKeys;

import java.util.ArrayList;
import java.util.List;

import torsaren.mylibrary.adapter.LazyList;

/**
 * Data access for the music category table.
 */
public class MusicCategoryORM {
	public final static String TAG = "MusicCategoryORM";

	/** Table name */
	public final static String TABLE_NAME = "tbl_music_category";

	/** SQL Statement to create the table */
	public final static String CREATE_TABLE() {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append(" (");
		sb.append("id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
		// id_channel holds the entity id and is not unique, so lookups, updates and deletes by it
		// act on every matching row.
		sb.append("id_channel").append(" TEXT,");
		sb.append("platform").append(" TEXT,");
		sb.append("symbol").append(" TEXT,");
		sb.append("description").append(" TEXT,");
		sb.append("icon_name").append(" TEXT,");
		sb.append("type_channel").append(" TEXT,");
		sb.append("copyright").append(" TEXT,");
		sb.append("url0").append(" TEXT,");
		sb.append("url1").append(" TEXT,");
		sb.append("pr0").append(" TEXT,");
		sb.append("channelids").append(" TEXT,");
		sb.append("thumbType").append(" TEXT,");
		// Flags are stored as 1 or 0 by getBooleanVal, and only 1 is read back as true.
		sb.append("isCategory").append(" INTEGER DEFAULT 0,");
		sb.append("isFavourite").append(" INTEGER DEFAULT 0");
		sb.append(")");
		return sb.toString();
	};

	/** SQL Statement to drop the table */
	public final static String DROP_TABLE() {
		StringBuilder sb = new StringBuilder();
		sb.append("DROP TABLE IF EXISTS ").append(TABLE_NAME);
		return sb.toString();
	}

	/**
	 * DESC: Insert the data to database<br/>
	 * 
	 * @param context
	 * @param object
	 */
	public static void insert(Context context, ChannelEntity object) {
		DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
		SQLiteDatabase sqlDB = dataBaseHelper.getWritableDatabase();
		try {
			// The "null" argument only matters for an empty ContentValues, which
			// putToContentValues never returns. A failed insert is only logged, so the row is
			// dropped.
			sqlDB.insert(TABLE_NAME, "null", putToContentValues(object));

		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			if (sqlDB != null) {
				sqlDB.close();
			}
		}
	}

	public static void multipleInsert(Context context, List<ChannelEntity> listObjects) {
		DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
		SQLiteDatabase sqlDB = dataBaseHelper.getWritableDatabase();
		try {
			// Begin Transaction
			sqlDB.beginTransaction();
			// Large lists are inserted row by row, up to 500 (the most rows that SQLite before 3.8.8
			// takes in one VALUES clause) with a single multi-row INSERT
			if (listObjects != null && listObjects.size() > 500) {
				if (listObjects.size() > 0) {
					for (int i = 0; i < listObjects.size(); i++) {
						sqlDB.insert(TABLE_NAME, "null", putToContentValues(listObjects.get(i)));
					}
				}
			} else if (listObjects != null && listObjects.size() > 0) {

				// Example for two entities: INSERT INTO tbl_music_category (...) VALUES
				// ('a',...),('b',...); has a comma between tuples and a semicolon after the last
				// one.
				String sql = "INSERT INTO " + TABLE_NAME + " ('id_channel','platform','symbol','description','icon_name','type_channel','copyright','url0','url1','pr0','channelids','thumbType','isCategory','isFavourite') VALUES ";
				for (int i = 0; i < listObjects.size(); i++) {
					ChannelEntity object = listObjects.get(i);

					// escapeSql quotes each text field and gives NULL for a null one, as insert
					// stores it. The flags are quoted, as in '1', and the INTEGER column affinity
					// turns them back into numbers.
					sql += "(" + escapeSql(object.getId()) + "," + escapeSql(object.getPlatform()) + "," + escapeSql(object.getSymbol()) + "," + escapeSql(object.getDescription()) + "," + escapeSql(object.getIconName()) + "," + escapeSql(object.getTypeChannel()) + "," + escapeSql(object.getCopyright()) + "," + escapeSql(object.getUrl0()) + "," + escapeSql(object.getUrl1()) + "," + escapeSql(object.getPr0()) + "," + escapeSql(object.getChannelids()) + ",'" + object.getThumbType() + "','" + getBooleanVal(object.isCategory()) + "','" + getBooleanVal(object.isFavourite()) + "')";
					if (i == listObjects.size() - 1) {
						sql += ";";
					} else {
						sql += ",";
					}

				}
				sqlDB.execSQL(sql);
			}
			// Set Transaction Successful
			sqlDB.setTransactionSuccessful();
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			// The transaction must end, by commit or rollback, before the database is closed.
			sqlDB.endTransaction();
			if (sqlDB != null) {
				sqlDB.close();
			}

		}
	}

	/**
	 * DESC: Update the data statement<br/>
	 * 
	 * @param context
	 * @param object
	 */
	public static boolean update(Context context, ChannelEntity object) {
		boolean status = false;
		// checkRecordExistsById opens and closes its own database before this one is opened. A
		// missing row returns false and nothing is inserted.
		if (checkRecordExistsById(context, object.getId())) {

			SQLiteDatabase sqLiteDatabase = DefaultAdIdKeys.getDatabase(context);

			try {
				final String UPDATE = " id_channel = ? ";
				sqLiteDatabase.update(TABLE_NAME, putToContentValues(object), UPDATE, new String[] { object.getId() });
				// This is true only when the row existed and update did not throw.
				status = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (sqLiteDatabase != null) {
					sqLiteDatabase.close();
				}

			}
		}
		return status;

	}

	/**
	 * DESC: Mapping the redcord of database to object<br/>
	 * 
	 * @param cursor
	 * @return
	 */
	public static ChannelEntity cursorToObject(Cursor cursor) {

		// This reads the current row only, so the caller must position the cursor first. The
		// cursor must carry every column named here, as SELECT * does. The autoincrement id is not
		// copied.
		ChannelEntity object = new ChannelEntity();
		object.setId(cursor.getString(cursor.getColumnIndex("id_channel")));
		object.setPlatform(cursor.getString(cursor.getColumnIndex("platform")));
		object.setSymbol(cursor.getString(cursor.getColumnIndex("symbol")));
		object.setDescription(cursor.getString(cursor.getColumnIndex("description")));

		object.setIconName(cursor.getString(cursor.getColumnIndex("icon_name")));
		object.setTypeChannel(cursor.getString(cursor.getColumnIndex("type_channel")));

		object.setCopyright(cursor.getString(cursor.getColumnIndex("copyright")));

		object.setUrl0(cursor.getString(cursor.getColumnIndex("url0")));
		object.setUrl1(cursor.getString(cursor.getColumnIndex("url1")));
		object.setPr0(cursor.getString(cursor.getColumnIndex("pr0")));
		object.setChannelids(cursor.getString(cursor.getColumnIndex("channelids")));

		object.setThumbType(cursor.getInt(cursor.getColumnIndex("thumbType")));
		object.setCategory(cursor.getInt(cursor.getColumnIndex("isCategory")) == 1);

		object.setFavourite(cursor.getInt(cursor.getColumnIndex("isFavourite")) == 1);

		return object;

	}

	/**
	 * DESC: Get the record by channel id<br/>
	 * 
	 * @param context
	 * @param _id
	 * @return
	 */
	public static ChannelEntity getRecordById(Context context, String _id) {
		SQLiteDatabase sqLiteDatabase = DefaultAdIdKeys.getDatabase(context);
		Cursor cursor = sqLiteDatabase.query(TABLE_NAME, null, " id_channel = ? ", new String[] { _id }, null, null, null);
		ChannelEntity object = null;
		try {
			// No match or any error returns null. When several rows share the id_channel, the
			// first one is used.
			if ((cursor != null) && cursor.moveToFirst()) {
				object = cursorToObject(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return object;
	}

	/**
	 * DESC: Get all record of table<br/>
	 * 
	 * @param context
	 * @return
	 */
	public static List<ChannelEntity> getAll(Context context) {
		SQLiteDatabase sqLiteDatabase = DefaultAdIdKeys.getDatabase(context);
		Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM " + TABLE_NAME, null);
		List<ChannelEntity> listObject = new ArrayList<ChannelEntity>();
		try {
			// A list is always returned, empty for an empty table. On an error, the rows read so
			// far are returned.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					ChannelEntity object = cursorToObject(cursor);
					listObject.add(object);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return listObject;
	}

	/**
	 * DESC: Get all category records of table tbl_music_category<br/>
	 */
	public static List<ChannelEntity> getAllCategory(Context context) {
		SQLiteDatabase sqLiteDatabase = DefaultAdIdKeys.getDatabase(context);

		// The text argument "1" matches the stored integer 1 because SQLite applies the column's
		// numeric affinity in the comparison.
		Cursor cursor = sqLiteDatabase.query(TABLE_NAME, null, " isCategory = ? ", new String[] { "1" }, null, null, null);
		List<ChannelEntity> listObject = new ArrayList<ChannelEntity>();
		try {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					ChannelEntity object = cursorToObject(cursor);
					listObject.add(object);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return listObject;
	}

	/**
	 * DESC: Delete all record of table<br/>
	 * 
	 * @param context
	 */
	public static void deleteAll(Context context) {
		SQLiteDatabase sqLiteDatabase = DefaultAdIdKeys.getDatabase(context);
		try {
			// A null where clause deletes every row.
			sqLiteDatabase.delete(TABLE_NAME, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
		}
	}

	/**
	 * DESC: Delete the data of table by channel id<br/>
	 * 
	 * @param context
	 * @param _id
	 */
	public static void deleteById(Context context, String _id) {
		SQLiteDatabase sqLiteDatabase = DefaultAdIdKeys.getDatabase(context);
		try {
			final String DELETE = " id_channel = ? ";
			sqLiteDatabase.delete(TABLE_NAME, DELETE, new String[] { _id });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
		}
	}

	/**
	 * DESC: Check the record existed in database by channel id <br/>
	 * 
	 * @param context
	 * @param _id
	 * @return
	 */
	public static boolean checkRecordExistsById(Context context, String _id) {
		SQLiteDatabase sqLiteDatabase = DefaultAdIdKeys.getDatabase(context);
		Cursor cursor = sqLiteDatabase.query(TABLE_NAME, null, " id_channel = ? ", new String[] { _id }, null, null, null);
		boolean exists = false;
		try {
			if (cursor != null) {
				// Any error leaves the result false.
				exists = (cursor.getCount() > 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
				sqLiteDatabase = null;
			}
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return exists;
	}

	/**
	 * DESC: Close the cursor of table<br/>
	 * 
	 * @param cursor
	 */
	public static void closeCursor(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}

	public static ContentValues putToContentValues(ChannelEntity object) {
		ContentValues values = new ContentValues();
		values.put("id_channel", object.getId());
		values.put("platform", object.getPlatform());
		values.put("symbol", object.getSymbol());
		values.put("description", object.getDescription());

		values.put("icon_name", object.getIconName());
		values.put("type_channel", object.getTypeChannel());

		values.put("copyright", object.getCopyright());

		values.put("url0", object.getUrl0());
		values.put("url1", object.getUrl1());
		values.put("pr0", object.getPr0());
		values.put("channelids", object.getChannelids());

		values.put("thumbType", object.getThumbType());
		values.put("isCategory", getBooleanVal(object.isCategory()));
		values.put("isFavourite", getBooleanVal(object.isFavourite()));

		return values;
	}

	/**
	 * Mapping the record of table to object Proxy
	 * 
	 * @param cursor
	 * @return
	 */
	public static List<Channel> manageProxyCursor(Cursor cursor) {
		final List<Channel> channels = new ArrayList<Channel>();
		if (cursor != null) {
			// On an empty cursor moveToFirst fails and isAfterLast is true, so the loop body never
			// runs.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				channels.add(new Channel(cursor, cursor.getPosition()));

				cursor.moveToNext();
			}
		}
		// The cursor is closed only when it yielded no rows. Otherwise it stays open, and whoever
		// holds the returned Channel objects owns it.
		if (cursor != null && channels.isEmpty()) {
			closeCursor(cursor);
		}

		return channels;
	}

	/**
	 * DESC: Mapping the all record of table<br/>
	 * 
	 * @param context
	 * @return
	 */
	public static List<Channel> selectAllMusicCategoryProxy(Context context) {
		final DataBaseHelper dbhelper = new DataBaseHelper(context);
		// Each Channel copies its row, so the database is closed once all rows are read.
		final SQLiteDatabase sqlDB = dbhelper.getReadableDatabase();
		final Cursor cursor = sqlDB.rawQuery("SELECT * FROM " + TABLE_NAME, null);
		final List<Channel> channels = manageProxyCursor(cursor);
		sqlDB.close();
		return channels;

	}

	public static LazyList<ChannelEntity> selectAllLazy(final Context context) {
		SQLiteDatabase db = DefaultAdIdKeys.getDatabase(context);
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);
		// The database stays open for the list's cursor and is closed when the cursor is closed.
		cursor.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onInvalidated() {
				db.close();
			}
		});
		return new LazyList<ChannelEntity>(cursor, new LazyList.ItemFactory<ChannelEntity>() {
			@Override
			public ChannelEntity create(Cursor cursor, int pos) {
				cursor.moveToPosition(pos);
				return cursorToObject(cursor);
			}
		});
	}

	public static int getBooleanVal(boolean value) {
		return value ? 1 : 0;
	}

	/** Quotes a value as a SQL string literal, or gives NULL for a null value */
	private static String escapeSql(String value) {
		// Each quote is doubled, so it's becomes 'it''s'.
		return value == null ? "NULL" : "'" + value.replace("'", "''") + "'";
	}
}
