/*
 * Provides the app's SQLite database, which is a prebuilt file copied from the app's assets and
 * reached through SQLiteOpenHelper. The constructor checks for the file at DATABASE_PATH. When it
 * is absent, a readable open creates the directory and an empty file, and the asset copy then
 * overwrites that file. onCreate and onUpgrade build or rebuild five tables from the ORM classes'
 * statements. A shared helper from getInstance also hands out one reference-counted connection,
 * and each connectDatabase call must be paired with a closeDatabase call.
 */
package com.norrolin.vietradio.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.norrolin.vietradio.MainApplication;
import com.norrolin.vietradio.app.database.base.BlogRadioORM;
import com.norrolin.vietradio.app.database.base.FavouriteORM;
import com.norrolin.vietradio.app.database.base.MusicCategoryORM;
import com.norrolin.vietradio.app.database.base.MusicORM;
import com.norrolin.vietradio.app.database.base.RadioORM;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class DataBaseHelper extends SQLiteOpenHelper {
    /**
     * Shared helper created on the first getInstance call; BaseORM's queries, updates and deletes
     * reach the database through it.
     */
    public static DataBaseHelper instance;
    //The Android's default system path of your application database.
    public static final String DATABASE_PATH = "/data/data/"+ MainApplication.getInstance().getPackageName()+"/databases/";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade, which drops and recreates all
     * five tables and discards their rows.
     */
    public static final int DATABASE_VERSION = 3;
    public static final String DATABASE_NAME = "db_vietradio.sqlite";
    public Context context;
    public String TAG = DataBaseHelper.class.getSimpleName();

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // The asset is copied only when the file is missing, so an existing database and its rows
        // survive a new helper.
        if (!checkDatabaseExist()) {
            createDatabase();
        }
    }

    /**
     * Returns true when a file exists at the database path; the file is not opened or validated.
     */
    private boolean checkDatabaseExist() {
        boolean dbExist = false;

        try {
            String dbPath = DATABASE_PATH + DATABASE_NAME;
            File dbFile = new File(dbPath);
            dbExist = dbFile.exists();

        } catch (SQLiteException e) {

            System.out.println("Database doesn't exist");

        }

        return dbExist;
    }

    /**
     * Streams the bundled asset over the file at dbPath in 1 KB chunks, replacing its contents; an
     * IOException is printed and swallowed, leaving whatever was written so far.
     */
    private void copyDatabase() {

        String dbPath = DATABASE_PATH + DATABASE_NAME;
        try (InputStream dbInput = context.getAssets().open("database/" + DATABASE_NAME);
             OutputStream dbOutput = new FileOutputStream(dbPath)) {

            byte[] buffer = new byte[1024];
            int length;

            // read returns -1 at end of stream, which ends the loop.
            while ((length = dbInput.read(buffer)) > 0) {

                dbOutput.write(buffer, 0, length);

            }

            dbOutput.flush();
        } catch (IOException e) {

            e.printStackTrace();

        }

    }

    /**
     * getReadableDatabase runs first so that the databases directory and a database file exist;
     * that connection is closed before copyDatabase overwrites the file with the asset copy.
     */
    private void createDatabase() {

        // Rechecks existence so that a call made after the file appeared never overwrites it.
        if (!checkDatabaseExist()) {
            this.getReadableDatabase().close();
            copyDatabase();
        }

    }

    /**
     * The first context passed builds the one helper; contexts passed on later calls are ignored.
     */
    public static DataBaseHelper getInstance(Context context) {
        if (instance == null) instance = new DataBaseHelper(context);
        return instance;
    }

    public SQLiteDatabase mDatabase;

    /**
     * Opens the file by path, read-write, without SQLiteOpenHelper's version handling.
     */
    private void openDatabase() {
        String dbPath = DATABASE_PATH + DATABASE_NAME;
        mDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Its getWritableDatabase supplies mDatabase on the first connect, so it must be set before
     * connectDatabase is called.
     */
    public static SQLiteOpenHelper mDatabaseHelper;
    /**
     * Counts connectDatabase calls not yet matched by closeDatabase.
     */
    public AtomicInteger mOpenCounter = new AtomicInteger();

    public synchronized void closeDatabase() {
        if (mOpenCounter.decrementAndGet() == 0) {
            // Closing database
            mDatabase.close();
        }

    }

    /**
     * Example: two connects raise the counter to 2 but open only once; the first close leaves 1
     * and keeps it open; the second close reaches 0 and closes it.
     */
    public synchronized SQLiteDatabase connectDatabase() {
        if (mOpenCounter.incrementAndGet() == 1) {
            // Opening new database
            mDatabase = mDatabaseHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    /**
     * If any statement throws, the tables after it are not created and the exception is only
     * printed.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(FavouriteORM.CREATE_TABLE());
            db.execSQL(RadioORM.CREATE_TABLE());
            db.execSQL(BlogRadioORM.CREATE_TABLE());
            db.execSQL(MusicORM.CREATE_TABLE());
            db.execSQL(MusicCategoryORM.CREATE_TABLE());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every table is dropped and rebuilt empty through onCreate, so cached rows are lost on
        // any version increase.
        if (newVersion > oldVersion) {
            try {
                db.execSQL(FavouriteORM.DROP_TABLE());
                db.execSQL(RadioORM.DROP_TABLE());
                db.execSQL(BlogRadioORM.DROP_TABLE());
                db.execSQL(MusicORM.DROP_TABLE());
                db.execSQL(MusicCategoryORM.DROP_TABLE());
            } catch (Exception e) {
                e.printStackTrace();
            }
            onCreate(db);
        }
    }
}
