// Stand-in for the AMap track SDK's AMapTrackClient: keeps terminals and tracks in memory (ids
// from counters, shared by all clients of the process) and the state of this client's track
// service and gathering; every answer is delivered later on the main thread.
package com.amap.api.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the real client, which sends these requests to AMap's track service over the network,
 * every answer here comes from static in-process maps and counters. A terminal is therefore found
 * by any client in the same process, and is forgotten when the process ends.
 */
public class AMapTrackClient {
    private static final int START_TRACK_SUCCESS = 2005;
    private static final int START_TRACK_ALREADY_STARTED = 2007;
    private static final int START_GATHER_ALREADY_STARTED = 2009;
    private static final int START_GATHER_SUCCESS = 2010;
    private static final int STOP_GATHER_SUCCESS = 2013;
    private static final int STOP_TRACK_SUCCESS = 2014;
    private static final int ERROR = -1;

    /** Terminal id by service id and terminal name. */
    private static final Map<String, Long> terminals = new HashMap<>();
    private static long lastTerminalId;
    private static long lastTrackId;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int gatherInterval;
    private int packInterval;
    private TrackParam runningParam;
    private boolean gathering;
    private long trackId;

    public AMapTrackClient(Context context) {
    }

    /** Seconds between two gathered locations and between two uploads. */
    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public void queryTerminal(QueryTerminalRequest request, final OnTrackListener listener) {
        Long tid;
        synchronized (terminals) {
            tid = terminals.get(request.getSid() + "/" + request.getTerminal());
        }
        final QueryTerminalResponse response = new QueryTerminalResponse(tid == null ? 0 : tid, null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryTerminalCallback(response);
            }
        });
    }

    public void addTerminal(AddTerminalRequest request, final OnTrackListener listener) {
        String key = request.getSid() + "/" + request.getTerminal();
        final AddTerminalResponse response;
        synchronized (terminals) {
            if (terminals.containsKey(key)) {
                response = new AddTerminalResponse(0, "terminal already exists: " + request.getTerminal());
            } else {
                terminals.put(key, ++lastTerminalId);
                response = new AddTerminalResponse(lastTerminalId, null);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCreateTerminalCallback(response);
            }
        });
    }

    public void addTrack(AddTrackRequest request, final OnTrackListener listener) {
        final AddTrackResponse response;
        synchronized (terminals) {
            if (terminalExists(request.getSid(), request.getTid())) {
                response = new AddTrackResponse(++lastTrackId, null);
            } else {
                response = new AddTrackResponse(0, "terminal not found: " + request.getTid());
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAddTrackCallback(response);
            }
        });
    }

    public void startTrack(TrackParam param, final OnTrackLifecycleListener listener) {
        final int status;
        final String msg;
        boolean exists;
        synchronized (terminals) {
            exists = terminalExists(param.getSid(), param.getTid());
        }
        if (runningParam != null) {
            status = START_TRACK_ALREADY_STARTED;
            msg = "track service already started";
        } else if (!exists) {
            status = ERROR;
            msg = "terminal not found: " + param.getTid();
        } else {
            runningParam = param;
            status = START_TRACK_SUCCESS;
            msg = "track service started";
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartTrackCallback(status, msg);
            }
        });
    }

    /** Stopping the service also ends gathering. */
    public void stopTrack(TrackParam param, final OnTrackLifecycleListener listener) {
        final int status;
        final String msg;
        if (runningParam == null) {
            status = ERROR;
            msg = "track service not started";
        } else {
            runningParam = null;
            gathering = false;
            status = STOP_TRACK_SUCCESS;
            msg = "track service stopped";
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStopTrackCallback(status, msg);
            }
        });
    }

    /** Gathers for the track id last set with setTrackId. */
    public void startGather(final OnTrackLifecycleListener listener) {
        final int status;
        final String msg;
        if (runningParam == null) {
            status = ERROR;
            msg = "track service not started";
        } else if (gathering) {
            status = START_GATHER_ALREADY_STARTED;
            msg = "gathering already started, track " + trackId;
        } else {
            // Only a flag is set here: unlike the real SDK, no locations are gathered or uploaded,
            // and the intervals given to setInterval are never used.
            gathering = true;
            status = START_GATHER_SUCCESS;
            msg = "gathering started, track " + trackId;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartGatherCallback(status, msg);
            }
        });
    }

    public void stopGather(final OnTrackLifecycleListener listener) {
        final int status;
        final String msg;
        if (!gathering) {
            status = ERROR;
            msg = "gathering not started";
        } else {
            gathering = false;
            status = STOP_GATHER_SUCCESS;
            msg = "gathering stopped, track " + trackId;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStopGatherCallback(status, msg);
            }
        });
    }

    private static boolean terminalExists(long sid, long tid) {
        for (Map.Entry<String, Long> e : terminals.entrySet()) {
            if (e.getValue() == tid && e.getKey().startsWith(sid + "/")) {
                return true;
            }
        }
        return false;
    }
}
