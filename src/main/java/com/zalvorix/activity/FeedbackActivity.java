/*
 * Feedback screen with a back button and a submit button. Submit looks only at the length of the
 * text in the feedback field: with ten or more characters it shows a success toast and closes the
 * screen, and with fewer it shows a warning tip and stays open. The entered text itself is not
 * read here beyond its length.
 */
package com.zalvorix.activity;

import android.view.View;
import android.widget.EditText;

import com.zalvorix.R;
import com.zalvorix.ViewIds;
import com.zalvorix.base.BaseActivity;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.HashMap;

public final class FeedbackActivity extends BaseActivity {
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        ((QMUIAlphaImageButton) findCachedView(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeedbackActivity.this.finish();
            }
        });
        ((QMUIAlphaImageButton) findCachedView(ViewIds.btnSubmit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The description must be at least 10 characters long
                if (((EditText) findCachedView(ViewIds.etFeedback)).length() >= 10) {
                    showToast("提交成功！");
                    finish();
                } else {
                    // The warning tip is anchored to the back button view.
                    showWarningTip((QMUIAlphaImageButton) findCachedView(ViewIds.btnBack), "请输入不少于10个字的描述");
                }
            }
        });
    }

    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        // get(i) boxes i to an Integer, which matches the key used by put below; a cached View is
        // returned without another findViewById.
        View view = (View) viewCache.get(i);
        if (view != null) {
            return view;
        }

        view = findViewById(i);
        viewCache.put(i, view);
        return view;
    }
}
