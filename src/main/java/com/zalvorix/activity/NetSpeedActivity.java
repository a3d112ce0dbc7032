/*
 * Network speed test screen with a banner ad. The start button toggles speedTesting and starts or
 * stops the SpeedTester. The tester's listener then drives the display: each onSpeedUpdate writes
 * the current speed, the average with an MB/S suffix, and the running minimum and maximum, while
 * onFinish and onError reset the button label and the current value. The static accessors let the
 * anonymous listeners read and write the activity's fields. minSpeed and maxSpeed carry over
 * between runs in the same activity instance, because nothing here resets them.
 */
package com.zalvorix.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvorix.R;
import com.zalvorix.ViewIds;
import com.zalvorix.ad.BaseAdActivity;
import com.zalvorix.util.SpeedTester;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

@SuppressLint("SetTextI18n")
public final class NetSpeedActivity extends BaseAdActivity {
    private HashMap viewCache;
    /**
     * There is one tester per activity, and onDestroy stops it.
     */
    private final SpeedTester speedTester = new SpeedTester();
    /**
     * Set by the start button and cleared by onFinish and onError; the button acts on the value
     * after it is flipped.
     */
    private boolean speedTesting;

    /**
     * A value of 0.0 means no sample yet, and onSpeedUpdate treats 0.0 as unset, so the next
     * sample becomes the new extreme.
     */
    private double maxSpeed;
    private double minSpeed;

    /**
     * These static helpers are plain field reads and writes that the listeners below go through.
     */
    public static final boolean isSpeedTesting(NetSpeedActivity netSpeedActivity) {
        return netSpeedActivity.speedTesting;
    }

    public static final double getMaxSpeed(NetSpeedActivity netSpeedActivity) {
        return netSpeedActivity.maxSpeed;
    }

    public static final double getMinSpeed(NetSpeedActivity netSpeedActivity) {
        return netSpeedActivity.minSpeed;
    }

    public static final SpeedTester getSpeedTester(NetSpeedActivity netSpeedActivity) {
        return netSpeedActivity.speedTester;
    }

    public static final void setSpeedTesting(NetSpeedActivity netSpeedActivity, boolean z) {
        netSpeedActivity.speedTesting = z;
    }

    public static final void setMaxSpeed(NetSpeedActivity netSpeedActivity, double d) {
        netSpeedActivity.maxSpeed = d;
    }

    public static final void setMinSpeed(NetSpeedActivity netSpeedActivity, double d) {
        netSpeedActivity.minSpeed = d;
    }

    /**
     * Only calls updateSpeedUi, which shows the stored min and max and zeroes the current reading;
     * it neither reads nor changes the tester's state.
     */
    public static final void stopSpeedTest(NetSpeedActivity netSpeedActivity) {
        netSpeedActivity.updateSpeedUi();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_speed;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle("网络测试");
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NetSpeedActivity.this.finish();
            }
        });

        initAd();
        showBanner((FrameLayout) findCachedView(ViewIds.bannerContainer));
        // The listener callbacks update views directly through findCachedView.
        speedTester.setListener((new SpeedTester.SpeedTestListener() {

            @Override
            public void onError() {
                // A failure clears the flag so the next tap starts a new test, and a retry tip is
                // anchored on the start button.
                setSpeedTesting(NetSpeedActivity.this, false);
                TextView textView = (QMUIAlphaTextView) findCachedView(ViewIds.qtv_start);
                textView.setText("开始测试");
                TextView textView2 = (TextView) findCachedView(ViewIds.tv_content);
                textView2.setText("0");
                QMUIAlphaTextView startButton = (QMUIAlphaTextView) findCachedView(ViewIds.qtv_start);
                showTip(startButton, "网络连接失败，请重试！");
            }

            @Override
            public void onSpeedUpdate(double current, double average) {
                TextView textView = (TextView) findCachedView(ViewIds.tv_content);
                textView.setText(getSpeedTester(NetSpeedActivity.this).formatSpeed(current));
                textView = (TextView) findCachedView(ViewIds.tv_value3);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("平均 ");
                stringBuilder.append(getSpeedTester(NetSpeedActivity.this).formatSpeed(average));
                stringBuilder.append("MB/S");
                textView.setText(stringBuilder.toString());
                // Trace: with min and max at 0.0, a first sample of 3.2 sets both to 3.2; a second
                // of 5.0 raises only max; a third of 1.5 lowers only min. A sample of exactly 0.0
                // would store 0.0, which then counts as unset again.
                double minSpeed;
                if (NetSpeedActivity.getMinSpeed(NetSpeedActivity.this) == 0.0d || NetSpeedActivity.getMinSpeed(NetSpeedActivity.this) > current) {
                    setMinSpeed(NetSpeedActivity.this, current);
                    textView = (TextView) findCachedView(ViewIds.tv_value1);
                    minSpeed = NetSpeedActivity.getMinSpeed(NetSpeedActivity.this);
                    textView.setText(getSpeedTester(NetSpeedActivity.this).formatSpeed(minSpeed));
                }
                if (NetSpeedActivity.getMaxSpeed(NetSpeedActivity.this) == 0.0d || NetSpeedActivity.getMaxSpeed(NetSpeedActivity.this) < current) {
                    setMaxSpeed(NetSpeedActivity.this, current);
                    textView = (TextView) findCachedView(ViewIds.tv_value2);
                    textView.setText(getSpeedTester(NetSpeedActivity.this).formatSpeed(NetSpeedActivity.getMaxSpeed(NetSpeedActivity.this)));
                }
            }

            @Override
            public void onFinish() {
                // The min, max and average labels are left as they were, so the last results stay
                // on screen.
                setSpeedTesting(NetSpeedActivity.this, false);
                TextView textView = (TextView) findCachedView(ViewIds.tv_content);
                textView.setText("0");
                TextView textView2 = (QMUIAlphaTextView) findCachedView(ViewIds.qtv_start);
                textView2.setText("开始测试");
            }

            // Nothing happens on cancel; when the user stops a test, the click handler resets the
            // labels itself.
            @Override
            public void onCancel() {
            }
        }));
        ((QMUIAlphaTextView) findCachedView(ViewIds.qtv_start)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NetSpeedActivity netSpeedActivity = NetSpeedActivity.this;
                // The flag is flipped first and the code then acts on its new value: true starts a
                // test and false stops one.
                setSpeedTesting(netSpeedActivity, !isSpeedTesting(netSpeedActivity));
                if (isSpeedTesting(NetSpeedActivity.this)) {
                    getSpeedTester(NetSpeedActivity.this).start();
                    TextView textView = (QMUIAlphaTextView) findCachedView(ViewIds.qtv_start);
                    textView.setText("停止测试");
                    // Runs right after start, so the min and max kept from earlier runs are shown
                    // and the current reading reads 0.
                    stopSpeedTest(NetSpeedActivity.this);
                } else {
                    getSpeedTester(NetSpeedActivity.this).stop();
                    TextView textView = (QMUIAlphaTextView) findCachedView(ViewIds.qtv_start);
                    textView.setText("开始测试");
                    TextView textView2 = (TextView) findCachedView(ViewIds.tv_content);
                    textView2.setText("0");
                }
            }
        });
    }

    /* 功能-显示保留的最小最大值，当前归零 */
    private void updateSpeedUi() {
        ((TextView) findCachedView(ViewIds.tv_value1)).setText(speedTester.formatSpeed(minSpeed));
        ((TextView) findCachedView(ViewIds.tv_value2)).setText(speedTester.formatSpeed(maxSpeed));
        ((TextView) findCachedView(ViewIds.tv_content)).setText("0");
    }

    /**
     * Lazily creates the cache; a found View is kept per boxed id, while a null lookup is stored
     * but searched again on the next call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    protected void onDestroy() {
        // Stops the tester before the base class teardown runs.
        speedTester.stop();
        super.onDestroy();
    }
}
