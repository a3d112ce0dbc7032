/*
 * Entry activity that decides whether ads are on, may show a splash ad, and then hands off to
 * MainActivity. initViews posts a config request; its reply, or a third network failure, writes
 * flags and ids into the static AdConfig, and prepareAndStart then waits one second and calls
 * initAdSdk. initAdSdk goes straight to MainActivity when ads are closed; otherwise it starts
 * analytics and the ad SDK and loads a splash ad into mSplashContainer. A failed SDK init, a load
 * error or timeout, a skip, or the end of the ad countdown all lead to goToMain, which starts
 * MainActivity and finishes this activity with no transition animation.
 */
package com.zalvorix.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.zalvorix.MainActivity;
import com.zalvorix.R;
import com.zalvorix.ad.AdConfig;
import com.zalvorix.ad.AdSdkManager;
import com.zalvorix.base.BaseActivity;
import com.zalvorix.entity.AdConfigModel;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

@SuppressLint("NonConstantResourceId")
public class LauncherActivity extends BaseActivity {
    /**
     * LauncherActivity_ViewBinding assigns this field directly, so it must not be private.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Counts fetch attempts. It starts at 1 and onError compares it before incrementing: failures
     * at 1 and 2 each trigger a new fetch, and the failure at 3 gives up, so there are three
     * requests at most.
     */
    private int retryCount = 1;

    /**
     * Uses the inherited context field as the Intent source; the finish override below also
     * removes the transition animation.
     */
    private void goToMain() {
        Intent intent = new Intent(this.context, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void initAnalytics() {
        // The channel argument comes from the same channel string resource that fetchAdConfig uses
        // for its ad-closing rules.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", getString(R.string.channel), 1, "");
        MobclickAgent.setPageCollectionMode(com.umeng.analytics.MobclickAgent.PageMode.AUTO);
    }

    private void initAdSdk() {
        // Analytics is started only on this branch, so with ads closed neither analytics nor the
        // ad SDK is initialised here.
        if (!AdConfig.adClosed) {
            initAnalytics();
            Log.i("广告TAG", "开始初始化");
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd2();
            } else {
                AdSdkManager.initSdk(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int i, String str) {
                        Log.i("广告TAG", "初始化失败");
                        // A failed init marks ads closed in the static AdConfig, so any later
                        // reader of adClosed in this process treats ads as off, and then the app
                        // moves on to the main screen.
                        AdConfig.adClosed = true;
                        goToMain();
                    }

                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd2();
                    }
                });
            }
        } else {
            goToMain();
        }
    }

    private void loadSplashAd2() {
        // Requests a single splash ad for AdConfig.getCodeId() at 1080x1920. The final 3000 is the
        // load timeout in milliseconds; once it passes, onTimeout sends the user on.
        AdSdkManager.getInstance().createAdNative(this).loadSplashAd(new AdSlot.Builder().setCodeId(AdConfig.getCodeId()).setImageAcceptedSize(1080, 1920).build(), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String str) {
                Log.d("广告TAG", String.valueOf(str));
                LauncherActivity.this.goToMain();
            }

            @Override
            public void onTimeout() {
                LauncherActivity.this.goToMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd splashAd) {
                Log.d("广告TAG", "开屏广告请求成功");
                // A null ad returns here without calling goToMain, so the activity stays on its
                // splash layout.
                if (splashAd == null) {
                    return;
                }
                View splashView = splashAd.getSplashView();
                // The ad view is attached only if the container was bound and the activity is not
                // already finishing; otherwise the app moves straight on.
                if (splashView != null && LauncherActivity.this.mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    LauncherActivity.this.mSplashContainer.removeAllViews();
                    LauncherActivity.this.mSplashContainer.addView(splashView);
                    LauncherActivity.this.mSplashContainer.setVisibility(View.VISIBLE);
                    // If adClosed is true at this point, the ad stays visible but neither the
                    // container nor the ad view accepts clicks.
                    if (AdConfig.adClosed) {
                        LauncherActivity.this.mSplashContainer.setClickable(false);
                        LauncherActivity.this.mSplashContainer.setEnabled(false);
                        splashView.setClickable(false);
                        splashView.setEnabled(false);
                    }
                } else {
                    LauncherActivity.this.goToMain();
                }
                // Only a skip or the end of the countdown moves on to MainActivity; show and click
                // events are just logged.
                splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdShow(View view, int i) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdClicked(View view, int i) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        LauncherActivity.this.goToMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        LauncherActivity.this.goToMain();
                    }
                });
                // A download listener is attached only when getInteractionType returns 4, and it
                // only records the first active-download callback in started.
                if (splashAd.getInteractionType() == 4) {
                    splashAd.setDownloadListener(new TTAppDownloadListener() {
                        boolean started = false;

                        @Override
                        public void onDownloadActive(long j, long j2, String str, String str2) {
                            if (!this.started) {
                                this.started = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long j, long j2, String str, String str2) {
                        }

                        @Override
                        public void onDownloadFailed(long j, long j2, String str, String str2) {
                        }

                        @Override
                        public void onDownloadFinished(long j, String str, String str2) {
                        }

                        @Override
                        public void onInstalled(String str, String str2) {
                        }

                        @Override
                        public void onIdle() {
                        }
                    });
                }
            }
        }, 3000);
    }

    private void fetchAdConfig() {
        // Posts the form field key to api/queryConfigByKey and parses the reply as an
        // AdConfigModel.
        RxHttpFormParam request = RxHttp.postForm("api/queryConfigByKey");
        request.add("key", "com.zalvorix");
        // RxLife ties the subscription to this activity and delivers onNext and onError on the
        // main thread, which the Handler in prepareAndStart relies on.
        request.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(AdConfigModel adConfigModel) {
                // With code 200 and a non-null obj, the app keys are copied first and the closed
                // flag is decided next. For example, on the vivo channel closeAd 0 opens ads and 1
                // closes them, while closeAd -1 falls through to the per-channel entry.
                boolean closed = true;
                int code = adConfigModel.getCode();
                if (code == 200) {
                    Map obj = adConfigModel.getObj();
                    if (obj != null) {
                        AdConfig.setAppName((String) obj.get("appName"));
                        AdConfig.setHuaweiKey((String) obj.get("huawei"));
                        AdConfig.setVivoKey((String) obj.get("vivo"));
                        AdConfig.setXiaomiKey((String) obj.get("xiaomi"));
                        AdConfig.setOppoKey((String) obj.get("oppo"));
                        String channel = LauncherActivity.this.getString(R.string.channel);
                        // On huawei and vivo builds with closeAd other than -1, closeAd alone
                        // decides, and only 1 closes ads. Other channels, and closeAd -1, use
                        // obj's entry stored under the channel name: ads close only when it equals
                        // "1.1" ignoring case, so a missing entry leaves them open.
                        if (adConfigModel.getCloseAd() != -1 && ("huawei".equals(channel) || "vivo".equals(channel))) {
                            if (adConfigModel.getCloseAd() != 1) {
                                closed = false;
                            }
                            AdConfig.adClosed = closed;
                        } else {
                            AdConfig.adClosed = "1.1".equalsIgnoreCase((String) obj.get(LauncherActivity.this.getString(R.string.channel)));
                        }
                        // The meizu and baidu ids are parsed as ints. An empty or missing value,
                        // or a NumberFormatException, leaves the earlier AdConfig value unchanged.
                        String str = (String) obj.get("meizu");
                        if (!TextUtils.isEmpty(str)) {
                            try {
                                AdConfig.meizuId = Integer.parseInt(str);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        str = (String) obj.get("baidu");
                        if (!TextUtils.isEmpty(str)) {
                            try {
                                AdConfig.baiduId = Integer.parseInt(str);
                            } catch (NumberFormatException e2) {
                                e2.printStackTrace();
                            }
                        }
                    } else {
                        // When obj is missing or the code is not 200, only closeAd == 1 closes
                        // ads, and the app keys and ids keep their prior values.
                        AdConfig.adClosed = adConfigModel.getCloseAd() == 1;
                    }
                } else {
                    AdConfig.adClosed = adConfigModel.getCloseAd() == 1;
                }
                // This runs after every reply, whatever its code, so a rejected request still
                // moves on to the ad start.
                LauncherActivity.this.prepareAndStart();
            }

            @Override
            public void onError(Throwable th) {
                // Once all three attempts have failed, the app proceeds with whatever AdConfig
                // already holds.
                if (LauncherActivity.this.retryCount > 2) {
                    LauncherActivity.this.prepareAndStart();
                    return;
                }
                LauncherActivity.this.retryCount = LauncherActivity.this.retryCount + 1;
                LauncherActivity.this.fetchAdConfig();
            }
        });
    }

    private void prepareAndStart() {
        // An empty or null code id leaves no ad to request, so ads are forced closed and initAdSdk
        // goes directly to MainActivity.
        if (TextUtils.isEmpty(AdConfig.getCodeId())) {
            AdConfig.adClosed = true;
        }
        // new Handler() binds to the current thread's Looper, which is the main thread here, and
        // initAdSdk runs one second later.
        new Handler().postDelayed(() -> initAdSdk(), 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // A launch brought to the front closes at once without fetching config or showing an ad.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {//判断是否从后台返回
            finish();
            return;
        }
        // The ad counters are reset to zero on each fresh launch, before the config fetch begins.
        AdConfig.adCount = 0;
        AdConfig.adShowCount = 0;
        fetchAdConfig();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing (0, 0) removes both the enter and exit animations for every finish, including
        // the hand-off in goToMain.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // requestWindowFeature must run before any content view is set, so both precede
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        // Detaches the splash ad view so the container no longer holds it once the activity is
        // destroyed.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
