/*
 * Home page: ties its three measurement entries, decibel, cycle ruler and correction, to the
 * screens they open on tap.
 */
package com.zalvorix.fragment;

import android.view.View;

import com.zalvorix.R;
import com.zalvorix.activity.CorrectActivity;
import com.zalvorix.activity.CycleRulerActivity;
import com.zalvorix.activity.DecibelActivity;
import com.zalvorix.base.BaseFragment;

/* 首页：测量工具 */
public final class HomeFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews(View view) {
        // Each entry id must exist in fragment_home, or findViewById yields null.
        openOnClick(view, R.id.entryDecibel, DecibelActivity.class);
        openOnClick(view, R.id.entryCycleRuler, CycleRulerActivity.class);
        openOnClick(view, R.id.entryCorrect, CorrectActivity.class);
    }
}
