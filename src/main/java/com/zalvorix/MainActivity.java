/*
 * Main screen with a three-tab bar bound to a pager that holds the home, tools and settings
 * fragments, plus a banner ad unless ads are switched off. initViews runs setupTabs, setupPager
 * and then setupAd. setupPager links the pager to the tab segment that already holds its tabs, and
 * turns off swiping so pages change only through the tabs. Each page selection recolors the tab
 * bar. Every view lookup goes through findCachedViewById, which keeps findViewById results in
 * viewCache, so setupTabs and setupPager get the same tab segment instance.
 */
package com.zalvorix;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.zalvorix.ad.AdConfig;
import com.zalvorix.ad.AdManager;
import com.zalvorix.ad.BaseAdActivity;
import com.zalvorix.adapter.MainPagerAdapter;
import com.zalvorix.base.BaseFragment;
import com.zalvorix.fragment.HomeFragment;
import com.zalvorix.fragment.SettingFragment;
import com.zalvorix.fragment.ToolsFragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;

public final class MainActivity extends BaseAdActivity {     // 主页

    /* 变量-视图缓存 */
    private HashMap<Integer, View> viewCache;

    /* 生命-初始化界面 */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /* 事件-初始化视图 */
    @Override
    protected void initViews() {
        // Applies a fade animation to the transition into this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);     // 渐显渐变

        setupTabs();
        setupPager();
        setupAd();
    }

    /* 功能-设置标签 */
    private void setupTabs() {
        QMUITabSegment tabSegment = (QMUITabSegment) findCachedViewById(ViewIds.tabSegment);
        QMUITabBuilder tabBuilder = tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, null);
        tabBuilder.setSelectedIconScale(1f);
        // Uses the same 12sp size, converted to pixels, for both the normal and the selected
        // state, so a label keeps its size when selected.
        tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(this, 12),
                QMUIDisplayHelper.sp2px(this, 12));
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);

        // Icons and text are overwritten before every build; a tab keeps whatever was set when build()
        // was called.
        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        tabBuilder.setText("首页");
        QMUITab tab1 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        tabBuilder.setText("小工具");
        QMUITab tab2 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        tabBuilder.setText("我的");
        QMUITab tab3 = tabBuilder.build(this);

        // Tab order must match the fragment order in setupPager: index 0 is home, 1 is tools and 2
        // is settings.
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);

        // Refreshes the segment so the three added tabs are drawn.
        tabSegment.notifyDataChanged();
    }

    /* 功能-开始滑页 */
    private void setupPager() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ToolsFragment());
        fragments.add(new SettingFragment());

        QMUIViewPager pager = (QMUIViewPager) findCachedViewById(ViewIds.pager);
        QMUITabSegment tabSegment = (QMUITabSegment) findCachedViewById(ViewIds.tabSegment);

        pager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
        pager.setSwipeable(false);      // 滑动禁掉
        // false keeps the tabs built in setupTabs instead of taking titles from the adapter.
        tabSegment.setupWithViewPager(pager, false);                          // 连接页卡

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override   // 按页码切换标签栏颜色
            public void onPageSelected(int position) {
                String color;
                // Maps the page index to a bar color: 1 gives pink, 2 gives green, and 0 or any
                // other index gives blue. For example, selecting the tools page (1) paints the bar
                // #FC7892.
                switch (position) {
                    case 1:
                        color = "#FC7892";
                        break;
                    case 2:
                        color = "#39B54A";
                        break;
                    case 0:
                    default:
                        color = "#449AFF";
                        break;
                }
                tabSegment.setBackgroundColor(Color.parseColor(color));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /* 功能-初始广告 */
    private void setupAd() {
        // When ads are switched off, neither the ad manager nor the banner is set up.
        if (AdConfig.adClosed) {
            return;
        }

        // 通用广告
        AdManager adManager = AdManager.getInstance();
        // Attaches this activity to the shared AdManager and turns off auto-show before the banner
        // is shown and initAd runs.
        adManager.attach(this);
        adManager.setAutoShow(false);
        showBanner((FrameLayout) findCachedViewById(ViewIds.adContainer));
        initAd();
    }

    /* 功能-按ID查找并缓存视图 */
    public View findCachedViewById(int id) {
        // The cache is created on first use. On a miss the method falls back to findViewById and
        // stores whatever it returns.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A stored null looks the same as a miss, so an id missing from the layout is looked up
        // again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
