/*
 * Shows either the privacy policy or the user agreement from bundled HTML assets in a WebView,
 * chosen by the int extra type: 0 for the policy and 1 for the agreement. Callers open it through
 * start or Companion.start, which put type into the launch intent via Anko. Each time a page
 * finishes loading, JavaScript calls setCompany with the companyname string and textModify with
 * the app name, and both results are discarded by no-op callbacks.
 */
package com.zalvorix.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvorix.R;
import com.zalvorix.ViewIds;
import com.zalvorix.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

public final class PrivacyActivity extends BaseActivity {
    /**
     * Companion holder; its DefaultConstructorMarker constructor only forwards to the private one.
     */
    public static final Companion Companion = new Companion(null);
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context, int i) {
            // A null context is ignored and nothing is started.
            if (context != null) {
                AnkoInternals.internalStartActivity(context, PrivacyActivity.class, new Pair[]{TuplesKt.to("type", Integer.valueOf(i))});
            }
        }
    }

    public static final void start(Context context, int i) {
        Companion.start(context, i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PrivacyActivity.this.finish();
            }
        });
        // A missing extra reads as 0, which selects the privacy policy. Any type other than 0 or 1
        // leaves the title unset and loads no page, but the settings and client below are still
        // applied.
        int intExtra = getIntent().getIntExtra("type", 0);
        if (intExtra == 0) {
            ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle("隐私政策");
            ((WebView) findCachedView(ViewIds.webView)).loadUrl("file:///android_asset/privacy_policy.html");
        } else if (intExtra == 1) {
            ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle("用户协议");
            ((WebView) findCachedView(ViewIds.webView)).loadUrl("file:///android_asset/user_agreement.html");
        }
        WebView webView = (WebView) findCachedView(ViewIds.webView);
        WebSettings settings = webView.getSettings();
        // JavaScript must be enabled for the evaluateJavascript calls in onPageFinished to run
        // page functions.
        settings.setJavaScriptEnabled(true);
        webView = (WebView) findCachedView(ViewIds.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
                // The resource strings are placed between single quotes, so an app_name of Demo
                // produces the script textModify('Demo').
                StringBuilder stringBuilder = new StringBuilder("setCompany('");
                stringBuilder.append(getString(R.string.companyname));
                stringBuilder.append("')");
                ((WebView) findCachedView(ViewIds.webView)).evaluateJavascript(stringBuilder.toString(), SetCompanyCallback.INSTANCE);
                stringBuilder = new StringBuilder("textModify('");
                stringBuilder.append(getString(R.string.app_name));
                stringBuilder.append("')");
                ((WebView) findCachedView(ViewIds.webView)).evaluateJavascript(stringBuilder.toString(), ModifyTextCallback.INSTANCE);
            }
        });
    }

    /**
     * Lazily creates the cache; a found View is kept per boxed id, while a missing id is looked up
     * again on each call.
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
}
