/*
 * Opens WebActivity for a given address by putting it under the url extra that WebActivity reads.
 */
package com.zenvidor.www.utils;

import android.content.Context;
import android.content.Intent;

import com.zenvidor.www.ui.WebActivity;

public class ActivityJump {

    /** 在网页界面打开 url */
    public static void toWebActivity(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
