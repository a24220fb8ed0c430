package com.zenvidor.www.network;

import android.content.Context;

import org.json.JSONObject;

/**
 * 这是用于接收HttpRequest请求数据的回调
 */
public interface  HttpRequestListener {
	/**
	 * 当网络请求速度并没有超时、服务器也开始处理请求，但是我们请求的东西没有或者并不是我们需要的东西
	 * 我们可以捕获该异常并进行相应的自定义操作
	 * @param message 异常消息
	 */
	void onFail(String message);

	/**
	 * 提交成功并获取到数据的时候进行回调
	 * @param jsonObject 提交请求的返回数据
	 */
	void onSuccess(JSONObject jsonObject);

	/**
	 * 当提交请求时遇到未授权异常(即未登录异常)时回调该方法
	 * @param context 应用上下文
	 */
	void onUnauthorized(Context context);
}
