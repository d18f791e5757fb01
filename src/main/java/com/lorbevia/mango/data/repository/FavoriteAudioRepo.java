/*
 * Keeps the user's favorite audio list in the database through the favorite DAO, turning Audio
 * items into Favorite rows. saveAll skips entries that already match a stored row, while save
 * inserts without checking. updateAll replaces the whole table with the given list.
 */
package com.lorbevia.mango.data.repository;

import com.lorbevia.mango.data.db.DatabaseHolder;
import com.lorbevia.mango.data.db.dao.FavoriteDao;
import com.lorbevia.mango.data.model.Audio;
import com.lorbevia.mango.data.model.Favorite;

import java.util.List;

public class FavoriteAudioRepo {

    private final FavoriteDao mDao;

    public FavoriteAudioRepo() {
        mDao = DatabaseHolder.getDatabase().favoriteDao();
    }

    public void deleteAll() {
        mDao.deleteAll();
    }

    public List<Favorite> loadAll() {
        List<Favorite> favoriteList = mDao.getAll();
        // An empty result is returned as null, so callers must check for null rather than for an
        // empty list.
        return favoriteList == null || favoriteList.isEmpty() ? null : favoriteList;
    }

    /**
     * Compares f against every stored row with Favorite.equals, loading the full table on each
     * call; returns false when the table is empty.
     */
    public boolean matchDuplicate(Favorite f) {
        List<Favorite> oldList = loadAll();
        if (oldList != null && !oldList.isEmpty()) {
            for (Favorite of : oldList) {
                if(of.equals(f)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void save(Audio audio) {
        Favorite f = new Favorite();
        f.setTitle(audio.getTitle());
        f.setArtist(audio.getArtist());
        f.setDuration(audio.getDuration());
        f.setUri(audio.getUri());
        f.setFile(audio.getFile());
        mDao.insert(f);
    }


    public void saveAll(List<Audio> audioList) {
        for (int i = 0; i < audioList.size(); i++) {
            Audio audio = audioList.get(i);
            Favorite f = new Favorite();
            f.setTitle(audio.getTitle());
            f.setArtist(audio.getArtist());
            f.setDuration(audio.getDuration());
            f.setUri(audio.getUri());
            f.setFile(audio.getFile());
            // Because matchDuplicate reloads the table for each item, each check sees the rows
            // inserted earlier in this same loop.
            if(!matchDuplicate(f)) {
                mDao.insert(f);
            }
        }
    }

    public void update(Favorite favorite) {
        mDao.update(favorite);
    }

    public void updateAll(List<Favorite> list) {
        // Clears first, so the table ends up holding exactly the list's entries in list order; an
        // empty list leaves the table empty.
        deleteAll();
        for (int i = 0; i < list.size(); i++) {
            Favorite f = list.get(i);
            mDao.insert(f);
        }
    }
}
