/*
 * Runs one homework task for a single assignment: it shows the exercise's demo animation, lets the
 * user record or pick a video, and uploads a compressed copy. The TearcherWorkModule read from the
 * "data" extra supplies the title, the demo choice and the upload fields. A video arrives in
 * onActivityResult, which checks that it is no longer than 300 seconds and passes its path to
 * compress. compress writes a smaller copy into the app cache on a background thread and posts it
 * through EventBus. onMessageEvent receives it on the main thread and calls uploadVido, which
 * finishes the activity once the server answers with status 200.
 */
package com.valrilio.family.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hw.videoprocessor.VideoProcessor;
import com.valrilio.family.R;
import com.valrilio.family.base.BaseTitleActivity;
import com.valrilio.family.bean.BaseModule;
import com.valrilio.family.bean.work.TearcherWorkModule;
import com.valrilio.family.event.EventMessage;
import com.valrilio.family.event.MessageVideoFile;
import com.valrilio.family.http.OkHttpManager;
import com.valrilio.family.interfaces.OnClickListen;
import com.valrilio.family.utils.LogUtils;
import com.valrilio.family.utils.ToastUtil;
import com.valrilio.family.view.pop.DoWorkPop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 做作业写作业
 */

public class DoWorkActivity extends BaseTitleActivity implements View.OnClickListener {
    FrameLayout frameLayout;
    GifImageView gifImageView;
    Button bntDoWork, bntSubmitWork;
    RelativeLayout rootView;
    DoWorkPop pop;
    VideoView videoView;
    /**
     * Playback position in milliseconds, saved in onPause and sought back to in onResume.
     */
    private int stopPosition;
    private int mCurrentTime = 10;
    TearcherWorkModule workModule;
    Uri selectedVideoUri;
    /**
     * Output path of the compressed copy, picked on the UI thread in compress before the worker
     * thread reads it.
     */
    private String filePahtOut;
    private ProgressDialog progressDialog;
    private String filePath;
    /**
     * Set when compression starts; the worker thread subtracts it from end_time to log the
     * duration in seconds.
     */
    long start_time = 0;
    long end_time;
    /**
     * Filesystem path of the last video chosen or recorded; both result branches overwrite it.
     */
    String selectFilePath = "";
    // Storage Permissions variables
    private final int REQUEST_EXTERNAL_STORAGE = 121;
    /**
     * Only OPEN_CANMER is handled in onRequestPermissionsResult; this storage code and 1010 fall
     * through to the superclass.
     */
    private static final int REQUEST_CODE_SELECT_VIDEO = 231;//选择视频
    private static final int REQUEST_CODE_TACK_VIDEO = 233;//录制视频
    private String mCurrentVideoPath;
    private static final int REQUEST_TAKE_GALLERY_VIDEO = 100;
    private static final int REQUEST_SELECT_VIDEO = 101;
    // 请求码
    private static final int OPEN_CANMER = 103;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.act_dowork);
            // workModule must be set before initView, which reads the sport name and id from it.
            workModule = (TearcherWorkModule) getIntent().getSerializableExtra("data");
            initView();
            getPermission();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void initView() {
        frameLayout = findViewById(R.id.layout_video);
        rootView = findViewById(R.id.root_view);
        videoView = findViewById(R.id.videoView);
        bntDoWork = findViewById(R.id.bnt_dowork);
        bntDoWork.setOnClickListener(this);
        bntSubmitWork = findViewById(R.id.submit_work);
        bntSubmitWork.setOnClickListener(this);
        setCenterTitel(workModule.getSportName());
        gifImageView = findViewById(R.id.gitview);
        // Sport ids 14, 5, 6 and 7 each pick their own demo gif; any other id leaves the image the
        // layout already set.
        if (14 == workModule.getSportId()) {
            gifImageView.setImageResource(R.drawable.bc);
        } else if (5 == workModule.getSportId()) {
            gifImageView.setImageResource(R.drawable.fwc);
        } else if (6 == workModule.getSportId()) {
            gifImageView.setImageResource(R.drawable.ywqz);
        } else if (7 == workModule.getSportId()) {
            gifImageView.setImageResource(R.drawable.ts);
        }
        // Not cancelable, so the user cannot dismiss it while the worker thread is compressing.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(null);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("视频处理中...");

    }

    /**
     * 压缩视频（宽高减半、比特率降为十分之一），完成后通过 EventBus 发出压缩后的文件
     */
    private void compress(final MessageVideoFile videoFile) {
        progressDialog.show();
        start_time = System.currentTimeMillis();
        // timelen is in seconds, so this logs it converted back to milliseconds.
        LogUtils.logInfo("start_time_end", "视频播放时长====" + videoFile.timelen * 1000);
        File dir = getTempMovieDir();
        progressDialog.show();
        // Finds the first free name so earlier outputs are kept: if scale_video.mp4 and
        // scale_video1.mp4 exist, the loop stops at scale_video2.mp4.
        int i = 0;
        File fi = new File(dir, "scale_video" + ".mp4");
        while (fi.exists()) {
            i++;
            fi = new File(dir, "scale_video" + i + ".mp4");
        }
        filePahtOut = fi.getAbsolutePath();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean error = false;
                try {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(DoWorkActivity.this, Uri.parse(videoFile.path));
                    // Width, height and bitrate come from the source's metadata. If any key is
                    // missing, parseInt throws, the catch sets error, and nothing is posted.
                    int iWidth = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    int iHeight = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    int iBitrate = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                    mediaMetadataRetriever.release();
                    LogUtils.logInfo("out_path", "fi-----------bitrate-----" + iBitrate);
                    // Integer division halves each side and cuts the bitrate to a tenth: 1920x1080
                    // at 10,000,000 bps becomes 960x540 at 1,000,000 bps. process() runs inside
                    // this worker thread.
                    VideoProcessor.processor(DoWorkActivity.this)
                            .input(videoFile.path)
                            .output(filePahtOut)
                            .outWidth(iWidth / 2) //自定义输出视频宽度
                            .outHeight(iHeight / 2) //自定义输出视频高度
                            .bitrate(iBitrate / 10) //自定义输出视频比特率(bps)
                            .process();
                } catch (Exception e) {
                    e.printStackTrace();
                    error = true;
                    progressDialog.dismiss();
                }
                // Only a successful run posts an event, so a failed compression never reaches the
                // upload.
                if (!error) {
                    progressDialog.dismiss();
                    end_time = System.currentTimeMillis();
                    long time = (end_time - start_time) / 1000;
                    LogUtils.logInfo("select_url", "compress---" + mCurrentVideoPath);
                    LogUtils.logInfo("select_url", "timetime---====" + time);
                    LogUtils.logInfo("out_path", "fi----------------" + filePahtOut);
                    // Carries the original duration in seconds unchanged, the output size in bytes
                    // and the output path. onMessageEvent receives this object.
                    MessageVideoFile messageVideoFile = new MessageVideoFile(videoFile.timelen, new File(filePahtOut).length(), filePahtOut);
                    EventBus.getDefault().post(messageVideoFile);
                }
            }
        }).start();
    }

    private File getTempMovieDir() {
        // A directory under the app's cache; mkdirs has no effect when it already exists.
        File movie = new File(getCacheDir(), "movie");
        movie.mkdirs();
        return movie;
    }

    /**
     * On API 23 and above, returns false and asks for the camera permission when it is not
     * granted. Below 23, or when it is granted, returns true.
     */
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                //请求权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, OPEN_CANMER);
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Remembered so onResume can seek back to the same millisecond after the activity returns
        // to the front.
        stopPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.seekTo(stopPosition);
        videoView.start();
    }

    @Override
    public void onClick(View v) {
        // The superclass handles its own views first; this switch then handles the ones that
        // belong here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_top_left:
                finish();
                break;
            case R.id.bnt_dowork:
                // Without the camera permission, this tap only requests it and does not open the
                // popup; the user has to tap again after granting it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(DoWorkActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        //请求权限
                        ActivityCompat.requestPermissions(DoWorkActivity.this, new String[]{Manifest.permission.CAMERA}, OPEN_CANMER);
                        LogUtils.logInfo("permission_photo", "-------------no permission----------------");
                    } else {
                        doWork();
                    }
                } else {
                    doWork();
                }
                break;
            // This button only requests the camera and storage permissions; the upload itself
            // starts on its own after compression finishes.
            case R.id.submit_work:
                checkPermission();
                verifyStoragePermissions(DoWorkActivity.this);
                break;
        }
    }

    public void doWork() {
        // Opens a bottom popup with two choices. Record returns through REQUEST_CODE_TACK_VIDEO,
        // and pick returns through REQUEST_CODE_SELECT_VIDEO.
        pop = new DoWorkPop(DoWorkActivity.this, new OnClickListen<BaseModule>() {
            @Override
            public void onClick(View view, BaseModule baseModule) {
                switch (view.getId()) {
                    case R.id.btn_record_video:
                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        // Quality 1 asks the camera for high quality. The 300-second duration
                        // limit matches the 5-minute check in onActivityResult.
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1);
                        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60 * 5);
                        startActivityForResult(intent, REQUEST_CODE_TACK_VIDEO);
                        break;
                    case R.id.btn_pick_photo:
                        selectVideo();
                        break;

                }
            }
        });
        pop.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    private void selectVideo() {
        // Picks from the shared video collection; the result comes back under
        // REQUEST_CODE_SELECT_VIDEO.
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick, or one without data, is ignored.
        if (resultCode == RESULT_OK && null != data) {
            switch (requestCode) {
                case REQUEST_CODE_TACK_VIDEO:
                    Uri uri1 = data.getData();
                    // The preview is shown before the duration check, so even a video that is
                    // rejected below is loaded into the player.
                    videoView.setVideoURI(uri1);
                    frameLayout.setVisibility(View.VISIBLE);
                    gifImageView.setVisibility(View.GONE);
                    // The recorded clip's URI is queried for its file path, duration and size. If
                    // there is no row, time stays 0 and compression still runs.
                    Cursor cursor1 = getContentResolver().query(uri1, null, null, null, null);
                    if (cursor1 != null) {
                        int time = 0;
                        if (cursor1.moveToFirst()) {
                            int id = cursor1.getInt(cursor1.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                            String title = cursor1.getString(cursor1.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                            selectFilePath = cursor1.getString(cursor1.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            LogUtils.logInfo("select_url", "videopath =time=====" + selectFilePath);
                            // DURATION is in milliseconds, and integer division truncates it:
                            // 300,999 ms gives 300 and passes, while 301,500 ms gives 301 and is
                            // rejected.
                            time = cursor1.getInt(cursor1.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)) / 1000;
                            long size = cursor1.getLong(cursor1.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                            Log.e("size ", "" + size);
                            // 时长单位为秒
                            if (time > 5 * 60) {
                                Toast.makeText(getApplicationContext(), "视频时长已超过5分钟，请重新选择", Toast.LENGTH_SHORT).show();
                                cursor1.close();
                                return;
                            }
                        }

                        cursor1.close();
                        MessageVideoFile message = new MessageVideoFile(time, 0, selectFilePath);
                        compress(message);
                    }

                    break;
                case REQUEST_CODE_SELECT_VIDEO:
                    try {
                        Uri uri = data.getData();
                        videoView.setVideoURI(uri);
                        frameLayout.setVisibility(View.VISIBLE);
                        gifImageView.setVisibility(View.GONE);
                        // The content URI is turned into a file path, because
                        // MediaMetadataRetriever here and compress both take a path string.
                        selectFilePath = getRealPathFromURI(uri);
                        LogUtils.logInfo("select_url", "videopath ==uri====" + selectFilePath);
                        File file = new File(selectFilePath);

                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(selectFilePath);
                        String time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        mmr.release();
                        Log.d("ddd", "duration==" + selectFilePath);
                        // The metadata duration is a string of milliseconds, truncated to whole
                        // seconds. If the string is null or not numeric, the exception is caught
                        // below and nothing is compressed.
                        int time2 = Integer.parseInt(time) / 1000;
                        // 时长单位为秒
                        if (time2 > 5 * 60) {
                            Toast.makeText(getApplicationContext(), "视频时长已超过5分钟，请重新选择", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        MessageVideoFile message = new MessageVideoFile(time2, 0, selectFilePath);
                        compress(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:

                    break;
            }
        }
    }

    /**
     * @param contentUri --传进这个uri的话就能获取到视频的绝对路径
     **/
    public String getRealPathFromURI(Uri contentUri) {
        // Reads the media DATA column, which holds the file path. If the cursor has no row, the
        // method returns null.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        String res = null;
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        cursor.close();
        return res;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera request is answered with a toast; the storage request codes go to the
        // superclass.
        switch (requestCode) {
            case OPEN_CANMER:
                // An interrupted request gives an empty array.
                if (grantResults.length == 0) break;
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "有权限可以使用", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "相机权限禁用了。请务必开启相机权" + grantResults[0], Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    /**
     * times is the duration in seconds as a string. The upload sends the file, the student name, a
     * generated name "work" plus the current milliseconds plus ".mp4", the work id and the
     * duration.
     */
    public void uploadVido(String filePath, String times) {
        showLoadingDialog("视频处理中...");
        OkHttpManager.postVideo("/gestepar-app-b/app/courseWork/videoUpload", filePath, workModule.getStuName(), "work" + System.currentTimeMillis() + ".mp4", workModule.getId() + "", times + "", new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // OkHttp calls back on its own thread, so dialog and toast work is posted to
                // mHander.
                mHander.post(new Runnable() {
                    @Override
                    public void run() {
                        disMissLoadingDialog();
                        e.printStackTrace();
                        ToastUtil.notic(mct, "视频上传失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read here, on OkHttp's thread, not on the UI thread.
                    final String text = response.body().string();
                    mHander.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                disMissLoadingDialog();
                                JSONObject jsonObject = new JSONObject(text);
                                // Only a numeric status of 200 counts as success. optInt returns 0
                                // when the field is absent, which shows the failure toast.
                                if (200 == jsonObject.optInt("status")) {
                                    ToastUtil.notic(mct, "视频上传成功");
                                    // Tells other subscribers that the upload is done before this
                                    // screen closes.
                                    EventBus.getDefault().post(new EventMessage("3"));
                                    finish();
                                } else {
                                    ToastUtil.notic(mct, "视频上传失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached when reading the response body throws; the dialog is closed without
                    // a toast.
                    disMissLoadingDialog();
                }
            }
        });
    }

    /**
     * Both storage permissions are requested together, although verifyStoragePermissions checks
     * only the write permission.
     */
    private String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    public void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有写的权限，去申请写的权限，会弹出对话框
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }


    /**
     * Called from onCreate; it requests only the storage permissions that are still missing, under
     * request code 1010.
     */
    private void getPermission() {
        int writePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> permissions = new ArrayList<>();
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        String[] arrayPermissons = null;
        if (!permissions.isEmpty()) {
            arrayPermissons = new String[permissions.size()];
            arrayPermissons = permissions.toArray(arrayPermissons);
        }
        // The array is built only when the list is non-empty, so no request is sent when both
        // permissions are already granted.
        if (arrayPermissons != null && arrayPermissons.length > 0) {
            ActivityCompat.requestPermissions(this, arrayPermissons, 1010);
        }
    }


    //订阅压缩完成的视频并上传
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageVideoFile videoFile) {
        // ThreadMode.MAIN moves the event posted from compress's worker thread onto the UI thread,
        // where uploadVido can show its dialog.
        LogUtils.logInfo("select_url", "compress-path--" + videoFile.path);
        uploadVido(videoFile.path, videoFile.timelen + "");
    }

}
