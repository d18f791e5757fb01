package com.lorbevia.im.api.events;

/**
 * Base class for all operation event. The operation event normally has only two results: success or fail.
 */
public abstract class BaseOpEvent extends BaseEvent {
    /**
     * Fixed at construction; failure detail, if any, lives in subclasses such as the exception in
     * ConnectEvent.
     */
    private final Result result;

    protected BaseOpEvent(String tag, Result result) {
        super(tag);
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    public enum Result {
        SUCCESS, FAIL
    }
}
