/*
 * Sound-level meter: a start button asks for microphone permission and then toggles recording into
 * a temp file. While recording is on, sampleHandler reads the recorder's amplitude every 100 ms on
 * the main thread and converts it to decibels. It then updates the current, minimum, maximum and
 * average labels. The recording flag controls the loop: once it is false, the next message returns
 * without rescheduling. onDestroy stops the recorder before the activity is torn down.
 */
package com.zalvorix.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvorix.App;
import com.zalvorix.R;
import com.zalvorix.ViewIds;
import com.zalvorix.ad.BaseAdActivity;
import com.zalvorix.util.AudioRecorder;
import com.zalvorix.util.FileUtils;
import com.zalvorix.util.PermissionUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.HashMap;

@SuppressLint("SetTextI18n")
public final class DecibelActivity extends BaseAdActivity {     // 分贝仪

    /* 变量-最大分贝 */
    private float maxDb;

    /* 变量-最小分贝 */
    private float minDb;

    /* 变量-视图缓存 */
    private HashMap<Integer, View> viewCache;

    /* 变量-录音机 */
    private final AudioRecorder recorder = new AudioRecorder();

    /* 变量-录音振幅 */
    private float amplitude = 10000f;

    /* 变量-录音标记 */
    private boolean recording;

    /* 常量-采样消息ID */
    private final int sampleWhat = 0x1001;

    /* 常量-采样间隔毫秒数 */
    private final long sampleIntervalMs = 100L;

    /* 常量-采样处理类 */
    @SuppressLint("HandlerLeak")
    private final Handler sampleHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Returns early if another sample is already queued, so two loops cannot run at once.
            // It also returns once recording is false, which ends the loop.
            if (hasMessages(sampleWhat) || !recording) {
                return;
            }

            amplitude = recorder.getAmplitude();
            // A zero or out-of-range amplitude skips the display update, but the loop still
            // reschedules below.
            if (amplitude > 0 && amplitude < 1000000) {
                // Decibels = 20 * log10(amplitude); for example, amplitude 1000 gives 60 and
                // amplitude 100 gives 40.
                recorder.setDb(20f * (float) Math.log10(amplitude));
                // 0 also means "not yet set", so the first valid reading sets both the minimum and
                // the maximum.
                if (minDb == 0 || minDb > recorder.getDb()) {
                    minDb = recorder.getDb();
                    ((TextView) findCachedViewById(ViewIds.tvValue1)).setText(String.valueOf((int)minDb));
                }

                if (maxDb == 0 || maxDb < recorder.getDb()) {
                    maxDb = recorder.getDb();
                    ((TextView) findCachedViewById(ViewIds.tvValue2)).setText(String.valueOf((int)maxDb));
                }

                // Shows the midpoint of the minimum and the maximum, not a mean of all samples;
                // for example, min 40 and max 70 show 55.
                int db2 = (int)((minDb + maxDb) / 2);
                ((TextView) findCachedViewById(ViewIds.tvValue3)).setText("平均 " + db2 + " DB");

                ((TextView) findCachedViewById(ViewIds.tvContent)).setText(String.valueOf((int)recorder.getDb()));
            }

            // The handler reschedules itself, so polling goes on every 100 ms until recording
            // becomes false.
            sendEmptyMessageDelayed(sampleWhat, sampleIntervalMs);
        }
    };

    /* 生命-初始化界面 */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_decibel;
    }

    /* 事件-初始化视图 */
    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = (QMUITopBarLayout) findCachedViewById(ViewIds.topBar);
        topBar.setTitle("分贝仪");
        topBar.addLeftBackImageButton().setOnClickListener((v) -> {
            finish();
        });

        initAd();
        showBanner((FrameLayout) findCachedViewById(ViewIds.adContainer));

        ((QMUIAlphaTextView) findCachedViewById(ViewIds.qtvStart)).setOnClickListener((v) -> {
            // PermissionUtils runs the callback once RECORD_AUDIO is available, and each tap
            // toggles recording.
            PermissionUtils.request(this, () -> onRecordPermissionGranted(this), Manifest.permission.RECORD_AUDIO);
        });
    }

    /* 事件-录音权限授予 */
    public static void onRecordPermissionGranted(DecibelActivity activity) {
        activity.toggleRecording();
    }

    /* 功能-录音 */
    private void toggleRecording() {
        if (recording) {
            // Clearing the flag first makes any queued sample return without rescheduling.
            recording = false;           // 更改录音标记
            recorder.delete();           // 停止录音机
            ((QMUIAlphaTextView) findCachedViewById(ViewIds.qtvStart)).setText("开始测试");
            ((TextView) findCachedViewById(ViewIds.tvContent)).setText("0");
        } else {
            // minDb and maxDb are not reset here, so a new session continues from the previous
            // extremes.
            App context = App.getContext();
            // Every session writes to the same fixed file name in the temp folder.
            File recordFile = FileUtils.createFile(context.getTempPath() + "/temp.amr");
            if (recordFile != null) {
                startRecording(recordFile);  // 开始录制
                onToolStarted();
            } else {
                showTip((QMUIAlphaTextView) findCachedViewById(ViewIds.qtvStart), "创建文件失败");
            }
        }
    }

    /* 功能-开始录制 */
    private void startRecording(File recordFile) {
        try {
            recorder.start(recordFile);
            // start can return without throwing and still not be running, so isStarted is checked
            // before the loop begins and the flag is set.
            if (recorder.isStarted()) {
                sampleHandler.sendEmptyMessageDelayed(sampleWhat, sampleIntervalMs);
                // The first sample runs 100 ms later on the main thread, after this flag is set,
                // so it is not dropped.
                recording = true;
                ((QMUIAlphaTextView) findCachedViewById(ViewIds.qtvStart)).setText("停止测试");
            } else {
                showTip((QMUIAlphaTextView) findCachedViewById(ViewIds.qtvStart), "启动录音失败");
            }
        } catch (Exception e) {
            // Any exception from start is shown as the microphone being busy or the permission
            // being blocked.
            showTip((QMUIAlphaTextView) findCachedViewById(ViewIds.qtvStart), "录音机已被占用或录音权限被禁止");
            e.printStackTrace();
        }
    }

    /* 功能-按ID查找并缓存视图 */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A stored null counts as a miss, so an id missing from the layout triggers findViewById
        // on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onDestroy() {
        // Stops the recorder before super.onDestroy. Messages already queued then return early
        // because recording is false.
        if (recording) {
            recording = false;
            recorder.delete();
        }

        super.onDestroy();
    }
}
