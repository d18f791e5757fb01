/*
 * Gives purchase records a thin layer over the BillingPurchaseDao from DatabaseHolder. Each method
 * logs under one tag and then passes its arguments straight to a single DAO call, with no thread
 * switch here.
 */
package com.lorbevia.mango.data.repository;

import com.lorbevia.mango.data.db.DatabaseHolder;
import com.lorbevia.mango.data.db.dao.BillingPurchaseDao;
import com.lorbevia.mango.data.model.BillingPurchase;
import com.lorbevia.mango.util.Logger;

import java.util.List;

public class BillingPurchaseRepo {

    private static final String TAG = "BillingPurchaseRepo";

    /**
     * The DAO is fetched once when the repo is constructed.
     */
    private BillingPurchaseDao mDao;

    public BillingPurchaseRepo() {
        mDao = DatabaseHolder.getDatabase().billingPurchaseDao();
    }

    /**
     * 删除purchase
     */
    public void delete(String token) {
        Logger.logInfo(TAG, "delete purchases");
        mDao.deleteByToken(token);
    }

    /**
     * 获取某个状态的purchase
     */
    public BillingPurchase loadPurchase(long uid, String productId, BillingPurchase.Status... status) {
        Logger.logInfo(TAG, "load purchase");
        // The status varargs arrive as an array and reach the DAO as is; calling with no statuses
        // passes an empty array.
        return mDao.findByTid(uid, productId, status);
    }

    /**
     * 获取某个状态的purchases
     */
    public List<BillingPurchase> loadPurchases(long uid, BillingPurchase.Status... status) {
        Logger.logInfo(TAG, "load purchases");
        return mDao.getByStatuses(uid, status);
    }

    /**
     * 保存purchase
     */
    public void save(BillingPurchase purchase) {
        // The transaction id is read for the log, so purchase must not be null.
        Logger.logInfo(TAG, String.format("save purchase:%s", purchase.getTransactionId()));
        mDao.insert(purchase);
    }

    /**
     * 更新订单
     */
    public void update(long uid, String productId, String purchaseToken, String transactionId,
                       String replaceToken, BillingPurchase.Status state) {
        // All six values go to updateOrder in one call, while the log names only the purchase
        // token.
        Logger.logInfo(TAG, String.format("update purchase:%s", purchaseToken));
        mDao.updateOrder(uid, productId, purchaseToken, transactionId, replaceToken, state);
    }

    /**
     * 更新purchase的状态
     */
    public void updateState(long uid, String token, BillingPurchase.Status state) {
        Logger.logInfo(TAG, String.format("update purchase status:%s", token));
        mDao.updateStatus(uid, token, state);
    }
}
