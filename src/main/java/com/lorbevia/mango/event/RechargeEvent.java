package com.lorbevia.mango.event;

public class RechargeEvent {

    /**
     * true - recharge is triggered when the diamond is not enough;
     * false - the recharge is not triggered when the diamond is not enough
     */
    private boolean mNeedTicket;
    private boolean mRechargeSucceed;

    /**
     * The two flags are independent, so all four combinations can occur, such as needTicket true
     * with a failed recharge.
     */
    public RechargeEvent(boolean needTicket, boolean succeed) {
        super();
        mNeedTicket = needTicket;
        mRechargeSucceed = succeed;
    }

    public boolean needTicket() {
        return mNeedTicket;
    }

    public void setNeedTicket(boolean needTicket) {
        mNeedTicket = needTicket;
    }

    public boolean rechargeSucceed() {
        return mRechargeSucceed;
    }

    public void setRechargeSucceed(boolean rechargeSucceed) {
        mRechargeSucceed = rechargeSucceed;
    }
}
