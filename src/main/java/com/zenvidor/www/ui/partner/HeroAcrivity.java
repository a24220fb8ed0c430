/*
 * Shows a paged, vertically scrolling list of Hero records fetched by POST, with pull-to-refresh
 * and automatic loading of the next page at the bottom of the list. initData sets up the title,
 * back button, layout manager and pull-to-refresh, and initView sends the first request through
 * the mq set up there. Every response arrives in onAccessComplete and is routed by its flag: "get"
 * rebuilds the list and adapter from page 1, and "add" appends to the shared list. The page
 * counter p, the list and the adapter are shared between the request methods, the scroll listener
 * and the callback.
 */
package com.zenvidor.www.ui.partner;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvidor.www.R;
import com.zenvidor.www.adapter.HeroAdapter;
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

public class HeroAcrivity extends BaseActivity implements View.OnClickListener,OkhttpUtils.OkhttpListener{

    private MQuery mq;
    private RecyclerView recyclerView;

    private LinearLayoutManager linearLayoutManager;
    private HeroAdapter adapter;
    /**
     * Number of the last requested page, sent as the "p" parameter; getData resets it to 1,
     * addData raises it and a failed "add" lowers it again.
     */
    private int p;
    private List<Hero> list;

    /**
     * Set to true by the pull gesture; while it is false, getData adds showDialog(false) to the
     * request.
     */
    private boolean is_refresh = false;

    PtrClassicFrameLayout mPtrFrame;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hero);
    }

    @Override
    public void initData() {
        mq = new MQuery(this);
        mq.id(R.id.title).text("英雄榜");
        mq.id(R.id.back).clicked(this);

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
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Always asks for page 1 with 20 rows under the "get" flag, so the callback discards any
     * earlier pages.
     */
    private void getData(){
        p=1;
        HashMap<String,String> map = new HashMap<>();
        map.put("p",p+"");
        map.put("num","20");

        if(!is_refresh){
            mq.okRequest().setParams2(map).setFlag("get").showDialog(false)
                    .byPost("http://www.app.example/?mod=super&act=appHhr&ctrl=yqFriend",this);
        }else {
            mq.okRequest().setParams2(map).setFlag("get")
                    .byPost("http://www.app.example/?mod=super&act=appHhr&ctrl=yqFriend",this);
        }

    }

    /**
     * The counter is raised before sending, so the "add" reply belongs to page p; if p was 3, page
     * 4 is requested, and on failure p goes back to 3 so the next scroll asks for 4 again.
     */
    private void addData(){
        p=p+1;
        HashMap<String,String> map = new HashMap<>();
        map.put("p",p+"");
        map.put("num","20");

        mq.okRequest().setParams2(map).setFlag("add")
                .byPost("http://www.app.example/?mod=super&act=appHhr&ctrl=yqFriend",this);
    }

    private void initPullToRefresh(){
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                is_refresh = true;
                getData();
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the content cannot scroll further up, i.e. when
                // the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts when the finger is released past the
        // threshold, not as soon as the threshold is reached.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
    }

    //记录最后一个可见的item
    private int lastVisibleItem;
    //滚动到底部时加载更多
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();//拿到屏幕中最后的Item位置

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //当滚动到底部时
                if (lastVisibleItem + 1 == adapter.getItemCount() && adapter.isShowFooter()) {
                    // Pages load only while the footer is shown; a short page hides it, and that
                    // stops further requests.
                    addData();
                }
            }
        }
    };

    @Override
    public void onAccessComplete(boolean success, String object, IOException error, String flag) {
        // The pull-to-refresh header is closed before the result is checked, so it also closes on
        // failure.
        if(flag.equals("get")){
            //结束下拉刷新
            mPtrFrame.refreshComplete();

            if(NetResult.isSuccess3(this,success,object,error)){
                JSONArray jsarr = JSONObject.parseObject(object).getJSONArray("data");

                // A new list and adapter replace the old ones, so a refresh starts again from the
                // first 20 rows.
                list = JSON.parseArray(jsarr.toJSONString(),Hero.class);
                adapter = new HeroAdapter(this,list);
                recyclerView.setAdapter(adapter);

                // Fewer than 20 rows means the server has no more pages, e.g. 13 rows hides the
                // footer and disables load-more.
                if(jsarr.size()<20){
                    adapter.isShowFooter(false);
                }
                if(jsarr.size() == 0){
                    mq.id(R.id.ll_empty).visibility(View.VISIBLE);
                    mq.id(R.id.ll_fill).visibility(View.GONE);
                }else {
                    mq.id(R.id.ll_empty).visibility(View.GONE);
                    mq.id(R.id.ll_fill).visibility(View.VISIBLE);
                }

                // Removing first keeps repeated "get" replies from stacking duplicate listeners;
                // attaching only here also keeps the listener from reading the adapter before one
                // exists.
                recyclerView.removeOnScrollListener(mOnScrollListener);
                recyclerView.addOnScrollListener(mOnScrollListener);
            }
        }

        if(flag.equals("add")){
            if(NetResult.isSuccess3(this,success,object,error)){
                JSONArray jsarr = JSONObject.parseObject(object).getJSONArray("data");
                list.addAll(JSON.parseArray(jsarr.toJSONString(),Hero.class));
                if(jsarr.size()<20){
                    adapter.isShowFooter(false);
                }
                // With 20 rows already shown and 20 new ones, the list grows to 40 and positions
                // 20 to 39 are inserted; position 40, just after the last row, is then redrawn.
                adapter.notifyItemRangeInserted(list.size() - jsarr.size(), jsarr.size());
                adapter.notifyItemChanged(list.size());
            }else {
                // Undoes addData's increment so the failed page is requested again.
                p=p-1;
            }
        }
    }
}
