/*
 * Forwards the check-in dialog query and the shown flag to a CheckinRepo that the manager creates
 * itself.
 */
package com.lorbevia.mango.data.model.manager;

import com.lorbevia.mango.data.repository.CheckinRepo;

public class CheckinManager {

    private CheckinRepo mRepo;

    public CheckinManager() {
        mRepo = new CheckinRepo();
    }

    public void setHaveShowCheckinDialog() {
        mRepo.setHaveShowCheckinDialog();
    }

    public boolean shouldShowCheckinDialog() {
        return mRepo.shouldShowCheckinDialog();
    }
}
