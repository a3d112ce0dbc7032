/*
 * Carries a server ad configuration: a status code, a close-ads value and a string map, readable
 * only through getters.
 */
package com.zalvorix.entity;

import java.util.Map;

/* 实体-广告配置（服务器JSON） */
public class AdConfigModel {
    private int code;
    private int closeAd;
    private Map<String, String> obj;

    public int getCode() {
        return code;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public Map<String, String> getObj() {
        return obj;
    }
}
