// Stand-in for the AMap track SDK's common response part: success flag and error message.
package com.amap.api.track.query.model;

public class BaseResponse {
    private final String errorMsg;

    BaseResponse(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /** Success is an answer without an error message. */
    public boolean isSuccess() {
        return errorMsg == null;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
