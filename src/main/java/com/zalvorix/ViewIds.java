/*
 * Gathers view ids as int constants, each copied from the resource id of the same name, so code
 * can find a screen's views through one class. Several ids exist in two spellings, such as
 * qtvStart and qtv_start or tvValue1 and tv_value1, and each spelling is its own resource.
 */
package com.zalvorix;

/**
 * The view ids that the screens look up, each equal to the R.id of the same name.
 */
public final class ViewIds {
    public static final int adContainer = R.id.adContainer;
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int btnBack = R.id.btnBack;
    public static final int btnSubmit = R.id.btnSubmit;
    public static final int etFeedback = R.id.etFeedback;
    public static final int ivCorrect = R.id.ivCorrect;
    public static final int pager = R.id.pager;
    /**
     * The decibel test clicks and reads the start button through qtvStart, not qtv_start.
     */
    public static final int qtvStart = R.id.qtvStart;
    public static final int qtv_start = R.id.qtv_start;
    public static final int switchCamera = R.id.switchCamera;
    public static final int tabSegment = R.id.tabSegment;
    public static final int textureView = R.id.textureView;
    public static final int topBar = R.id.topBar;
    public static final int tvContent = R.id.tvContent;
    public static final int tvValue1 = R.id.tvValue1;
    public static final int tvValue2 = R.id.tvValue2;
    public static final int tvValue3 = R.id.tvValue3;
    public static final int tv_content = R.id.tv_content;
    /**
     * The device info test reads its six lines through tv_content1 to tv_content6.
     */
    public static final int tv_content1 = R.id.tv_content1;
    public static final int tv_content2 = R.id.tv_content2;
    public static final int tv_content3 = R.id.tv_content3;
    public static final int tv_content4 = R.id.tv_content4;
    public static final int tv_content5 = R.id.tv_content5;
    public static final int tv_content6 = R.id.tv_content6;
    public static final int tv_value1 = R.id.tv_value1;
    public static final int tv_value2 = R.id.tv_value2;
    public static final int tv_value3 = R.id.tv_value3;
    public static final int webView = R.id.webView;
}
