/*
 * Shows a screen of device details: a titled top bar whose back button closes the activity, an ad
 * banner, and six text fields, each filled once from its own DeviceInfoUtils getter when initViews
 * runs. getLayoutId names the layout this class works on. Every view lookup goes through
 * findCachedView, so each id is searched with findViewById at most once while it resolves to a
 * view.
 */
package com.zalvorix.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvorix.R;
import com.zalvorix.ViewIds;
import com.zalvorix.ad.BaseAdActivity;
import com.zalvorix.util.DeviceInfoUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

public final class DeviceInfoActivity extends BaseAdActivity {
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_info;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).setTitle("设备信息");
        ((QMUITopBarLayout) findCachedView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DeviceInfoActivity.this.finish();
            }
        });
        initAd();
        showBanner((FrameLayout) findCachedView(ViewIds.bannerContainer));
        // The getters for fields 1, 4, 5 and 6 take this activity as a Context, while 2 and 3 take
        // none; the texts are set once here and nothing in this class refreshes them later.
        TextView textView = (TextView) findCachedView(ViewIds.tv_content1);
        textView.setText(DeviceInfoUtils.getFirstInfo(this));
        textView = (TextView) findCachedView(ViewIds.tv_content2);
        textView.setText(DeviceInfoUtils.getSecondInfo());
        textView = (TextView) findCachedView(ViewIds.tv_content3);
        textView.setText(DeviceInfoUtils.getThirdInfo());
        textView = (TextView) findCachedView(ViewIds.tv_content4);
        textView.setText(DeviceInfoUtils.getFourthInfo(this));
        textView = (TextView) findCachedView(ViewIds.tv_content5);
        textView.setText(DeviceInfoUtils.getFifthInfo(this));
        textView = (TextView) findCachedView(ViewIds.tv_content6);
        textView.setText(DeviceInfoUtils.getSixthInfo(this));
    }

    /**
     * Creates the map lazily on the first call, then returns the cached View for id i or finds it
     * and stores it. A null result is stored too, but get then yields null again, so a missing id
     * is searched afresh on every call.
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
