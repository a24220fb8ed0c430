/*
 * Shows the user's fans as a paged list whose header view holds totals and a sort bar, with a
 * second copy of that bar in the activity layout that appears once the header bar scrolls away.
 * The chosen order is kept in sort ("1"/"2" by time, "3"/"4" by commission) and sent with every
 * request; tapping either bar updates both bars and reloads page 1 under the "gettwo" flag.
 * onAccessComplete handles "get" and "gettwo" the same way, filling the header totals and
 * rebuilding the adapter with the header attached, while "add" appends the next page to the shared
 * list. The page counter p, list, sort, the is_time/is_commis toggles and isCheck are shared
 * across the click handlers, the scroll listener and the callback.
 */
package com.zenvidor.www.ui.partner;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvidor.www.R;
import com.zenvidor.www.adapter.PartnerMeTeamListAdapter;
import com.zenvidor.www.dao.BaseFramActivity;
import com.zenvidor.www.enty.PartnerMeTeamList;
import com.zenvidor.www.network.MQuery;
import com.zenvidor.www.network.NetResult;
import com.zenvidor.www.network.OkhttpUtils;
import com.zenvidor.www.utils.DensityUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class MeFansActivity extends BaseFramActivity implements View.OnClickListener,OkhttpUtils.OkhttpListener {
    private MQuery mq;
    /**
     * Bound to head_view, so ids are looked up inside the header rather than in the activity
     * layout.
     */
    private MQuery hq;
    /**
     * Inflated without a parent in createActivity and handed to each new adapter as its header.
     */
    private View head_view;

    /**
     * Last requested page number, sent as "p"; reset to 1 for "get"/"gettwo", raised by addData
     * and lowered again on a failed "add".
     */
    private int p;
    private RecyclerView recyclerView;
    private PartnerMeTeamListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private List<PartnerMeTeamList> list;
    private boolean is_refresh = false;
    /**
     * Direction toggles for the two sort fields; each tap flips them, and they choose between the
     * up and down icons and the sort codes.
     */
    private boolean is_time = false;
    private boolean is_commis = false;

    //排序，1、2——按时间；3、4——按佣金
    private String sort = "1";
    private PtrClassicFrameLayout mPtrFrame;

    //排序栏
    private LinearLayout layout_top;
    //头部的排序栏
    private LinearLayout returnLayout;
    private LinearLayout head_returnLayout;
    private LinearLayout scrollLinearLayout;

    //排序栏高度，用作滚动偏移
    private int offset;
    //计算layout位置
    private int layoutTop;

    /**
     * Set only by taps on the activity's own sort bar; the next successful reload scrolls the list
     * so the first data row sits just below that bar.
     */
    private boolean isCheck =false;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_me_fans);
        head_view = LayoutInflater.from(this).inflate(
                R.layout.header_me_fans, null);
    }

    @Override
    public void initData() {
        mq = new MQuery(this);
        hq = new MQuery(head_view);
        mq.id(R.id.title).text("我的粉丝");
        mq.id(R.id.back).clicked(this);
        mq.id(R.id.ll_time).clicked(this);
        mq.id(R.id.ll_commis).clicked(this);
        hq.id(R.id.head_ll_time).clicked(this);
        hq.id(R.id.head_ll_commis).clicked(this);

        mPtrFrame = findViewById(R.id.rotate_header_grid_view_frame);

        layout_top = head_view.findViewById(R.id.layout_top);
        returnLayout = findViewById(R.id.return_title);
        head_returnLayout = head_view.findViewById(R.id.head_return_title);

        // Both bars are forced to full width and 48dp height; offset ends up as the header bar's
        // height, which equals the other bar's height because both are set to 48dp.
        ViewGroup.LayoutParams lp = returnLayout.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtil.dip2px(48.0F);
        returnLayout.setLayoutParams(lp);
        offset = lp.height;

        ViewGroup.LayoutParams hlp = head_returnLayout.getLayoutParams();
        hlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        hlp.height = DensityUtil.dip2px(48.0F);
        head_returnLayout.setLayoutParams(hlp);
        offset = hlp.height;

        initPullToRefresh();

        recyclerView = findViewById(R.id.recycler);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initView() {

        getData();

        // Runs on every layout pass, so layoutTop always holds the current bottom of the header's
        // sort bar, in pixels, for the scroll listener to compare against.
        layout_top.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                layoutTop = layout_top.getBottom();
            }
        });
    }

    private void initPullToRefresh() {
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                is_refresh = true;
                // A refresh reloads with the current sort, using the same path as a sort tap.
                getDataTwo();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            // Sort taps on the activity bar set isCheck; the header-bar cases below do not,
            // because that bar is already on screen.
            case R.id.ll_time:
                init_ll_time();
                init_head_ll_time();
                isCheck = true;
                getDataTwo();
                break;
            case R.id.ll_commis:
                init_ll_commis();
                init_head_ll_commis();
                isCheck = true;
                getDataTwo();
                break;
            case R.id.head_ll_time:
                init_ll_time();
                init_head_ll_time();
                getDataTwo();
                break;
            case R.id.head_ll_commis:
                init_ll_commis();
                init_head_ll_commis();
                getDataTwo();
                break;
        }
    }

    //初始化时间排序栏状态
    private void init_ll_time() {
        mq.id(R.id.tv_commis).textColor(ContextCompat.getColor(this, R.color.black));
        mq.id(R.id.img_commis).image(R.mipmap.screen_off);

        if (!is_time) {
            mq.id(R.id.tv_time).textColor(ContextCompat.getColor(this, R.color.red));
            mq.id(R.id.img_time).image(R.mipmap.screen_up);

            is_time = true;
            sort = "1";
        } else {
            mq.id(R.id.tv_time).textColor(ContextCompat.getColor(this, R.color.red));
            mq.id(R.id.img_time).image(R.mipmap.screen_down);

            is_time = false;
            sort = "2";
        }
    }

    //初始化时间排序栏状态
    private void init_head_ll_time() {
        hq.id(R.id.head_tv_commis).textColor(ContextCompat.getColor(this, R.color.black));
        hq.id(R.id.head_img_commis).image(R.mipmap.screen_off);

        if (!is_time) {
            hq.id(R.id.head_tv_time).textColor(ContextCompat.getColor(this, R.color.red));
            hq.id(R.id.head_img_time).image(R.mipmap.screen_down);

            is_time = false;
            sort = "2";
        } else {
            hq.id(R.id.head_tv_time).textColor(ContextCompat.getColor(this, R.color.red));
            hq.id(R.id.head_img_time).image(R.mipmap.screen_up);

            is_time = true;
            sort = "1";
        }
    }

    //初始化佣金排序栏状态
    private void init_ll_commis() {
        mq.id(R.id.tv_time).textColor(ContextCompat.getColor(this, R.color.black));
        mq.id(R.id.img_time).image(R.mipmap.screen_off);

        if (!is_commis) {
            mq.id(R.id.tv_commis).textColor(ContextCompat.getColor(this, R.color.red));
            mq.id(R.id.img_commis).image(R.mipmap.screen_up);

            is_commis = true;
            sort = "3";
        } else {
            mq.id(R.id.tv_commis).textColor(ContextCompat.getColor(this, R.color.red));
            mq.id(R.id.img_commis).image(R.mipmap.screen_down);

            is_commis = false;
            sort = "4";
        }
    }

    //初始化佣金排序栏状态
    private void init_head_ll_commis() {

        hq.id(R.id.head_tv_time).textColor(ContextCompat.getColor(this, R.color.black));
        hq.id(R.id.head_img_time).image(R.mipmap.screen_off);

        if (!is_commis) {
            hq.id(R.id.head_tv_commis).textColor(ContextCompat.getColor(this, R.color.red));
            hq.id(R.id.head_img_commis).image(R.mipmap.screen_down);

            is_commis = false;
            sort = "4";
        } else {
            hq.id(R.id.head_tv_commis).textColor(ContextCompat.getColor(this, R.color.red));
            hq.id(R.id.head_img_commis).image(R.mipmap.screen_up);

            is_commis = true;
            sort = "3";
        }
    }

    /**
     * Used once by initView for the first load; replies arrive under "get".
     */
    private void getData() {
        p = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("sort", sort);
        map.put("p", p + "");
        map.put("num", "20");

        if(!is_refresh){
            mq.okRequest().setParams2(map).setFlag("get").showDialog(false)
                    .byPost("http://www.app.example/?mod=super&act=appHhr&ctrl=myFan", this);
        }else {
            mq.okRequest().setParams2(map).setFlag("get")
                    .byPost("http://www.app.example/?mod=super&act=appHhr&ctrl=myFan", this);
        }
    }

    /**
     * Same request as getData but tagged "gettwo"; it is used for sort taps and pull-to-refresh.
     */
    private void getDataTwo() {
        p = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("sort", sort);
        map.put("p", p + "");
        map.put("num", "20");

        if(!is_refresh){
            mq.okRequest().setParams2(map).setFlag("gettwo").showDialog(false)
                    .byPost("http://www.app.example/?mod=super&act=appHhr&ctrl=myFan", this);
        }else {
            mq.okRequest().setParams2(map).setFlag("gettwo")
                    .byPost("http://www.app.example/?mod=super&act=appHhr&ctrl=myFan", this);
        }
    }

    /**
     * Requests the next page with the current sort so appended rows keep the same order.
     */
    private void addData() {
        p = p + 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("sort", sort);
        map.put("p", p + "");
        map.put("num", "20");

        mq.okRequest().setParams2(map).setFlag("add")
                .byPost("http://www.app.example/?mod=super&act=appHhr&ctrl=myFan", this);
    }

    //记录最后一个可见的item
    private int lastVisibleItem;
    //滚动时切换顶部排序栏，滚动到底部时加载更多
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();//拿到屏幕中最后的Item位置

            // The sticky bar shows once the estimated scroll passes the bottom of the header's
            // sort bar, or once the header is no longer the first visible item.
            if (getScrollY() > layoutTop || linearLayoutManager.findFirstVisibleItemPosition() > 0) {
                returnLayout.setVisibility(View.VISIBLE);
            } else {
                returnLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //当滚动到底部时
                if (lastVisibleItem + 1 == adapter.getItemCount() && adapter.isShowFooter()) {
                    // Fires only at rest on the last position while the footer is visible; a short
                    // or empty page hides the footer and stops further loads.
                    addData();
                }
            }
        }
    };

    @Override
    public void onAccessComplete(boolean success, String object, IOException error, String flag) {
      // Any exception while handling the reply, such as a missing "data" or "fan" key, is caught
      // and printed, leaving the current list as it was.
      try {
          if (flag.equals("get")) {
              //结束下拉刷新
              mPtrFrame.refreshComplete();
              if (NetResult.isSuccess3(this, success, object, error)) {
                  // The reply's "data" object carries "count" (shown as "累计N人"), "sum" and the
                  // "fan" row array.
                  JSONObject data = JSONObject.parseObject(object).getJSONObject("data");
                  hq.id(R.id.total_sum).text("累计"+data.getString("count")+"人");
                  hq.id(R.id.price).text(data.getString("sum"));
                  JSONArray jsarr = data.getJSONArray("fan");

                  list = JSON.parseArray(jsarr.toJSONString(), PartnerMeTeamList.class);
                  adapter = new PartnerMeTeamListAdapter(this, list);
                  adapter.setHeaderView(head_view);
                  recyclerView.setAdapter(adapter);

                  // A page with fewer than 20 rows is the last one, so the footer is hidden and
                  // load-more stops.
                  if(jsarr.size()<20){
                      adapter.isShowFooter(false);
                  }
                  if(isCheck){
                      isCheck =false;
                      // Places adapter position 1, the first row after the header, offset pixels
                      // from the top, leaving room for the 48dp sticky bar.
                      linearLayoutManager.scrollToPositionWithOffset(1, offset);
                  }

                  // Re-adding after removing keeps exactly one scroll listener however many
                  // reloads happen.
                  recyclerView.removeOnScrollListener(mOnScrollListener);
                  recyclerView.addOnScrollListener(mOnScrollListener);

              }
          }
          if(flag.equals("gettwo")){
              //结束下拉刷新
              mPtrFrame.refreshComplete();

              if(NetResult.isSuccess3(this,success,object,error)){
                  JSONObject data = JSONObject.parseObject(object).getJSONObject("data");
                  hq.id(R.id.total_sum).text("累计"+data.getString("count")+"人");
                  hq.id(R.id.price).text(data.getString("sum"));
                  JSONArray jsarr = data.getJSONArray("fan");

                  list = JSON.parseArray(jsarr.toJSONString(), PartnerMeTeamList.class);
                  adapter = new PartnerMeTeamListAdapter(this, list);
                  adapter.setHeaderView(head_view);
                  recyclerView.setAdapter(adapter);

                  if(jsarr.size()<20){
                      adapter.isShowFooter(false);
                  }
                  if(isCheck){
                      isCheck =false;
                      linearLayoutManager.scrollToPositionWithOffset(1, offset);
                  }
                  recyclerView.removeOnScrollListener(mOnScrollListener);
                  recyclerView.addOnScrollListener(mOnScrollListener);

              }
          }
          if (flag.equals("add")) {
              if (NetResult.isSuccess3(this, success, object, error)) {
                  JSONObject data = JSONObject.parseObject(object).getJSONObject("data");
                  JSONArray jsarr = data.getJSONArray("fan");
                  // An empty page just hides the footer and redraws everything; p keeps the empty
                  // page's number.
                  if(jsarr.size() == 0){
                      adapter.isShowFooter(false);
                      adapter.notifyDataSetChanged();
                  }else {
                      list.addAll(JSON.parseArray(jsarr.toJSONString(), PartnerMeTeamList.class));

                      if(jsarr.size()<20){
                          adapter.isShowFooter(false);
                      }
                      // The +1 accounts for the header at position 0: with 20 rows and 20 more,
                      // the list holds 40, the insert starts at 21 for 20 items, and position 41,
                      // after the last row, is redrawn.
                      adapter.notifyItemRangeInserted(list.size() + 1 - jsarr.size(), jsarr.size());
                      adapter.notifyItemChanged(list.size() + 1);
                  }
              }else {
                  // Undoes addData's increment so the same page is requested on the next scroll to
                  // the bottom.
                  p = p - 1;
              }
          }
      }catch (Exception e){
          e.printStackTrace();
      }
    }

    //计算列表已滚动的距离
    public int getScrollY() {
        // ListView或者ScrollView跟RecyclerView的第一个item的标签其实都是getChildAt(0)
        View c = recyclerView.getChildAt(0);
        // With no children attached yet, for example before the first layout, the scroll is taken
        // as 0.
        if (c == null) {
            // Returning 0 keeps the sticky bar hidden until the list has content.
            return 0;
        }

        // 获得屏幕上第一个表项的序号
        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        // 获得第一个表项的顶部距离屏幕顶部的距离
        int top = c.getTop();
        // 按第一个可见条目的高度推算出被滑出屏幕的高度
        // top负值表示被滑出的距离（隐藏的距离）
        return -top + firstVisiblePosition * c.getHeight();
    }
}
