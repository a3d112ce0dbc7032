/*
 * Application subclass that loads multidex support before anything else runs and stores itself in
 * a static field for global access. In onCreate it sets up the permission library's check mode,
 * the LitePal database, swipe-back activity tracking and AppInitializer. It also resolves the
 * cache and temp directory paths the screens use for working files.
 */
package com.zalvorix;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.zalvorix.util.AppInitializer;
import com.zalvorix.util.FileUtils;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;

import com.hjq.permissions.XXPermissions;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application {
    @SuppressLint("StaticFieldLeak")        // 滥用静态变量警告
    private static App instance;            // 入口类

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext so secondary dex files are loaded before onCreate touches any
        // classes in them.
        MultiDex.install(this);
    }

    public static App getContext() {
        // 获取全局入口类
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored before the initializers below run so code they reach can call getContext(); the
        // field is null until onCreate runs.
        instance = this;    // 记录入口类

        XXPermissions.setCheckMode(true);

        LitePal.initialize(this);   // litePal数据库

        QMUISwipeBackActivityManager.init(this);

        AppInitializer.init(this);
    }

    public String getCachePath() {
        // 获取缓存路径
        File cacheDir = getExternalCacheDir();
        // Falls back to the internal cache when getExternalCacheDir returns null or the directory
        // does not exist.
        if (cacheDir != null && cacheDir.exists()) {
            return cacheDir.getAbsolutePath();
        }
        return getCacheDir().getAbsolutePath();
    }

    public String getTempPath() {
        // 获取操作路径
        String path = getCachePath() + "/temp";
        // Asks FileUtils to create the folder before returning the path, so callers can build file
        // paths under it directly.
        FileUtils.createDir(path);
        return path;
    }
}
