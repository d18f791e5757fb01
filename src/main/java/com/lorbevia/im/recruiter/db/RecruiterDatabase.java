package com.lorbevia.im.recruiter.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The store of dynamic literal resources, one database for the process.
 */
@Database(entities = {LiteralResource.class}, version = 1, exportSchema = false)
public abstract class RecruiterDatabase extends RoomDatabase {
    private static volatile RecruiterDatabase instance;

    public abstract LiteralResourceDao literalResourceDao();

    public static RecruiterDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (RecruiterDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            RecruiterDatabase.class, "recruiter.db").allowMainThreadQueries().build();
                }
            }
        }
        return instance;
    }
}
