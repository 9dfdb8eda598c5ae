/*
 * Holds the request addresses for the treasure-draw part of the app as public static strings.
 * Three base prefixes, Index, User and Production, are each the server root plus a fixed path, and
 * every endpoint is one of those bases with a method name appended. The root comes from the
 * "stoneguest.server" system property, read once when the class initializes, with a built-in
 * default. Fields are initialized in declaration order and are not final, so reassigning a base
 * later does not update endpoints already built from it.
 */
package com.alvatix.stoneguest.Utils;

public class OneshoppHttp {
    /**
     * With the property set to S this becomes S followed by /duobao/index.php/Api/Index/, and
     * Getbanner becomes that plus get_banner; setting the property after the class has loaded has
     * no effect.
     */
    public static  String URLindex=System.getProperty("stoneguest.server", "http://www.api-host-one.example")+"/duobao/index.php/Api/Index/";
    /**
     * User-account base: address management, orders, draw-coin records, recharge and delivery
     * endpoints append to it.
     */
    public static  String URLuse=System.getProperty("stoneguest.server", "http://www.api-host-one.example")+"/duobao/index.php/Api/User/";
    /**
     * Product base for detail, past rounds, participation records and draws; some endpoints
     * declared among these, such as the newest and past announcement lists, append to the Index
     * base instead.
     */
    public static  String URLpress=System.getProperty("stoneguest.server", "http://www.api-host-one.example")+"/duobao/index.php/Api/Production/";


    /**
     * 首页轮播
     */
    public static  String Getbanner=URLindex+"get_banner";
    /**
     * 首页获取推荐商品
     */
    public  static String Getyouxuan=URLindex+"get_recommend";

    /**
     * 用户中心
     */
    public static  String Getme=URLuse+"get_info";
    /**
     * 用户中心获取收货地址列表
     */
    public static   String Getresses=URLuse+"get_addresses";
    /**
     * 设置收货地址列表
     */
    public static   String  Setmoren=URLuse+"choose_address";
    /**
     * 删除收货地址列表
     */
    public static  String Deledizhi=URLuse+"del_address";
    /**
     * 编辑地址的时候获取地址
     */
    public static  String Getdizhi=URLuse+"get_address";
    /**
     * 修改地址的时候添加地址
     */
    public static  String updatedizhi=URLuse+"update_address";
    /**
     * 添加地址
     */
    public static  String Adddizhi=URLuse+"add_address";
    /**
     * 批量获取晒单
     */
    public static  String Getshare=URLuse+"get_share_order";
    /**
     * 获取晒单详情
     */
    public  static String GETxiang=URLuse+"get_share_detail";
    /**
     * 获取正在参与的夺宝
     */
    public static  String GETduobaoing=URLuse+"get_user_dbing";
    /**
     * 获取用户付款或者晒单
     */
    public static  String Gettitle=URLuse+"get_user_accounts";
    /**
     * 获取参与号码
     */
    public static  String Getlisthao=URLuse+"get_share_account";
    /**
     * 获取中奖名单
     */
    public static  String Getjiexiao=URLuse+"get_user_dbed";

    /**
     * 获取中奖列表
     */
    public static  String Getzhongjian=URLuse+"get_lottery_list";

    /**
     * 兑奖页面
     */
    public static  String Getduijiang=URLuse+"get_exchange_award";

    /**
     * 获取物流信息
     */
    public static  String GetWuliu=URLuse+"get_expressage";

    /**
     * 地址保存
     */
    public static  String Setdizhi=URLuse+"save_order_address";

    /**
     * 确认收货
     */
    public static  String Querenshouhuo=URLuse+"confirm_receipt";

    /**
     *  晒单提交
     */
    public static  String Setimgs=URLuse+"save_evaluate";

    /**
     * 夺宝币明细
     */
    public  static String Getduobaobi=URLuse+"get_dbb_income";
    /**
     * 夺宝币支出
     */
    public  static String Getzhichu=URLuse+"get_dbb_expenditure";

    /**
     * 获奖页面
     */
    public static  String Getshopp=URLpress+"get_product_detail_ing";
    /**
     * 往期回顾
     */
    public static  String Getwangqi=URLpress+"get_previous_record";
    /**
     * 参与记录
     */
    public static  String Getben=URLpress+"get_participation_record";
   /**
     * 最新揭晓
     */
    public static  String Getzheng=URLindex+"get_newest_list";
    /**
     *   开奖
     */
    public static  String Setkaijian=URLpress+"handle_periods";
    /**
     *  往期揭晓
     */
    public static  String Getwangqijiexioa=URLindex+"get_past_list";
    /**
     *  晒单分享获取
     */
    public static  String Getmanishaidan=URLindex+"get_share_list";
    /**
     * 获取 晒图重图
     */
    public static  String GEtitemShaidan=URLindex+"get_share_detail";
    /**
     * 夺宝美食夺宝模块
     */
    public static  String Gettypeshopp=URLindex+"get_sort_list";
    /**
     * 分类商品进入获取进行中的商品
     */
    public static  String Getshoppitem=URLindex+"get_sort_periods";



    /**
     * 夺宝美食由历史进入获得分享地址
     */
    public static  String GEtyouxianlist=URLindex+"get_sort_recommend";
    //点击已揭晓的商品获取所有该商品往期记录列表 页面
    public static  String Getshoppsahidan=URLpress+"get_this_share";
    //点击已揭晓的商品获取所有该商品往期记录详情 页面
    public   static  String Getshoppshaidn=URLpress+"get_dbed_detail";
    //点击已揭晓的商品获取所有该商品往期记录揭晓号码 页面
    public  static  String Getshoppjiexie=URLpress+"get_announce_detail";
    //获取用户夺宝参与记录
    public static  String getxiangq=URLpress+"get_count";

    //获取用户夺宝参与记录
    public static  String getdb=URLuse+"get_dbb";

    //抢宝历史
    public static  String Geetlikai=URLpress+"add_history";
/**
 *充值列表
 */
    public static  String Getmonney=URLuse+"get_recharge_list";

    /**
     * 用户猪口袋详情
     */
    public static  String GEtstb=URLuse+"get_stb";

    /**
     * 充值夺宝币
     */
    public static  String  Getduo=URLuse+"add_dbb";

    /**
     * 红包展示
     */
    public static  String  Getshengy=URLpress+"packet_tail";

    /**
     * 夺宝币充值记录
     */
    public static  String  Getchongzhi=URLuse+"get_dbb_recharge";

    /**
     * 用户中心获取参与记录
     */
    public static  String  GetShopp=URLpress+"get_periods_accounts";

    /**
     * 下一期
     */
    public static  String  Getxiayiqi=URLpress+"get_goods_next";

}
