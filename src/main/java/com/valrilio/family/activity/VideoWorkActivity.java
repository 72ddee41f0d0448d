/*
 * Plays one video whose address comes from the launching intent's "file_url" extra, using an
 * ExoPlayer shown in a PlayerView. onCreate reads the extra and calls initView, which finds the
 * views, sizes the player view to fill its parent and calls initPlayer. initPlayer builds the
 * player, prepares a progressive media source, and wires up a state listener and a fullscreen
 * toggle button. The listener writes the formatted total length into mDuration when the player is
 * ready, and the current position into mPos whenever playback starts. Pausing the activity stops
 * playback but keeps the player; pressing back or destroying the activity releases it.
 */
package com.valrilio.family.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.valrilio.family.R;
import com.valrilio.family.base.BaseActivity;
import com.valrilio.family.utils.LogUtils;

import java.util.Formatter;
import java.util.Locale;

public class VideoWorkActivity extends BaseActivity {


    private PlayerView playerView;//播放器视图
    private SimpleExoPlayer player;//播放器本身
    /**
     * Starts empty, so a missing extra leaves it empty or null; initView then skips all setup, and
     * player stays null, which the lifecycle methods check before use.
     */
    private String url = "";

    private TextView mDuration;
    private TextView mPos;
    /**
     * Flipped by the fullscreen button: true means the next tap enters fullscreen window mode,
     * false means it leaves. It starts true, so the first tap enters fullscreen even though
     * setFullScreenPlayParams has already stretched the view to its parent.
     */
    private boolean isFullScreen = true;

    @Override
    public void netWorkConnect() {

    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_video_work);

        // If reading the extra throws, the trace is printed and url keeps its initial empty value,
        // so initView does no setup.
        try {
            url = getIntent().getStringExtra("file_url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    //初始化
    public void initView() {
        LogUtils.logInfo("path_url", "----------" + url);

        // Without a url, nothing is looked up or built, so playerView, mDuration, mPos and player
        // all remain null.
        if (!TextUtils.isEmpty(url)) {
            playerView = findViewById(R.id.exo_player_view);
            mDuration = findViewById(R.id.exo_duration);
            mPos = findViewById(R.id.exo_position);
            // The cast inside setFullScreenPlayParams requires the player view's parent to be a
            // RelativeLayout.
            setFullScreenPlayParams();
            initPlayer();

        }

    }


    private void initPlayer() {
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, "com.valrilio.family");
        ProgressiveMediaSource source = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
        player.prepare(source);
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // STATE_READY can be reported again, for example after buffering or a seek, so the
                // duration text is rewritten each time; 3,725,000 ms shows as "1:02:05".
                if (playbackState == Player.STATE_READY) {
                    String itemDuration = stringForTime((int) player.getDuration());
                    Log.e("VideoWorkActivity","播放时长getDuration=="+itemDuration);
                    Log.e("VideoWorkActivity","播放时长getContentDuration=="+player.getContentDuration());
                    Log.e("VideoWorkActivity","播放时长getTotalBufferedDuration=="+player.getTotalBufferedDuration());

                    mDuration.setText(itemDuration);
                }
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // The position label is updated only at the moment playback starts, not while it
                // runs; resuming at 65,000 ms shows "01:05".
                if (isPlaying) {
                    String currentPos = stringForTime((int) player.getCurrentPosition());
                    Log.e("VideoWorkActivity", "視頻開始播放===");
                    Log.e("VideoWorkActivity", "currentPos===" + currentPos);
                    Log.e("VideoWorkActivity", "contentPos===" + stringForTime((int) player.getContentPosition()));
                    Log.e("VideoWorkActivity", "視頻開始播放===");
                    mPos.setText(currentPos);
                }
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.e("VideoWorkActivity", "播放错误 =" + error.getMessage());
            }

            @Override
            public void onSeekProcessed() {


            }
        });
        ImageButton fullscreen = findViewById(R.id.exo_fullscreen_button);
        fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering fullscreen sets the window fullscreen flag, hides the action bar if
                // there is one, and stretches the player view to its parent.
                if (isFullScreen) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().hide();
                    }
                    setFullScreenPlayParams();
                    isFullScreen = false;
                } else {
                    // Leaving fullscreen clears the fullscreen and no-limits window flags, shows
                    // the action bar, and gives the player view full width with a fixed height of
                    // 900 pixels.
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    getWindow().setAttributes(attrs);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().show();
                    }
                    isFullScreen = true;

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = 900;
                    playerView.setLayoutParams(params);
                }
            }
        });
    }


    /**
     * Uses integer division, so milliseconds below a whole second are dropped. Hours appear only
     * when nonzero and without a leading zero, and minutes wrap at 60. For example, 125,400 ms is
     * 125 s, giving "02:05"; 3,725,000 ms is 3725 s, giving 1 h, 2 min and 5 s, so "1:02:05".
     */
    private String stringForTime(int timeMs) {
        StringBuilder mFormatBuilder;
        Formatter mFormatter;
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }


    /**
     * Makes the player view match its parent in both directions; the cast assumes the parent is a
     * RelativeLayout.
     */
    private void setFullScreenPlayParams() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        playerView.setLayoutParams(params);
    }


    /**
     * super finishes the activity first, and the player is then released here as well as in
     * onDestroy; both calls are guarded against a null player.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (player != null) {
            player.release();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only pauses playback and keeps the prepared player and its position; onResume does not
     * restart playback on its own.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (player != null) {
            player.release();
        }
    }
}
