package com.lorbevia.mango.data.model.manager;

import com.lorbevia.mango.data.model.AppConfs;
import com.lorbevia.mango.data.repository.AppConfsRepo;
import com.lorbevia.mango.data.repository.StoreUpdateTipsRepo;

/**
 * 商店更新tips管理类
 */
public class StoreUpdateTipsManager {

    private final StoreUpdateTipsRepo mRepo = new StoreUpdateTipsRepo();

    /**
     * Without app configs this reports unread. With configs, the repo compares its record against
     * the configured expiry time.
     */
    public boolean hadRead() {
        AppConfs appConfs = new AppConfsRepo().getConfs();
        if (appConfs == null) {
            return false;
        }
        long expiredTime = appConfs.getStoreUpdateTipsExpiredTime();
        return mRepo.update(expiredTime);
    }

    public void read() {
        mRepo.read();
    }

}
