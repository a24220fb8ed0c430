/*
 * Converts dp to pixels using the system display density.
 */
package com.zenvidor.www.utils;

import android.content.res.Resources;

public class DensityUtil {

    /** dp 转 px */
    public static int dip2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; 10dp at density 1.5 gives
        // 15.5, which becomes 15.
        return (int) (dpValue * scale + 0.5f);
    }
}
