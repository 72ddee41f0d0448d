// Stand-in for the AMap track SDK's QueryTerminalResponse: whether the terminal exists and its id.
package com.amap.api.track.query.model;

public class QueryTerminalResponse extends BaseResponse {
    private final long tid;

    /** tid 0 means no such terminal. */
    public QueryTerminalResponse(long tid, String errorMsg) {
        super(errorMsg);
        this.tid = tid;
    }

    public boolean isTerminalExist() {
        return tid > 0;
    }

    public long getTid() {
        return tid;
    }
}
