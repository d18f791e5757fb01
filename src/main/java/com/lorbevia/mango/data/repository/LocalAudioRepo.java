/*
 * Stores local audio tracks in the database by copying title, artist, duration, URI and file from
 * Music objects into Audio rows. Unlike FavoriteAudioRepo.saveAll, saveAll here inserts every item
 * without a duplicate check.
 */
package com.lorbevia.mango.data.repository;

import com.lorbevia.mango.data.db.DatabaseHolder;
import com.lorbevia.mango.data.db.dao.AudioDao;
import com.lorbevia.mango.data.model.Audio;
import com.lorbevia.mango.data.model.Music;

import java.util.List;

public class LocalAudioRepo {

    private final AudioDao mDao;

    public LocalAudioRepo() {
        mDao = DatabaseHolder.getDatabase().audioDao();
    }

    public void deleteAll() {
        mDao.deleteAll();
    }

    public List<Audio> loadAll() {
        List<Audio> audioList = mDao.getAll();
        // Empty or missing results come back as null, not as an empty list.
        return audioList == null || audioList.isEmpty() ? null : audioList;
    }

    public void save(Music music) {
        Audio audio = new Audio();
        audio.setTitle(music.getTitle());
        audio.setArtist(music.getArtist());
        audio.setDuration(music.getDuration());
        audio.setUri(music.getUri());
        audio.setFile(music.getFile());
        mDao.insert(audio);
    }


    /**
     * Inserts one row per element in list order; an empty list inserts nothing.
     */
    public void saveAll(List<Music> musicList) {
        for (int i = 0; i < musicList.size(); i++) {
            Music music = musicList.get(i);
            Audio audio = new Audio();
            audio.setTitle(music.getTitle());
            audio.setArtist(music.getArtist());
            audio.setDuration(music.getDuration());
            audio.setUri(music.getUri());
            audio.setFile(music.getFile());
            mDao.insert(audio);
        }
    }

    public void update(Audio audio) {
        mDao.update(audio);
    }
}
