/*
 * Shows a ranking list in two tabs, a family-size ranking and a commission ranking, chosen by
 * type, which also selects the server endpoint. initData wires the title, tabs, list and
 * pull-to-refresh, and initView loads page one and colors the first tab. Tab clicks and
 * pull-to-refresh call getData, whose "get" reply rebuilds the adapter; reaching the end of the
 * list calls addData, whose "add" reply appends. onAccessComplete branches on that flag, and p,
 * type and list are shared between the request and reply paths.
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
import com.zenvidor.www.adapter.HeroUpGradeAdapter;
import com.zenvidor.www.dao.BaseActivity;
import com.zenvidor.www.enty.Hero;
import com.zenvidor.www.network.MQuery;
import com.zenvidor.www.network.NetResult;
import com.zenvidor.www.network.OkhttpUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * 类功能:合伙人英雄榜
 */
public class HeroUpGradeAcrivity extends BaseActivity implements View.OnClickListener, OkhttpUtils.OkhttpListener {
    private MQuery mq;
    private RecyclerView recyclerView;
    private HeroUpGradeAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Last visible row position, kept current by onScrolled and read when scrolling goes idle.
     */
    private int lastVisibleItem;
    PtrClassicFrameLayout mPtrFrame;
    //是否刷新
    private boolean is_refresh = false;
    /**
     * Rows of the current tab: replaced on each first-page reply and extended by append replies,
     * so its size drives the insert positions.
     */
    private List<Hero> list;
    //请求类别(0：请求家族排行榜 1：请求佣金排行榜)
    private String type = "0";
    //分页标记
    private int p;


    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hero_upgrade);
    }

    @Override
    public void initData() {
        mq = new MQuery(this);
        //标题栏部分
        mq.id(R.id.title).text("英雄榜");
        mq.id(R.id.back).clicked(this);
        mq.id(R.id.ll_family).clicked(this);
        mq.id(R.id.ll_commission).clicked(this);
        recyclerView = findViewById(R.id.recycler);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mPtrFrame = findViewById(R.id.rotate_header_grid_view_frame);
        initPullToRefresh();
    }

    @Override
    public void initView() {
        getData();
        // The coloring does not depend on the request; getData reads type, which is already "0" by
        // default.
        initFimilyCommission(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_family:
                // Recolors the tabs, sets type, then reloads page one; getData reads type, so it
                // must change before the call.
                initFimilyCommission(0);
                type = "0";
                getData();
                break;
            case R.id.ll_commission:
                initFimilyCommission(1);
                type = "1";
                getData();
                break;
        }
    }

    /**
     * Position 0 makes the family tab white with red text and the commission tab red with white
     * text, and labels the value column as member count; 1 swaps the colors and labels it as
     * commission. Other values change nothing.
     */
    public void initFimilyCommission(int postion) {
        if (postion == 0) {
            mq.id(R.id.ll_family).backgroundColor(ContextCompat.getColor(this, R.color.white));
            mq.id(R.id.tv_family_rank).textColor(ContextCompat.getColor(this, R.color.bg_hero_choose_red));
            mq.id(R.id.tv_famili_commission).text("家族成员(个)");
            mq.id(R.id.ll_commission).backgroundColor(ContextCompat.getColor(this, R.color.bg_hero_choose_red));
            mq.id(R.id.tv_commission_rank).textColor(ContextCompat.getColor(this, R.color.white));
        } else if (postion == 1) {
            mq.id(R.id.ll_family).backgroundColor(ContextCompat.getColor(this, R.color.bg_hero_choose_red));
            mq.id(R.id.tv_family_rank).textColor(ContextCompat.getColor(this, R.color.white));
            mq.id(R.id.tv_famili_commission).text("获得佣金");
            mq.id(R.id.ll_commission).backgroundColor(ContextCompat.getColor(this, R.color.white));
            mq.id(R.id.tv_commission_rank).textColor(ContextCompat.getColor(this, R.color.bg_hero_choose_red));

        }
    }

    private void getData() {
        // Every first-page load restarts paging at 1, so later appends continue from page 2.
        p = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("p", p + "");
        map.put("num", "20");
        map.put("type", type);
        // The branches differ only in the dialog flag: first and tab loads pass false, and a
        // pull-to-refresh keeps the builder's default. A type other than "0" or "1" sends no
        // request.
        if (!is_refresh) {
            if (type.equals("0")) {
                //请求家族排行榜
                mq.okRequest().setParams2(map)
                        .setFlag("get")
                        .showDialog(false)
                        .byPost("http://www.app.example/?mod=super&act=appFamily&ctrl=teamUserCount", this);
            } else if (type.equals("1")) {
                //请求佣金排行榜
                mq.okRequest().setParams2(map)
                        .setFlag("get")
                        .showDialog(false)
                        .byPost("http://www.app.example/?mod=super&act=appFamily&ctrl=teamUser", this);
            }
        } else {
            if (type.equals("0")) {
                //请求家族排行榜
                mq.okRequest().setParams2(map)
                        .setFlag("get")
                        .byPost("http://www.app.example/?mod=super&act=appFamily&ctrl=teamUserCount", this);
            } else if (type.equals("1")) {
                //请求佣金排行榜
                mq.okRequest().setParams2(map)
                        .setFlag("get")
                        .byPost("http://www.app.example/?mod=super&act=appFamily&ctrl=teamUser", this);
            }
        }
    }

    private void addData() {
        // Advanced before the request is built; a failed reply steps it back.
        p++;
        HashMap<String, String> map = new HashMap<>();
        map.put("p", p + "");
        map.put("num", "20");
        map.put("type", type);
        // Uses the same endpoint as getData for the current type, so appended rows belong to the
        // ranking on screen.
        if (type.equals("0")) {
            //请求家族排行榜
            mq.okRequest().setParams2(map)
                    .setFlag("add")
                    .byPost("http://www.app.example/?mod=super&act=appFamily&ctrl=teamUserCount", this);
        } else if (type.equals("1")) {
            //请求佣金排行榜
            mq.okRequest().setParams2(map)
                    .setFlag("add")
                    .byPost("http://www.app.example/?mod=super&act=appFamily&ctrl=teamUser", this);
        }
    }

    /**
     * 初始化下拉刷新
     */
    private void initPullToRefresh() {
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // A pull-down sets is_refresh and reloads page one through getData.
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

    @Override
    public void onAccessComplete(boolean success, String object, IOException error, String flag) {
        if (flag.equals("get")) {
            // Runs for every first-page reply so the refresh header always closes, even after an
            // error.
            mPtrFrame.refreshComplete();
            if (NetResult.isSuccess3(this, success, object, error)) {
                // In this reply data is the row array itself, parsed into Hero items.
                JSONArray jsarr = JSONObject.parseObject(object).getJSONArray("data");
                list = JSON.parseArray(jsarr.toJSONString(), Hero.class);
                // A new adapter replaces any earlier one, dropping previously appended pages.
                adapter = new HeroUpGradeAdapter(this, list);
                recyclerView.setAdapter(adapter);
                // Fewer than 20 rows means there is no further page; hiding the footer stops the
                // scroll listener from calling addData.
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
                // Removing before adding keeps a single listener registered across repeated
                // first-page loads.
                recyclerView.removeOnScrollListener(mOnScrollListener);
                recyclerView.addOnScrollListener(mOnScrollListener);
            }
        }
        if (flag.equals("add")) {
            if (NetResult.isSuccess3(this, success, object, error)) {
                JSONArray jsarr = JSONObject.parseObject(object).getJSONArray("data");
                list.addAll(JSON.parseArray(jsarr.toJSONString(), Hero.class));
                // An empty or short page hides the footer, which ends further loads.
                if (jsarr.size() < 20) {
                    adapter.isShowFooter(false);
                }
                // Example: 40 rows plus 12 new ones gives list.size() of 52, so rows 40 to 51 are
                // inserted and position 52, just past the data, is redrawn.
                adapter.notifyItemRangeInserted(list.size() - jsarr.size(), jsarr.size());
                adapter.notifyItemChanged(list.size());
            } else {
                // Undoes the increment from addData so the next scroll retries the same page
                // instead of skipping it.
                p--;
            }
        }
    }

    /**
     * Attached only after a successful first load, so adapter is already set whenever this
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
            // Loads more only when the list settles with its last adapter row visible and the
            // footer still shown; with 41 items, lastVisibleItem must be 40.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == adapter.getItemCount()) {
                if (adapter.isShowFooter()) {
                    addData();
                }
            }
        }
    };
}
