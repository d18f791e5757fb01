package com.lorbevia.mango.event;

public class PurchaseResult {

    private Result mResult;

    /**
     * The outcome is fixed at construction with no setter, and a null result is stored as it is.
     */
    public PurchaseResult(Result result) {
        mResult = result;
    }

    public Result getResult() {
        return mResult;
    }

    /**
     * purchase result
     */
    public enum Result {

        /**
         * the goods has been purchased by users and owned by them
         */
        OWNED,

        /**
         * the goods has already been purchased and owned by others
         */
        COMPETED,
    }
}
