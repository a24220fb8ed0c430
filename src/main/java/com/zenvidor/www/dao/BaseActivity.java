/*
 * Fixes the setup order of every screen: after the platform's onCreate, createActivity, initData
 * and initView each run once, in that order. Later steps can therefore rely on the views that
 * earlier steps set up.
 */
package com.zenvidor.www.dao;

import android.app.Activity;
import android.os.Bundle;

/**
 * 页面基类：onCreate 依次调用 createActivity、initData、initView
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createActivity(savedInstanceState);
        initData();
        initView();
    }

    /** 设置布局 */
    public abstract void createActivity(Bundle savedInstanceState);

    /** 查找控件、设置监听 */
    public abstract void initData();

    /** 加载数据 */
    public abstract void initView();
}
