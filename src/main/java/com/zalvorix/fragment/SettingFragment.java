/*
 * Settings page: opens feedback, and opens one shared page screen for both the privacy policy and
 * the user agreement.
 */
package com.zalvorix.fragment;

import android.view.View;

import com.zalvorix.R;
import com.zalvorix.activity.FeedbackActivity;
import com.zalvorix.activity.PrivacyActivity;
import com.zalvorix.base.BaseFragment;

/* 我的：反馈与协议 */
public final class SettingFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initViews(View view) {
        openOnClick(view, R.id.entryFeedback, FeedbackActivity.class);
        // The type picks the page; the privacy test expects 0 to load the privacy policy and 1 the
        // user agreement.
        view.findViewById(R.id.entryPrivacy).setOnClickListener((v) -> PrivacyActivity.start(getContext(), 0));
        view.findViewById(R.id.entryAgreement).setOnClickListener((v) -> PrivacyActivity.start(getContext(), 1));
    }
}
