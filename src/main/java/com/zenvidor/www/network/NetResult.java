/*
 * Decides whether a reply delivered by OkhttpUtils counts as accepted, and tells the user why when
 * it does not.
 */
package com.zenvidor.www.network;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

/**
 * 返回结果的判断
 */
public class NetResult {

    /**
     * success 为 "1" 的返回通过；请求失败或返回失败时提示用户并返回 false
     */
    public static boolean isSuccess3(Context context, boolean success, String object, IOException error) {
        // A failed request never reaches JSON parsing; object and the reply body are absent then.
        if (!success) {
            Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            return false;
        }
        JSONObject json = JSONObject.parseObject(object);
        // Any value other than the string "1", including a missing success field, counts as a
        // refusal.
        if ("1".equals(json.getString("success"))) {
            return true;
        }
        String msg = json.getString("msg");
        // An empty or absent msg falls back to a generic text, so the toast is never blank.
        Toast.makeText(context, TextUtils.isEmpty(msg) ? "请求失败" : msg, Toast.LENGTH_SHORT).show();
        return false;
    }
}
