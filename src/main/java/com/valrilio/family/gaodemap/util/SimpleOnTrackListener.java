package com.valrilio.family.gaodemap.util;

import com.amap.api.track.OnTrackListener;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.QueryTerminalResponse;

/**
 * OnTrackListener with empty callbacks, so a caller overrides only the answer it waits for.
 */
public class SimpleOnTrackListener implements OnTrackListener {

    @Override
    public void onQueryTerminalCallback(QueryTerminalResponse queryTerminalResponse) {
    }

    @Override
    public void onCreateTerminalCallback(AddTerminalResponse addTerminalResponse) {
    }

    @Override
    public void onAddTrackCallback(AddTrackResponse addTrackResponse) {
    }
}
