/*
 * Holds a price with a lock flag, a needed-bean amount and a checked flag, built through one of
 * three constructors.
 */
package com.lorbevia.mango.data.model;

public class TimeCharge {
    /**
     * Boxed Long, so the Long constructors and setPrice accept null, and a caller that unboxes
     * getPrice() then gets a NullPointerException.
     */
    private Long mPrice;
    private boolean mLock;
    private float mNeedBean;
    private boolean mChecked;

    /**
     * The long argument is autoboxed, so this path never stores null; the lock flag stays false
     * and the bean amount stays 0.
     */
    public TimeCharge(long price) {
        mPrice = price;
    }

    public boolean checked() {
        return mChecked;
    }

    public float getNeedBean() {
        return mNeedBean;
    }

    public Long getPrice() {
        return mPrice;
    }

    public boolean isLock() {
        return mLock;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public void setLock(boolean lock) {
        mLock = lock;
    }

    public void setNeedBean(float needBean) {
        mNeedBean = needBean;
    }

    public void setPrice(Long price) {
        mPrice = price;
    }

    /**
     * mNeedBean stays 0 here; only the three-argument constructor sets it.
     */
    public TimeCharge(Long price, boolean lock) {
        mPrice = price;
        mLock = lock;
    }

    public TimeCharge(Long price, boolean lock, float needBean) {
        mPrice = price;
        mLock = lock;
        mNeedBean = needBean;
    }
}
