/*
 * Shows a paged list of family members in two tabs, filtered by the is_hhr value sent to the
 * server, with pull-to-refresh and load-more on scroll. initData wires the views and initView
 * selects the first tab and loads page one. Tab clicks, pull-to-refresh and the first load all go
 * through getData with the "get" flag, whose reply rebuilds the adapter, while reaching the end of
 * the list calls addData with the "add" flag, whose reply appends. onAccessComplete branches on
 * that flag, and p, is_hhr and list are shared between the request and reply paths.
 */
package com.zenvidor.www.ui.upgradepartner;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvidor.www.R;
import com.zenvidor.www.adapter.FamilyMemberAdapter;
import com.zenvidor.www.dao.BaseActivity;
import com.zenvidor.www.enty.PartnerMeTeamList;
import com.zenvidor.www.network.MQuery;
import com.zenvidor.www.network.NetResult;
import com.zenvidor.www.network.OkhttpUtils;
import com.zenvidor.www.utils.ActivityJump;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * 类功能:家族成员
 */
public class FamilyMemberActivity extends BaseActivity implements View.OnClickListener, OkhttpUtils.OkhttpListener {

    private MQuery mq;
    private RecyclerView recyclerView;
    private FamilyMemberAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Position of the last visible row, updated on every scroll so the idle check in the scroll
     * listener can tell whether the user reached the end.
     */
    private int lastVisibleItem;
    private List<PartnerMeTeamList> list;
    private boolean is_refresh = false;
    /**
     * Tab filter sent as is_hhr, "0" for the first tab and "1" for the second; it must be set
     * before getData so the request uses the new tab.
     */
    private String is_hhr = "0";
    /**
     * Number of the last requested page: getData resets it to 1, addData advances it, and a failed
     * append steps it back so the same page is asked for again.
     */
    private int p;
    private PtrClassicFrameLayout mPtrFrame;
    /**
     * Link taken from data.family in the last successful first-page reply and opened by the right
     * title button.
     */
    private String url;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_family_member);
    }

    @Override
    public void initData() {
        mq = new MQuery(this);
        mq.id(R.id.title).text("家族成员");
        mq.id(R.id.right).text("家族说明").textColor(ContextCompat.getColor(this, R.color.gray)).clicked(this);
        mq.id(R.id.back).clicked(this);
        mq.id(R.id.ll_one_member).clicked(this);
        mq.id(R.id.ll_two_member).clicked(this);
        mPtrFrame = findViewById(R.id.rotate_header_grid_view_frame);
        initPullToRefresh();
        recyclerView = findViewById(R.id.recycler);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initView() {
        // Highlights the first tab to match the default is_hhr of "0" before loading page one.
        initMember(0);
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                ActivityJump.toWebActivity(this, url);
                break;
            case R.id.ll_one_member:
                // Recolors the tabs, sets the filter, then reloads page one; getData reads is_hhr,
                // so the filter must change before the call.
                initMember(0);
                is_hhr = "0";
                getData();
                break;
            case R.id.ll_two_member:
                initMember(1);
                is_hhr = "1";
                getData();
                break;
        }
    }

    /**
     * Colors the chosen tab red and the other black; values other than 0 or 1 change nothing.
     */
    public void initMember(int postion) {
        if (postion == 0) {
            mq.id(R.id.tv_one_member).textColor(ContextCompat.getColor(this, R.color.red));
            mq.id(R.id.tv_two_member).textColor(ContextCompat.getColor(this, R.color.black));
        } else if (postion == 1) {
            mq.id(R.id.tv_one_member).textColor(ContextCompat.getColor(this, R.color.black));
            mq.id(R.id.tv_two_member).textColor(ContextCompat.getColor(this, R.color.red));
        }
    }


    /**
     * 初始化下拉刷新
     */
    private void initPullToRefresh() {
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // A pull-down sets is_refresh and reloads page one, so the reply replaces the list instead
        // of appending to it.
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                is_refresh = true;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // Drag resistance is 1.7 and a pull of 1.2 times the header height triggers a refresh;
        // with setPullToRefresh(false) the refresh starts on release, and the header stays visible
        // until refreshComplete.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
    }

    private void getData() {
        p = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("is_hhr", is_hhr);
        map.put("p", p + "");
        map.put("num", "20");
        // A first or tab load asks for no dialog; a pull-to-refresh omits showDialog and so keeps
        // the request builder's default.
        if (!is_refresh) {
            mq.okRequest().setParams2(map)
                    .setFlag("get")
                    .showDialog(false)
                    .byPost("http://www.app.example/?mod=super&act=appFamily&ctrl=myHhr", this);
        } else {
            mq.okRequest().setParams2(map).setFlag("get")
                    .byPost("http://www.app.example/?mod=super&act=appFamily&ctrl=myHhr", this);
        }
    }

    private void addData() {
        // Advanced before the request is built; onAccessComplete undoes this when the append
        // fails.
        p++;
        HashMap<String, String> map = new HashMap<>();
        map.put("is_hhr", is_hhr);
        map.put("p", p + "");
        map.put("num", "20");
        mq.okRequest().setParams2(map)
                .setFlag("add")
                .byPost("http://www.app.example/?mod=super&act=appFamily&ctrl=myHhr", this);
    }

    @Override
    public void onAccessComplete(boolean success, String object, IOException error, String flag) {
        if (flag.equals("get")) {
            // Closes the refresh header on every first-page reply, successful or not, so a failed
            // refresh does not leave it open.
            mPtrFrame.refreshComplete();
            if (NetResult.isSuccess3(this, success, object, error)) {
                JSONObject data = JSONObject.parseObject(object).getJSONObject("data");
                url = data.getString("family");
                JSONArray jsarr = data.getJSONArray("fan");
                list = JSON.parseArray(jsarr.toJSONString(), PartnerMeTeamList.class);
                // A fresh adapter replaces the old one, so a tab switch or refresh discards
                // earlier pages.
                adapter = new FamilyMemberAdapter(this, list);
                recyclerView.setAdapter(adapter);
                // A page shorter than 20 is the last one; hiding the footer stops the scroll
                // listener from asking for more.
                if (jsarr.size() < 20) {
                    adapter.isShowFooter(false);
                }
                if (jsarr.size() == 0) {
                    mq.id(R.id.ll_empty).visibility(View.VISIBLE);
                    mq.id(R.id.ll_fill).visibility(View.GONE);
                } else {
                    mq.id(R.id.ll_empty).visibility(View.GONE);
                    mq.id(R.id.ll_fill).visibility(View.VISIBLE);
                }
                // Removing before adding keeps exactly one registration even though every
                // successful first-page load reaches this point.
                recyclerView.removeOnScrollListener(mOnScrollListener);
                recyclerView.addOnScrollListener(mOnScrollListener);
            }
        }
        if (flag.equals("add")) {
            if (NetResult.isSuccess3(this, success, object, error)) {
                JSONArray jsarr = JSONObject.parseObject(object).getJSONObject("data").getJSONArray("fan");
                // An empty page means nothing is left, so the footer is hidden and the list
                // redrawn.
                if (jsarr.size() == 0) {
                    adapter.isShowFooter(false);
                    adapter.notifyDataSetChanged();
                } else {
                    list.addAll(JSON.parseArray(jsarr.toJSONString(), PartnerMeTeamList.class));
                    if (jsarr.size() < 20) {
                        adapter.isShowFooter(false);
                    }
                    // Example: with 20 rows and 15 new ones, list.size() is 35, so rows 20 to 34
                    // are inserted and position 35, one past the data, is refreshed.
                    adapter.notifyItemRangeInserted(list.size() - jsarr.size(), jsarr.size());
                    adapter.notifyItemChanged(list.size());
                }
            } else {
                // Steps p back so the next scroll to the end requests the same page: a failed page
                // 2 leaves p at 1, and the retry asks for 2 again.
                p--;
            }
        }
    }

    /**
     * Registered only after a successful first load, so adapter is already set whenever this
     * listener runs.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads more only when scrolling stops with the last adapter row visible and the
            // footer still shown; for 21 items, lastVisibleItem must be 20.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == adapter.getItemCount()) {
                if (adapter.isShowFooter()) {
                    addData();
                }
            }
        }
    };
}
