/*
 * Gives each main page one way to build its view and to open a screen when an entry in it is
 * tapped.
 */
package com.zalvorix.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the main screen's pages: inflates getLayoutId()'s layout and lets the page wire its entries.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // False because the fragment system attaches the returned view to the container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    /* 生命-初始化界面 */
    protected abstract int getLayoutId();

    /* 事件-初始化视图 */
    protected abstract void initViews(View view);

    /* 功能-点击条目打开界面 */
    protected void openOnClick(View view, int id, Class<?> screen) {
        // The id must be in this page's layout; each tap starts a new screen through an explicit
        // intent.
        view.findViewById(id).setOnClickListener((v) -> startActivity(new Intent(getContext(), screen)));
    }
}
