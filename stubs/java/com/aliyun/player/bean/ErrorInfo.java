// Stand-in for the Aliyun player SDK (native, can't load on the JVM): an error report.
package com.aliyun.player.bean;

public class ErrorInfo {
    public enum ErrorCode {
        ERROR_UNKNOWN, ERROR_LOADING_TIMEOUT, ERROR_DATASOURCE_EMPTYURL
    }

    private final ErrorCode code;
    private final String msg;
    private final String extra;

    public ErrorInfo(ErrorCode code, String msg, String extra) {
        this.code = code;
        this.msg = msg;
        this.extra = extra;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getExtra() {
        return extra;
    }
}
