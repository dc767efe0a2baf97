/*
 * Keeps blog radio channels in the SQLite table tbl_blog_radio, turning ChannelEntity objects into
 * rows and back. putToContentValues and cursorToObject hold the column mapping that the writers
 * and readers share, and multipleInsert writes the same columns through hand-built SQL. Rows are
 * found by id_channel, so update calls checkRecordExistsById before it writes. insert and
 * multipleInsert take writable handles from DataBaseHelper, selectAllBlogRadioProxy takes a
 * readable one, and the other methods use DefaultAdIdKeys.openDatabase. CREATE_TABLE and
 * DROP_TABLE only return statement text for the database setup to run.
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

import data.access.sql.helper.DefaultAdIdKeys;

import java.util.ArrayList;
import java.util.List;

import torsaren.mylibrary.adapter.LazyList;

/**
 * Static helpers for tbl_blog_radio. Each method opens its own database handle and closes it
 * before returning, except selectAllLazy, whose handle closes with its cursor. The cursors of
 * selectAllLazy and selectAllBlogRadioProxy stay open after the call.
 */
public class BlogRadioORM {
	public static final String TAG = "BlogRadioORM";
	public static final String TABLE_NAME = "tbl_blog_radio";

	/**
	 * Returns the DDL text without running it. No method here reads the autoincrement id column.
	 * Lookups, updates and deletes all match on id_channel, which has no unique constraint, so the
	 * table can hold several rows for one channel.
	 */
	public static final String CREATE_TABLE() {
		String sql = "";
		sql += "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (";
		sql += "id INTEGER PRIMARY KEY AUTOINCREMENT,";
		sql += "id_channel TEXT,";
		sql += "platform TEXT,";
		sql += "symbol TEXT,";
		sql += "description TEXT,";
		sql += "icon_name TEXT,";
		sql += "type_channel TEXT,";
		sql += "copyright TEXT,";
		sql += "url0 TEXT,";
		sql += "url1 TEXT,";
		sql += "pr0 TEXT,";
		sql += "channelids TEXT,";
		sql += "thumbType TEXT,";
		sql += "isCategory INTEGER DEFAULT 0,";
		sql += "isFavourite INTEGER DEFAULT 0";
		sql += ")";
		return sql;
	}

	public static final String DROP_TABLE() {
		return "DROP TABLE IF EXISTS " + TABLE_NAME;
	}
	/**
	 * Kiem tra 1 item da ton tai trong DB chua
	 */
	public static boolean checkRecordExistsById(final Context context,
			final String idChannel) {
		boolean result = false;
		final SQLiteDatabase db = DefaultAdIdKeys.openDatabase(context);
		// idChannel is bound as an argument, so its value needs no quoting. Any count above zero
		// gives true, even when several rows share the id, and an exception while counting leaves
		// the result false.
		Cursor cur = db.query(TABLE_NAME,
				null,
				"id_channel = ? ",
				new String[] { idChannel }, null, null, null);
		try {
			if (cur != null) {
				result = cur.getCount() > 0;
			}
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			db.close();
			if (cur != null)
				cur.close();
		}

		return result;
	}

	/**
	 * Accepts null. manageProxyCursor calls it when it read no rows.
	 */
	public static void closeCursor(Cursor cur) {
		if (cur != null) {
			cur.close();
		}

	}

	/**
	 * Lay all danh sach blog radio
	 */
	public static List<ChannelEntity> getAll(Context context) {

		List<ChannelEntity> listItem = new ArrayList<ChannelEntity>();
		final SQLiteDatabase db = DefaultAdIdKeys.openDatabase(context);
		final String selectQuery = "SELECT * FROM " + TABLE_NAME;
		Cursor cur = db.rawQuery(selectQuery, null);
		try {
			// An empty table skips the loop and returns an empty list, never null. If
			// cursorToObject throws part way, the rows read before it are still returned.
			if (cur.getCount() > 0) {
				cur.moveToFirst();

				while (!cur.isAfterLast()) {
					ChannelEntity item = cursorToObject(cur);
					listItem.add(item);

					cur.moveToNext();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			db.close();
			if (cur != null) {
				cur.close();
			}
		}

		return listItem;
	}

	/**
	 * Lay all danh sach category
	 */
	public static List<ChannelEntity> getAllCategory(Context context) {

		List<ChannelEntity> listItem = new ArrayList<ChannelEntity>();
		final SQLiteDatabase db = DefaultAdIdKeys.openDatabase(context);
		// Flags are stored as 1 or 0. The bound argument is text, but SQLite applies the INTEGER
		// affinity of isCategory to it, so "1" matches rows stored as the number 1.
		Cursor cur = db.query(TABLE_NAME, null,
				"isCategory = ? ",
				new String[] { "1" }, null, null, null);
		try {
			if (cur.getCount() > 0) {
				cur.moveToFirst();

				while (!cur.isAfterLast()) {
					ChannelEntity item = cursorToObject(cur);
					listItem.add(item);

					cur.moveToNext();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			db.close();
			if (cur != null) {
				cur.close();
			}
		}

		return listItem;
	}

	/**
	 * Lay 1 record theo id
	 */
	public static ChannelEntity getRecordById(final Context context,
			final String idChannel) {
		ChannelEntity item = null;
		final SQLiteDatabase db = DefaultAdIdKeys.openDatabase(context);
		// Only the first matching row is read, and any further rows with the same id_channel are
		// ignored. No match, or an exception, returns null.
		Cursor cur = db.query(TABLE_NAME, null,
				"id_channel = ? ",
				new String[] { idChannel }, null, null, null);
		try {
			if (cur != null) {
				if (cur.moveToFirst()) {
					item = cursorToObject(cur);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
			if (cur != null)
				cur.close();
		}
		return item;
	}

	/**
	 * Xoa tat ca table
	 */
	public static void deleteAll(Context context) {
		final SQLiteDatabase db = DefaultAdIdKeys.openDatabase(context);
		try {
			// A null where clause removes every row but keeps the table. The AUTOINCREMENT counter
			// is not reset, so new ids continue from the old highest.
			db.delete(TABLE_NAME, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Xoa 1 record theo id
	 */
	public static void deleteById(final Context context,
			final String idChannel) {
		final SQLiteDatabase db = DefaultAdIdKeys.openDatabase(context);
		try {
			// Removes every row with this id_channel. An unknown id deletes nothing and raises no
			// error.
			db.delete(TABLE_NAME, "id_channel = ? ", new String[] { idChannel });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Insert object
	 */
	public static void insert(Context context, ChannelEntity row) {

		// Nothing checks for an existing id_channel first, so inserting a channel that is already
		// stored adds a second row. The row id that insert returns is not used.
		final SQLiteDatabase db = new DataBaseHelper(context)
				.getWritableDatabase();
		try {
			ContentValues rowValues = putToContentValues(row);
			// "null" is the nullColumnHack. It only matters for empty values, and
			// putToContentValues always fills every column.
			db.insert(TABLE_NAME, "null", rowValues);

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	public static void multipleInsert(Context context, List<ChannelEntity> listBlogRadio) {

		final SQLiteDatabase db = new DataBaseHelper(context)
				.getWritableDatabase();

		try {
			// Both branches run inside this transaction. A SQLException that reaches the catch
			// skips setTransactionSuccessful, so endTransaction rolls back whatever was written.
			db.beginTransaction();

			// Lists of more than 500 items (the most rows that SQLite before 3.8.8 takes in one
			// VALUES clause) are inserted one row at a time. Smaller lists go into a
			// single multi-row INSERT. A null or empty list writes nothing and still commits.
			if (listBlogRadio != null && listBlogRadio.size() > 500) {

				if (listBlogRadio.size() > 0) {
					for (int i = 0; i < listBlogRadio.size(); i++) {
						ContentValues rowValues = putToContentValues(listBlogRadio
								.get(i));
						db.insert(TABLE_NAME, "null", rowValues);
					}
				}
			} else {
				if (listBlogRadio != null && listBlogRadio.size() > 0) {
					String sql = "INSERT INTO ";
					sql += TABLE_NAME;
					sql += " (";
					sql += "'id_channel',";
					sql += "'platform',";
					sql += "'symbol',";
					sql += "'description',";
					sql += "'icon_name',";
					sql += "'type_channel',";
					sql += "'copyright',";
					sql += "'url0',";
					sql += "'url1',";
					sql += "'pr0',";
					sql += "'channelids',";
					sql += "'thumbType',";
					sql += "'isCategory',";
					sql += "'isFavourite')";
					sql+= " VALUES ";

					for (int i = 0; i < listBlogRadio.size(); i++) {

						ChannelEntity entity = listBlogRadio.get(i);
						// The text fields pass through escapeSql, which quotes them or gives NULL.
						// The other values go inside single quotes.
						sql+="(";
						sql+= escapeSql(entity.getId()) + ",";
						sql+= escapeSql(entity.getPlatform()) + ",";
						sql+= escapeSql(entity.getSymbol()) + ",";
						sql+= escapeSql(entity.getDescription()) + ",";
						sql+= escapeSql(entity.getIconName()) + ",";
						sql+= escapeSql(entity.getTypeChannel()) + ",";
						sql+= escapeSql(entity.getCopyright()) + ",";
						sql+= escapeSql(entity.getUrl0()) + ",";
						sql+= escapeSql(entity.getUrl1()) + ",";
						sql+= escapeSql(entity.getPr0()) + ",";
						sql+= escapeSql(entity.getChannelids()) + ",";
						sql+= "'" + entity.getThumbType() + "',";
						// getBooleanVal gives 1 or 0. The flag columns have INTEGER affinity, so
						// the quoted '1' is stored as the number 1, which getAllCategory and
						// cursorToObject compare against.
						sql+= "'" + getBooleanVal(entity.isCategory())
								+ "',";
						sql+= "'" + getBooleanVal(entity.isFavourite())
								+ "'";
						sql+="),";
					}
					
					// Cuts the comma after the last group. For two entities, VALUES (a),(b),
					// becomes VALUES (a),(b), and then the semicolon is added.
					sql = sql.substring(0, sql.lastIndexOf(","));
					sql+=";";
					// All rows go in as one statement, so a single row that SQLite rejects fails
					// the whole statement.
					db.execSQL(sql);
				}
			}

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();

		} finally {
			db.endTransaction();
			db.close();
		}
	}
	/**
	 * Update object
	 */
	public static boolean update(final Context context, final ChannelEntity row) {
		boolean result = false;

		// checkRecordExistsById opens and closes its own handle before this one opens. When no row
		// has the id, nothing is written and false is returned. When several rows have it, all of
		// them get the same values.
		if (checkRecordExistsById(context, row.getId())) {

			final SQLiteDatabase db = DefaultAdIdKeys.openDatabase(context);
			try {
				final ContentValues rowValues = putToContentValues(row);

				db.update(TABLE_NAME, rowValues, "id_channel = ? ",
						new String[] { row.getId() });
				// true only means update returned without throwing. The number of changed rows is
				// not checked.
				result = true;
			} catch (final Exception e) {
				e.printStackTrace();
			} finally {
				db.close();
			}
		}

		return result;
	}

	/**
	 * Fills every column except the autoincrement id, which SQLite assigns. These keys must stay
	 * in step with the column list in multipleInsert and the reads in cursorToObject.
	 */
	public static ContentValues putToContentValues(ChannelEntity row) {
		ContentValues values = new ContentValues();

		values.put("id_channel", row.getId());
		values.put("platform", row.getPlatform());
		values.put("symbol", row.getSymbol());
		values.put("description", row.getDescription());
		values.put("icon_name", row.getIconName());
		values.put("type_channel", row.getTypeChannel());
		values.put("copyright", row.getCopyright());
		values.put("url0", row.getUrl0());
		values.put("url1", row.getUrl1());
		values.put("pr0", row.getPr0());
		values.put("channelids", row.getChannelids());
		values.put("thumbType", row.getThumbType());
		values.put("isCategory",
				getBooleanVal(row.isCategory()));
		values.put("isFavourite",
				getBooleanVal(row.isFavourite()));

		return values;
	}

	/**
	 * Reads the row the cursor points at, so the caller must position it first. Columns are found
	 * by name, so the column order of SELECT * does not matter. A flag is true only when it is
	 * stored as exactly 1.
	 */
	public static ChannelEntity cursorToObject(Cursor cur) {
		ChannelEntity obj = new ChannelEntity();

		obj.setId(cur.getString(cur.getColumnIndex("id_channel")));
		obj.setPlatform(cur.getString(cur.getColumnIndex("platform")));
		obj.setSymbol(cur.getString(cur.getColumnIndex("symbol")));
		obj.setDescription(cur.getString(cur.getColumnIndex("description")));
		obj.setIconName(cur.getString(cur.getColumnIndex("icon_name")));
		obj.setTypeChannel(cur.getString(cur.getColumnIndex("type_channel")));
		obj.setCopyright(cur.getString(cur.getColumnIndex("copyright")));
		obj.setUrl0(cur.getString(cur.getColumnIndex("url0")));
		obj.setUrl1(cur.getString(cur.getColumnIndex("url1")));
		obj.setPr0(cur.getString(cur.getColumnIndex("pr0")));
		obj.setChannelids(cur.getString(cur.getColumnIndex("channelids")));
		obj.setThumbType(cur.getInt(cur.getColumnIndex("thumbType")));
		obj.setCategory(cur.getInt(cur.getColumnIndex("isCategory")) == 1 ? true: false);
		obj.setFavourite(cur.getInt(cur.getColumnIndex("isFavourite")) == 1 ? true: false);
		return obj;
	}
	public static int getBooleanVal(boolean val) {
		return val ? 1 : 0;
	}

	/** Quotes a value as a SQL literal with its single quotes doubled; null becomes NULL. */
	private static String escapeSql(Object value) {
		// For example, it's becomes 'it''s'.
		return value == null ? "NULL" : "'" + String.valueOf(value).replace("'", "''") + "'";
	}
	
	/**
	 * The cursor is handed to LazyList and stays open after this method returns, and the database
	 * with it until the cursor is closed. Each item is built by moving the cursor to the requested
	 * index.
	 */
	public static LazyList<ChannelEntity> selectAllLazy(Context ctx){
		final SQLiteDatabase db = DefaultAdIdKeys.openDatabase(ctx);
		String strQuery="SELECT * FROM "+TABLE_NAME;
		final Cursor cur = db.rawQuery(strQuery, null);
		// A cursor notifies its observers through onInvalidated when it is closed, so closing the
		// handed-out cursor is what closes db.
		cur.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onInvalidated() {
				db.close();
			}
		});
		return new LazyList<ChannelEntity>(cur, new LazyList.ItemFactory<ChannelEntity>(){
			@Override
			public ChannelEntity create(Cursor cursor, int index) {
				// All items share one cursor, so each create call repositions it before reading,
				// and items can be asked for in any order.
				cursor.moveToPosition(index);
				return cursorToObject(cursor);
			}
		});
	}
	
	public static List<Channel> selectAllBlogRadioProxy(final Context context) {
		SQLiteDatabase database = new DataBaseHelper(context).getReadableDatabase();
		final String selectQuery = "SELECT * FROM " + TABLE_NAME;
		Cursor cursor = database.rawQuery(selectQuery, null);
		// Each Channel copies its row, so the database is closed once all rows are read.
		List<Channel> list = manageProxyCursor(cursor);
		database.close();
		return list;
	}

	/**
	 * Builds one Channel per row and passes each the cursor and that row's position rather than
	 * values read here. A null cursor gives an empty list.
	 */
	public static List<Channel> manageProxyCursor(Cursor cursor) {
		List<Channel> list = new ArrayList<Channel>();
		
		if (cursor != null) {
			// On an empty cursor moveToFirst leaves isAfterLast true, so the loop does not run.
			cursor.moveToFirst();
			while (cursor.isAfterLast() == false) {
				list.add(new Channel(cursor, cursor.getPosition()));
				cursor.moveToNext();
			}

		}
		// The cursor is closed here only when no rows were read. Otherwise this method leaves it
		// open.
		if (list.isEmpty() == true) {
			closeCursor(cursor);
		}
		return list;
	}

}
