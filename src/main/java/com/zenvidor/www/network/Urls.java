/*
 * Holds the server endpoint addresses used for requests, as public string constants that mostly
 * append a query string to one base address. Nearly every entry is MAINURL followed by mod, act
 * and ctrl parameters, so one endpoint differs from another only by those query values. MAINURL
 * and the values built from it are static final strings made of constant expressions, so the Java
 * compiler copies them into every class that reads them; after a change here, all callers must be
 * rebuilt to pick it up. A few entries spell out the host in full instead of using MAINURL, so
 * they do not follow a change to the base. Some entries end in "=", and the caller appends a value
 * to finish them.
 */
package com.zenvidor.www.network;

/**
 * URL
 */
public class Urls {

	
	/**
	 * Base for almost every constant below. Its trailing slash matters: derived values append
	 * "?..." directly, so the result is the base followed by the query with no separator in
	 * between. Editing this literal updates the MAINURL-based endpoints only in classes recompiled
	 * afterwards.
	 */
	public final static String MAINURL = "http://www.shopapi.example/";
	/**
	 * Holds the same text as MAINURL but as its own literal, so editing MAINURL does not change
	 * it. If both should point at the same server, they must be kept in step by hand.
	 */
	public final static String ADDFOOT = "http://www.shopapi.example/";
	/**
	 * Unlike the other entries, this field is static but not final. Any code can reassign it at
	 * runtime, and every later reader sees the new value. It is also not a compile-time constant,
	 * so readers fetch it when they use it instead of having it copied in. It already ends with an
	 * open parameter, so a caller appends its value directly after it.
	 */
	public static String ImageROOT = "http://www.shopapi.example/?mod=wap&act=";
	//获取启动图片
	public final static String advertise = MAINURL + "?act=api&ctrl=getstartpic";
    // 是否是APP环境
	public final static String IS_APP = MAINURL + "?mod=super&act=appset&ctrl=is_app";
    // 获取更新版本
    public final static String CHECKVERSION = MAINURL + "?mod=super&act=appset&ctrl=checkVersion";
    // 获取基础设置
    public final static String BASESETTING = MAINURL + "?mod=super&act=appset&ctrl=getset";
    // 先去登录
    public final static String LOGIN = MAINURL + "?mod=super&act=appRegister&ctrl=login";
    // 注册
	public final static String REGISTER = MAINURL + "?mod=super&act=appRegister&ctrl=register";
    // 第三方登录
    public final static String THREE_LOGIN = MAINURL + "?mod=super&act=appRegister&ctrl=threelogin";
    // 获取验证码
    public final static String GETCODE = MAINURL + "?mod=super&act=appRegister&ctrl=getCode";
    // 验证手机号
    public final static String PHONECHECKCODE = MAINURL + "?mod=super&act=appRegister&ctrl=register";
    // 找回密码
    public final static String FINDPASS = MAINURL + "?mod=super&act=appMember&ctrl=updatePWD";
    // 首页精品推荐
    public final static String JINGPINTUIJIAN = MAINURL + "?mod=super&act=tj_goods";
    // 获取首页幻灯片
    public final static String GETSLIDES = MAINURL + "?mod=super&act=appIndex&ctrl=getSlides";
    // 编辑个人信息
    public final static String UPDATEUSER = MAINURL + "?mod=super&act=appMember&ctrl=updateUser";
    // 获取首页列表数据
    public final static String GETHOMEINDEXT = MAINURL + "?mod=super&act=appIndex&ctrl=tabList";
    // 获取总收益接口
    public final static String TOTALEARNING = MAINURL + "?mod=super&act=appIndex&ctrl=getIndex";
    // 获取今日收益接口
    public final static String TODAYEARNING = MAINURL + "?mod=super&act=appEaring&ctrl=todayEaring";
    // 获取我的界面收益
    public final static String MEEARNING = MAINURL + "?mod=super&act=appMember&ctrl=myEaring";
    // 获取钱包页面信息
    public final static String GETSUPERWALLER = MAINURL + "?mod=super&act=appEaring&ctrl=wallet";
    // 获取热门搜索列表
    public final static String GETHOTSEARCH = MAINURL + "?mod=super&act=appSearch&ctrl=getSearch";
    // 首页搜索获取搜索结果
    public final static String GETGOODS = MAINURL + "?mod=super&act=appGoods&ctrl=getGoods";
    // 获取个人用户信息
    public final static String USER = MAINURL + "?mod=super&act=appMember&ctrl=getUserInfo";
    // 获取总收益提现记录接口
    public final static String TX = MAINURL + "?mod=super&act=appMember&ctrl=txDoing";
    // 获取总收益详细记录
    public final static String EARNINGRECORD = MAINURL + "?mod=super&act=appMember&ctrl=earingRecord";
    // 获取订单详细状态接口
    public final static String GETORDERDETAILS = MAINURL + "?mod=super&act=appOrder&ctrl=orderDetail";
    // 删除订单接口
    public final static String DELETEORDER = MAINURL + "?mod=super&act=appOrder&ctrl=delOrder";
	//获取为我订单写评论接口
	public final static String COMMENT = MAINURL + "?mod=super&act=appServer&ctrl=serverEvaluate";
    // 获取个人页面消息接口
    public final static String GETMESSAGE = MAINURL + "?mod=super&act=appMember&ctrl=userMsg";
    // 获取提现审核列表接口
    public final static String GETWITHDRAWAL = MAINURL + "?mod=super&act=appMember&ctrl=withdraw";
    //获取搜索接口
    public final static String SEARCHHOT = MAINURL + "?mod=super&act=appNew&ctrl=keyword";
    //获取分类接口
    public final static String SEARCHCLASSIFY = MAINURL + "?mod=super&act=appNew&ctrl=cate";
	    //获取分类某一次的商品
	    public final static String GETCATE = MAINURL + "?mod=super&act=appGoodsDetail&ctrl=getCate";
	    //分类获取商品
	    public static final String add_classify = MAINURL + "?mod=super&act=appGoodsDetail&ctrl=getCate";
	    //添加商品
	    public static final String add_goods = MAINURL + "?mod=super&act=getgoods&ctrl=getgoods";
	    //一键转链
	    public static final String CREATESHARE = MAINURL + "?mod=appapi&act=goods_fenxiang";
	    //发送订单
	    public static final String SENDORDER = MAINURL + "?mod=appapi&act=tborder&ctrl=recordA";
	    //找回订单
	    public static final String FINDORDER = MAINURL + "?act=api&ctrl=reorder";
	    //弹层商品
	    public static final String POPHOMEGOODS = MAINURL + "?act=api&ctrl=getkuang";
		//京口令
	    public static final String TBJS = MAINURL + "?act=gototaobao&ctrl=js&fnuo_id=";
	    /**
	     * Ends with an empty parameter value, so callers must append the identifier to finish the
	     * query. Appending nothing sends the request with an empty value. It uses the same
	     * trailing parameter name as TBJS above, so the same identifier can complete either one.
	     */
	    public static final String HiDELOADURL = MAINURL + "?mod=appapi&act=goods_fenxiang&ctrl=tdj&fnuo_id=";
		//外链
		public final static String WAILIANURL = "http://www.shopapi.example/?act=gototaobao&gid=";
    // 获取分享内容
    public final static String SHARECONTNE = MAINURL + "?mod=super&act=fenxiang";
    // 获取分享的口令
    public final static String SHAREPASSWORD = MAINURL + "?mod=super&act=fenxiang&ctrl=get";
    // 申请成为合伙人
    public final static String GETPARTNERAPPLICATION = MAINURL + "?mod=super&act=appHhr&ctrl=index";
    // 合伙人页面的二维码
    public final static String HECHENGTGIMG = MAINURL + "?mod=super&act=appHhr&ctrl=ercode";
    // 提交合伙人申请
    public final static String SENDPARTNERAPPLICATION = MAINURL + "?mod=super&act=appHhr&ctrl=sqhhr";
	//发红包
	public final static String YAOHONGBAO = MAINURL + "?mod=super&act=appYhb&ctrl=index";
	//红包排行榜
	public final static String GETRED = MAINURL + "?mod=super&act=appYhb&ctrl=lhb_doing";
	//拆红包
	public final static String OPENREDHB = MAINURL + "?mod=super&act=appYhb&ctrl=open_hb";
	//获取红包的礼记
	public final static String REDRECORD = MAINURL + "?mod=super&act=appYhb&ctrl=yhb_jl";
	//获取红包的领取状态
	public final static String READYTOOPENRED = MAINURL + "?mod=super&act=appYhb&ctrl=zb_lhb";
    // 获取我的三级或者四级的合伙人
    public final static String MEFANS = MAINURL + "?mod=super&act=appHhr&ctrl=myFan";
    // 获取合伙人会员资料
    public final static String METEAM = MAINURL + "?mod=super&act=appHhr&ctrl=myHhr";
    // 获取合伙人订单
    public final static String METGORDER = MAINURL + "?mod=super&act=appHhr&ctrl=myOrder";
	//获取合伙人商品
	public final static String PARTNERGOODS = MAINURL + "?mod=super&act=appHhr&ctrl=getGoods";
	//获取合伙人商品分类
	public final static String PARTNERCLASSIFY = MAINURL + "?mod=super&act=appHhr&ctrl=getCate";
	//合伙人开团详情
	public final static String PARTNERCENTER = MAINURL + "?mod=super&act=appHhr&ctrl=hhrIndex";
	//获取筛选来源
	public final static String GETSCREENSOURCE = MAINURL + "?mod=super&act=appGoods&ctrl=source";
	//代理商购买
	public final static String BUYAGENT = MAINURL + "?mod=super&act=cjms_dlsj&ctrl=payment_dl";
	//获取好评率对比结果
	public final static String GETCOMPARPRICERESULT = MAINURL + "?mod=super&act=appPrice&ctrl=getResult";
	//获取好评率对比详情
	public final static String GETCOMPARDETAILS = MAINURL + "?mod=super&act=appPrice&ctrl=getDetail";
	//获取扫码记录
	public final static String GETSCANCODERECORD = MAINURL + "?mod=super&act=appPrice&ctrl=getRecord";
	//获取活动首页
	public final static String GETACINDEX = MAINURL + "?mod=super&act=appActivity&ctrl=actIndex";
	// 获取首页专题
	public final static String HomeSpecial = "http://www.shopapi.example/?mod=super&act=appNew&ctrl=indexBrand";
	// 获取优选商品
	public final static String PerferredGoods = "http://www.shopapi.example/?mod=super&act=appJingpinhaohuo&ctrl=index";
	// 首页的教学图片
	public final static String HomeLearning = "http://www.shopapi.example/?mod=super&act=appNew&ctrl=indexImg";
	// 获取底部导航图片
	public final static String MainBottomImage = "http://www.shopapi.example/?mod=super&act=appNew&ctrl=footNav";
	// ID搜索
	public final static String BrandGoods = "http://www.shopapi.example/?mod=super&act=appNew&ctrl=brandGoods";
	// 前往淘宝
	public final static String PCNETURL = "https://buyertrade.taobao.com/trade/itemlist/list_bought_items.htm?spm=875.7931836/B.a2226mz.8.TwK3Pc&t=20110530";
	// 淘宝购物车
	public final static String TBCART = "https://h5.m.taobao.com/mlapp/cart.html?pds=cart%23h%23taojia";
	// 京东购物车
	public final static String JDCART = "https://p.m.jd.com/cart/cart.action?sid=YOUR_JD_SID";
	// 设置用户领券和收藏的状态
	public final static String ADDLINGQUANSTATUS = MAINURL+"?mod=super&act=newgoods_detail&ctrl=click_yhq";
	// 设置用户领券和收藏的状态
	public final static String LINGQUANSTATUS = MAINURL+"?mod=super&act=newgoods_detail&ctrl=lqss";
	// 获取订单接口
	public final static String GETORDER = MAINURL + "?mod=super&act=appOrder&ctrl=getOrder";
	// 获取合伙人的订单
	public final static String TEAMTGORDER = MAINURL + "?mod=super&act=appHhr&ctrl=myteamOrder";
	/**
	 * Follows the MAINURL-plus-query pattern but uses mod=appapi instead of mod=super, so it
	 * reaches a different module than the order endpoints around it.
	 */
	public final static String PCORODER = MAINURL + "?mod=appapi&act=jsorder&ctrl=html";
	// 获取会员正在进行的签到活动名称
	public final static String SIGN_OPERATE = MAINURL + "?mod=super&act=dg_fls&ctrl=qd_doing";
	// 签到详情活动规则
	public final static String SIGN_DETAIL = MAINURL + "?mod=super&act=dg_fls&ctrl=qd_jl";
	// 签到
	public final static String SIGN_DATA = MAINURL + "?mod=super&act=dg_fls&ctrl=qiandao";

	//获取请求对应的超级券的商品的详情
	public final static String NEWGOODSDETAIL = MAINURL + "?mod=super&act=newgoods_detail&ctrl=index";
	// 获取对应商品的详情
	public final static String GOODSDETAILSPAGE = MAINURL + "?mod=super&act=appGoodsDetail&ctrl=index";
	// 查看合伙人
	public final static String FamilyMeber = MAINURL + "?mod=super&act=appFamily&ctrl=myHhr";
	// 拉新人
	public final static String INVITEFRENDS = MAINURL + "?mod=super&act=appInvite&ctrl=index";
	// 获取邀请的状态
	public final static String INVITESTATUS = MAINURL + "?mod=super&act=appInvite&ctrl=yqdt";
	/**
	 * Shares act=appFamily with FamilyMeber and WALLETUPGRADE. Only the ctrl value tells these
	 * requests apart, so a mistyped ctrl goes to a different handler without any error on this
	 * side.
	 */
	public final static String FAMILYINVITE = MAINURL + "?mod=super&act=appFamily&ctrl=invite";
	// 招募首页
	public final static String HERO = MAINURL + "?mod=super&act=appHhr&ctrl=yqFriend";
	// 招募规则
	public final static String RULE = MAINURL + "?mod=wap&act=help&ctrl=fenxiao";
	// 代理商界面
	public final static String AGENTCENTER = MAINURL + "?mod=super&act=cjms_dlsj&ctrl=dl_list";
	// 铁算盘界面
	public final static String STATEMENTINCOME = MAINURL + "?mod=super&act=appHhr&ctrl=dl_list";
	// 代理商订单管理
	public final static String AGENTORDER = MAINURL + "?mod=super&act=cjms_dlsj&ctrl=dl_order";
	// 生成分享海报
	public final static String HAIBAO = MAINURL + "?mod=super&act=cjms_dlsj&ctrl=ssAnnual";
	// 成为代理商
	public final static String DL = MAINURL + "?mod=super&act=cjms_dlsj&ctrl=index";
	// 代理商
	public final static String SHAREEARNING = MAINURL + "?mod=super&act=appInvite&ctrl=ssAnnual";
	// 上传用户身份证认证
	public final static String USERICO = MAINURL + "?mod=super&act=appNew&ctrl=userico";
	// 钱包升级
	public final static String WALLETUPGRADE = MAINURL + "?mod=super&act=appFamily&ctrl=wallet";
	// 个人招募
	public final static String HeroUpgradePerson = MAINURL + "?mod=super&act=appFamily&ctrl=teamUserCount";
	// 招募佣金
	public final static String HeroUpgradeCommission = MAINURL + "?mod=super&act=appFamily&ctrl=teamUser";
    //发送小票
	public static final String SendXp= MAINURL + "?mod=super&act=appXP&ctrl=upload";

	//小票记录
	public static final String XpList= MAINURL + "?mod=super&act=appXP&ctrl=orderlist";
    //小票详情
    public static final String XpDetails= MAINURL + "?mod=super&act=appXP&ctrl=orderDetail";

	//删除小票记录
	public static final String XpDelete= MAINURL + "?mod=super&act=appXP&ctrl=orderdel";

	//获取分销新增参数
	public static final String dis_money  = MAINURL+"?act=fxapi&ctrl=wdyj";
	/**
	 * This group, together with dis_money, uses act=fxapi with no mod parameter. The entries
	 * differ only in ctrl, so each one is the same base request aimed at a different handler.
	 */
	public static final String dis_income  = MAINURL+"?act=fxapi&ctrl=sytj";
	public static final String dis_team  = MAINURL+"?act=fxapi&ctrl=qdcy";
	/**
	 * The query already starts with "?", so any extra parameters a caller adds to this or its
	 * neighbours must begin with "&".
	 */
	public static final String dis_order  = MAINURL+"?act=fxapi&ctrl=order";
	public static final String dis_qr  = MAINURL+"?act=fxapi&ctrl=qrcode";
	/**
	 * Also a complete query with nothing left open. Unlike the open-ended entries near TBJS, it
	 * can be requested as is.
	 */
	public static final String dis_center  = MAINURL+"?act=fxapi&ctrl=fxzx";
	public static final String dis_commission  = MAINURL+"?act=fxapi&ctrl=yjly";
	/**
	 * Uses act=api like FINDORDER and POPHOMEGOODS rather than act=fxapi, even though it sits with
	 * the distribution group, so it goes to a different handler family than its neighbours.
	 */
	public static final String share_title  = MAINURL+"?act=api&ctrl=getShareInfo";

	/**
	 * Unlike the other MAINURL entries, this one combines mod=super with act=goods_cate. Like most
	 * entries, it is a finished query with no trailing "=". Extra parameters must be added with
	 * "&", and changing it affects only readers rebuilt after the edit, because it is also inlined
	 * at compile time.
	 */
	public static final String dd_time  = MAINURL+"?mod=super&act=goods_cate&ctrl=dd_time";



}
