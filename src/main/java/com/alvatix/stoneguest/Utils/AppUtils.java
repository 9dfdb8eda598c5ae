/*
 * Static helpers shared across screens: classify the active network, convert between dp and
 * pixels, start activities with string extras, build the second-count timestamp, key and MD5 hex
 * signature for requests, check a server reply's status field, and keep a registry of open
 * activities. The timestamp and key both read the current-second clock separately, so the
 * signature input depends on calling them close together. AddActivity fills a tag map and a list
 * together, and the two finish methods each read from one of them.
 */
package com.alvatix.stoneguest.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.stoneguest.bean.IsUtislsBean;
import com.alvatix.stoneguest.ui.MyApplication;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
    /**获取手机当前网络类型
     * -1 => 无网络
     * 1 => wifi
     * 2 => 移动网络
     * 3 => 移动网络 (cmnet)
     * @param context
     * @return
     */
    public static int getAPNType(Context context)
    {
        // Stays -1 when there is no active network and also for connected types other than mobile
        // and Wi-Fi, since only those two branches change it.
        int netType = -1;
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = networkInfo.getExtraInfo();
            // The APN name is lowercased before comparing, so "CMNET" also gives 3; a null extra
            // info falls back to plain mobile, 2.
            if (extraInfo != null && extraInfo.toLowerCase().equals("cmnet")) {
                netType = 3;
            } else {
                netType = 2;
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        }
        return netType;
    }
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: 11 dp at density 1.5
        // is 16.5, plus 0.5 is 17.0, cast to 17.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 25 px at density 1.5 is 16.67, plus 0.5 is 17.17, which casts
        // to 17 dp.
        return (int) (pxValue / scale + 0.5f);
    }
    /**
     * intent 页面的跳转
     */
    public  static void StartintentActivity(Context context, Class classtype){
        Intent intent=new Intent(context,classtype);
        context.startActivity(intent);
        // The cast runs after the launch has been requested, so a context that is not an Activity
        // throws ClassCastException only after startActivity has run.
        Activity activity=(Activity)context;

    }
    /**
     * intent 页面的跳转 并指定跳转tab页
     */
    public  static void StartintendexActivity(Context context, Class classtype,int dex){
        Intent intent=new Intent(context,classtype);
        // The tab index travels as a String extra under "index" (3 becomes "3"), so the target
        // screen must read it as a string, not an int.
        intent.putExtra("index",""+dex);
        context.startActivity(intent);

    }
    /**
     * intent 页面的跳转 并传递id
     */
    public  static void StartintendexActivitys(Context context, Class classtype,String id){
        Intent intent=new Intent(context,classtype);
        // String concatenation turns a null id into the text "null" rather than leaving the extra
        // absent; the overloads below do the same for url and hid.
        intent.putExtra("id",""+id);
        context.startActivity(intent);

    }
    public  static void StartintendexActivitys(Context context, Class classtype,String id,String url){
        Intent intent=new Intent(context,classtype);
        intent.putExtra("id",""+id);
        intent.putExtra("url",""+url);
        context.startActivity(intent);

    }
    public  static void StartintendexActivitys(Context context, Class classtype,String id,String url,String hid){
        Intent intent=new Intent(context,classtype);
        intent.putExtra("id",""+id);
        intent.putExtra("url",""+url);
        intent.putExtra("hid",""+hid);
        context.startActivity(intent);

    }

    /**
     * * 获取时间戳
     * @param
     * @return
     */
    public static String time(){
        // Whole seconds since the epoch as decimal text; integer division drops the milliseconds,
        // so 12345678 ms gives "12345".
        return System.currentTimeMillis()/1000+"";

    }
    /**
     * * 获取签名
     * @param time
     * @return
     */
    public static String signature(String time,  String key_app){
        String secret="YOUR_SIGNING_SECRET";
        // Digest input is key, then the secret, then the timestamp, joined with no separator;
        // changing this order changes the resulting hex string.
        String md5string= key_app+secret+ time;
        StringBuffer hexValue = new StringBuffer();
        try{
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] byteArray = md5string.getBytes("UTF-8");
            byte[] md5Bytes = md5.digest(byteArray);
            for (int i = 0; i < md5Bytes.length; i++) {
                // Masking with 0xff turns the signed byte into 0..255, and values under 16 get a
                // leading zero so each byte is exactly two hex digits: byte 10 gives "0a", byte -1
                // gives "ff".
                int val = ((int) md5Bytes[i]) & 0xff;
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }

        }catch (NoSuchAlgorithmException e){
            e.printStackTrace();
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        // Both exceptions can only occur before the loop, so when one is caught the returned
        // string is empty instead of 32 hex characters.
        return hexValue.toString();



    }
    /**
     * * 获取key
     * @param
     * @return
     */
 public static String key_app(){
        // Reads the same clock as time(), so 12345 seconds gives "12345stk"; a pair of calls that
        // straddles a second boundary can disagree by one.
        return System.currentTimeMillis()/1000+"stk";

    }

    /**
     * 获取GSon
     * @return
     */
    public static Gson gson(){
        return new Gson();
    }

    /**
     * 设置listview  不刷新
     * @param recyclerView
     */
    public  static void setnoshuax(PullLoadMoreRecyclerView recyclerView){

        recyclerView.setPullRefreshEnable(false);
        recyclerView.setPushRefreshEnable(false);
    }

    /**
     * 判断返回json 的status 状态 是否为 0
     * @param res
     * @param context
     * @return
     */
    public static boolean Isjson(String res,Context context){
        boolean success;
        Gson gson=new Gson();
        IsUtislsBean utislsBean=gson.fromJson(res,IsUtislsBean.class);
            // Status is compared as exact text, so only "0" counts as success; any other value
            // shows the server message as a long toast.
            if (utislsBean.getStatus().equals("0")){
               success=true;
            }else {
                Toast.makeText(context,utislsBean.getMessage()+"",Toast.LENGTH_LONG).show();
                success=false;
            }

        return success;
    }

    public static boolean Isjsonnull(String res,Context context){
        boolean success=false;
        JSONObject json= null;
        try {
            json = new JSONObject(res);
        // Both keys are read before the status check, so a reply missing "message" throws
        // JSONException and returns false even when status is 0.
        String status = json.getString("status");
            String message = json.getString("message");
            // Status is parsed as an integer here, so "0" and "00" both succeed; a non-numeric
            // status throws NumberFormatException, which the catch below does not cover.
            if (Integer.valueOf(status)==0 ){
                success=true;
            }else {
                // The toast is shown through the application instance rather than the context
                // argument.
                Toast.makeText(MyApplication.getInstance(),message,Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Tag to activity; registering a second activity under an existing tag replaces the map entry
     * while the list keeps both.
     */
    public static Map<String, Activity> activitiesByTag=new HashMap<>();
    public static List<Activity> actylist=new ArrayList<>();

    public static void AddActivity(Activity activity,String Tag){
        activitiesByTag.put(Tag, activity);
        actylist.add(activity);
    }

    /**
     * Finishes every activity ever added; entries stay in both collections afterwards, so a later
     * call finishes them again.
     */
    public static void DeleActivty(){
        for (int i=0;i<actylist.size();i++){
           actylist.get(i).finish();
        }
    }

    public static void DexdeleActivty(String...tag){
        for(String s:tag){
            // Each tag must have been registered through AddActivity; an unknown tag makes get
            // return null.
            activitiesByTag.get(s).finish();
        }
    }


}
