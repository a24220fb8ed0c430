package com.zenvidor.www.network;

import java.util.Map;

/**
 * 请求的数据子模型
 * 该子模型只能在该包下使用
 */
class RqData{
    /** 请求方式 */
    public int method;
    /** 请求url */
    public String url;
    /** 请求头 */
    public Map headdata;
    /** 请求体 */
    public Map postdata;
    /** 请求id */
    public int id;
}
