/*
 * Prepares analytics and networking at start: Umeng gets a pre-init with the channel resource, and
 * RxHttp gets its base address from resources.
 */
package com.zalvorix.util;

import com.zalvorix.App;
import com.zalvorix.R;
import com.umeng.commonsdk.UMConfigure;

import rxhttp.wrapper.param.RxHttp;

/* 应用启动时的初始化 */
public final class AppInitializer {

    public static void init(App app) {
        // 与启动页 UMConfigure.init 相同的 key 与渠道
        UMConfigure.preInit(app, "YOUR_UMENG_APP_KEY", app.getString(R.string.channel));
        RxHttp.init(app.getString(R.string.base_url));
    }
}
