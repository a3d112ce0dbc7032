/*
 * Tools page: ties the network speed and device info entries to the screens they open on tap.
 */
package com.zalvorix.fragment;

import android.view.View;

import com.zalvorix.R;
import com.zalvorix.activity.DeviceInfoActivity;
import com.zalvorix.activity.NetSpeedActivity;
import com.zalvorix.base.BaseFragment;

/* 小工具：网络与设备 */
public final class ToolsFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tools;
    }

    @Override
    protected void initViews(View view) {
        openOnClick(view, R.id.entryNetSpeed, NetSpeedActivity.class);
        openOnClick(view, R.id.entryDeviceInfo, DeviceInfoActivity.class);
    }
}
