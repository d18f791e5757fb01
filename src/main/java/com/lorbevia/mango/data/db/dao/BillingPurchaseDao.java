/*
 * Room DAO for billing purchase rows, which it always filters by uid or token. Status parameters
 * pass through BillingStatusConverter, so they match rows by constant name. A varargs list expands
 * into the IN clause: getByStatuses(7, a, b) queries status IN (?, ?) for uid 7.
 */
package com.lorbevia.mango.data.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.TypeConverters;

import com.lorbevia.mango.data.db.converter.BillingStatusConverter;
import com.lorbevia.mango.data.model.BillingPurchase;

import java.util.List;

@Dao
@TypeConverters(BillingStatusConverter.class)
public interface BillingPurchaseDao {
    @Query("SELECT * from billing_purchase WHERE uid = :uid AND status IN (:statuses)")
    List<BillingPurchase> getByStatuses(long uid, BillingPurchase.Status... statuses);

    /**
     * With a single-row return type, Room gives the first matching row, or null when no row
     * matches.
     */
    @Query("SELECT * from billing_purchase WHERE uid = :uid AND tid = :tid AND status IN (:statuses)")
    BillingPurchase findByTid(long uid, String tid, BillingPurchase.Status... statuses);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BillingPurchase... item);

    /**
     * Changes every row with this uid and tid, not just one.
     */
    @Query("UPDATE billing_purchase SET status = :status WHERE uid = :uid AND tid = :tid")
    void updateStatus(long uid, String tid, BillingPurchase.Status status);

    @Query("UPDATE billing_purchase SET order_id = :orderId, token = :token, payload = :payload, status = :status WHERE uid = :uid AND tid = :tid")
    void updateOrder(long uid, String tid, String orderId, String token, String payload, BillingPurchase.Status status);

    /**
     * Deletes by token alone, across every uid.
     */
    @Query("DELETE FROM billing_purchase WHERE token = :token")
    void deleteByToken(String token);
}
