package com.valrilio.family.event;

/**
 * A video file ready for the next step (compression, then upload): duration in seconds, size in
 * bytes (0 when not yet known) and path.
 */
public class MessageVideoFile {
    public long timelen;
    public long size;
    public String path;

    public MessageVideoFile(long timelen, long size, String path) {
        this.timelen = timelen;
        this.size = size;
        this.path = path;
    }
}
