/*
 * Opens the greenDAO database once and keeps a single DaoSession over it. As a Dagger @Singleton,
 * it is shared by helpers such as FavoritePostsModelHelper.
 */
package ru.elvalia.remainder.data.local.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.elvalia.remainder.data.entities.DaoMaster;
import ru.elvalia.remainder.data.entities.DaoSession;
import ru.elvalia.remainder.injection.qualifiers.ApplicationContext;

/**
 * Database helper class to support CRUD operation through the greenDAO API.
 */
@Singleton
class DbHelper {

    private final DaoSession daoSession;
    private final String DB_NAME = "remainder_db";
    private final Context appContext;


    @Inject
    DbHelper(@ApplicationContext Context context) {
        this.appContext = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appContext, DB_NAME, null);
        // Opens or creates the database during construction, so injecting this class performs disk
        // I/O.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Each call builds a new helper for the same file name and returns its writable database, not
     * the one behind daoSession.
     */
    public SQLiteDatabase getSQLDataBase() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appContext, DB_NAME, null);
        return helper.getWritableDatabase();
    }

}
