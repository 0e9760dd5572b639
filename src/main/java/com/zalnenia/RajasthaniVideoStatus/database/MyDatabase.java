/*
 * Declares the Room database holding one Record table at schema version 1, converting Fields
 * through DataConverter; myDao returns its access methods.
 */
package com.zalnenia.RajasthaniVideoStatus.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.zalnenia.RajasthaniVideoStatus.Record;

/**
 * Application Database
 */

@Database(entities = {Record.class}, version = 1,exportSchema = false)
@TypeConverters(DataConverter.class)

public abstract class MyDatabase extends RoomDatabase {

    public abstract VideoDao myDao();

}
