package com.zenvidor.www.dao;

/**
 * 带列表头部的页面基类，生命周期与 BaseActivity 相同
 */
public abstract class BaseFramActivity extends BaseActivity {
}
