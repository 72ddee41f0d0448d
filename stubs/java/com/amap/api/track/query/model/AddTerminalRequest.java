// Stand-in for the AMap track SDK's AddTerminalRequest: creates a named terminal in a service.
package com.amap.api.track.query.model;

public class AddTerminalRequest {
    private final String terminal;
    private final long sid;

    public AddTerminalRequest(String terminal, long sid) {
        this.terminal = terminal;
        this.sid = sid;
    }

    public String getTerminal() {
        return terminal;
    }

    public long getSid() {
        return sid;
    }
}
