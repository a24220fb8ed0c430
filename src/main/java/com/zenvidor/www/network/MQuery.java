/*
 * Wraps either an activity or a root view and remembers one selected view, so calls such as
 * id(...).text(...).clicked(...) read as a chain. id() must come first, because every other setter
 * acts on the view it found. Those setters cast that view to TextView or ImageView where they need
 * to. okRequest starts a new OkhttpUtils bound to the same context.
 */
package com.zenvidor.www.network;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 控件操作的链式写法：id() 选中控件，其余方法作用于它并返回自身
 */
public class MQuery {
    private Activity activity;
    private View root;
    private View view;

    public MQuery(Activity activity) {
        this.activity = activity;
    }

    public MQuery(View root) {
        this.root = root;
    }

    public MQuery id(int id) {
        // Each constructor sets exactly one of activity and root, so the lookup goes through
        // whichever is set; a later id() call replaces the selection.
        view = activity != null ? activity.findViewById(id) : root.findViewById(id);
        return this;
    }

    public MQuery text(CharSequence text) {
        ((TextView) view).setText(text);
        return this;
    }

    public MQuery textColor(int color) {
        ((TextView) view).setTextColor(color);
        return this;
    }

    public MQuery backgroundColor(int color) {
        view.setBackgroundColor(color);
        return this;
    }

    public MQuery image(int resId) {
        ((ImageView) view).setImageResource(resId);
        return this;
    }

    public MQuery visibility(int visibility) {
        view.setVisibility(visibility);
        return this;
    }

    public MQuery clicked(View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }

    /** 新建一个网络请求 */
    public OkhttpUtils okRequest() {
        // An MQuery built on a root view borrows that view's context, which OkhttpUtils needs for
        // its loading dialog.
        Context context = activity != null ? activity : root.getContext();
        return new OkhttpUtils(context);
    }
}
