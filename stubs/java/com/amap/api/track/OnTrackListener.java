// Stand-in for the AMap track SDK's OnTrackListener: answers to terminal and track queries.
package com.amap.api.track;

import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.QueryTerminalResponse;

public interface OnTrackListener {
    void onQueryTerminalCallback(QueryTerminalResponse queryTerminalResponse);

    void onCreateTerminalCallback(AddTerminalResponse addTerminalResponse);

    void onAddTrackCallback(AddTrackResponse addTrackResponse);
}
