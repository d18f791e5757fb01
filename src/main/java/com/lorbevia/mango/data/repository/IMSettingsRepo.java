/*
 * Persists a single IMSettings record in the database. save removes every existing row before
 * inserting, and load returns the first row, or null when the table is empty.
 */
package com.lorbevia.mango.data.repository;

import com.lorbevia.mango.data.db.DatabaseHolder;
import com.lorbevia.mango.data.db.dao.IMSettingsDao;
import com.lorbevia.mango.data.model.IMSettings;

import java.util.List;

public class IMSettingsRepo {

    private IMSettingsDao mDao;

    public IMSettingsRepo() {
        mDao = DatabaseHolder.getDatabase().imSettingsDao();
    }

    public void deleteAll() {
        mDao.deleteAll();
    }

    public IMSettings load() {
        List<IMSettings> list = mDao.loadAll();
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public void save(IMSettings settings) {
        // delete all, to keep only one record
        mDao.deleteAll();
        mDao.insert(settings);
    }
}
