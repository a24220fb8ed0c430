/*
 * Builds a form-encoded POST from params and sends it on OkHttp's own threads through one shared
 * client. The outcome reaches the listener back on the main looper. Both callback paths end in
 * complete(), which posts one Runnable that closes the optional progress dialog and then calls the
 * listener, so listeners can touch views. Configure the request with setParams2, setFlag and
 * showDialog before calling byPost; the flag is captured when the request is sent.
 */
package com.zenvidor.www.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 表单 POST 请求：在 OkHttp 的线程上发送，结果连同 flag 回到主线程的 OkhttpListener
 */
public class OkhttpUtils {

    public interface OkhttpListener {
        /**
         * @param success 请求是否完成
         * @param object  返回的内容
         * @param error   请求失败时的异常
         * @param flag    setFlag 设置的标记
         */
        void onAccessComplete(boolean success, String object, IOException error, String flag);
    }

    /**
     * One client for every instance, so all requests share its connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private Context context;
    /**
     * Empty by default, which sends an empty form body.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Defaults to an empty string, so listeners that ignore the flag still receive a non-null one.
     */
    private String flag = "";
    private boolean showDialog = true;

    public OkhttpUtils(Context context) {
        this.context = context;
    }

    public OkhttpUtils setParams2(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public OkhttpUtils setFlag(String flag) {
        this.flag = flag;
        return this;
    }

    /** 默认显示加载框 */
    public OkhttpUtils showDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public void byPost(String url, final OkhttpListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each map entry becomes one form field; keys are unique because params is a Map.
            form.add(entry.getKey(), entry.getValue());
        }
        // The dialog is created on the caller's thread before the request leaves, and stays up
        // until complete() runs; it is null when showDialog is false.
        final ProgressDialog dialog = showDialog ? ProgressDialog.show(context, null, "加载中...") : null;
        final Handler handler = new Handler(Looper.getMainLooper());
        // Copied into a final local, so a setFlag call made after byPost cannot change the flag
        // that this reply reports.
        final String flag = this.flag;
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(false, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status becomes an IOException, so it reaches the listener as a
                    // failure, the same way a network error does.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // The body is read here on the OkHttp thread; only the resulting string
                    // crosses to the main thread.
                    complete(true, response.body().string(), null);
                } catch (IOException e) {
                    complete(false, null, e);
                } finally {
                    // Closes the response on every path, including after a status error or a
                    // failed body read.
                    response.close();
                }
            }

            private void complete(final boolean success, final String object, final IOException error) {
                // Posting to the main looper keeps the dialog dismissal and the listener on the UI
                // thread, whichever thread OkHttp called back on.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        listener.onAccessComplete(success, object, error, flag);
                    }
                });
            }
        });
    }
}
