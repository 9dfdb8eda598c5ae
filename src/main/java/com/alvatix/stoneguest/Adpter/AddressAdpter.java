/*
 * Lists a user's delivery addresses and runs the actions on them in a mode picked by id. When id
 * is null or "dizhi", tapping a row's marker sets the server-side default through Getresss(int),
 * which then reloads the whole list through Getresss(). Any other id is a choosing mode: the
 * marker only moves a local pick held in ps, and Getinfo later posts that pick together with id.
 * Deleting asks for confirmation, posts the removal, clears ps and has the hosting AddressActivity
 * reload. Every request carries the same signed parameters: a timestamp, the app key, a signature
 * computed from both, terminal "2" and the stored user id.
 */
package com.alvatix.stoneguest.Adpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.stoneguest.Activity.AddressActivity;
import com.alvatix.stoneguest.Activity.ShouhuodizhiActivity;
import com.alvatix.stoneguest.Dialog.MyDialog;
import com.alvatix.stoneguest.Dialog.MyDialogOnClick;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.DizhiPosin;
import com.alvatix.stoneguest.Utils.OneshoppHttp;
import com.alvatix.stoneguest.bean.AddressBean;
import com.alvatix.stoneguest.bean.SetmoreBean;
import com.alvatix.stoneguest.bean.TijiaoBean;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddressAdpter  extends  RecyclerView.Adapter<AddressAdpter.Myholdl> {
    /**
     * Held by reference, not copied; Getresss() and Update swap in a new list, while Addlist
     * appends to the current one.
     */
    List<AddressBean.ResultBean>list;
    Context context;
    /**
     * Mode switch read at bind time and click time: null or "dizhi" means managing defaults, and
     * anything else means choosing an address. Getinfo also sends it as the request's id.
     */
    String id;
    List<ImageView>imageViewList=new ArrayList<>();
    /**
     * Position of the marked row, or -1 when none; binding and marker clicks set it, and a
     * successful delete resets it.
     */
    int ps=-1;
    DizhiPosin dizhiPosin;

    public int getPs() {
        return ps;
    }

    public void setPs(int ps) {
        this.ps = ps;
    }

    /**
     * The context must be an Activity for the delete dialog and Getinfo, and an AddressActivity
     * for deledizhi's reload, since those paths cast it.
     */
    public AddressAdpter(List<AddressBean.ResultBean> list, Context context) {
        this.list = list;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public Myholdl onCreateViewHolder(ViewGroup parent, int viewType) {
                                  View v=LayoutInflater.from(context).inflate(R.layout.address_layout,parent,false);
               return new Myholdl(v);
    }

    /**
     * Listeners created here capture position as it was at bind time, so a click acts on that
     * index of list even if the rows have changed since.
     */
    @Override
    public void onBindViewHolder(final Myholdl holder, final int position) {
        holder.dizhi.setText(list.get(position).getAddress());
        holder.username.setText(list.get(position).getName());
        holder.userphone.setText(list.get(position).getPhone());
        // The click loop below sets every marker image held here, each row's image once, so the
        // tapped row's own image is the one that shows the selected marker.
        if (!imageViewList.contains(holder.type)) imageViewList.add(holder.type);
        // In managing mode the label reads as default address and the moren text is cleared; in
        // choosing mode this step leaves both views as they are.
        if (getId()==null||getId().equals("dizhi")){
            holder.xuanzdizhi.setText("默认地址");
            holder.moren.setText("");
        }
        // Type "1" is the server's default address. Its position goes into ps unless a row is
        // already marked there, so a rebind keeps the user's pick.
        if (list.get(position).getType().equals("1")){
            holder.type.setImageResource(R.mipmap.yesbrok);
            if (ps==-1) setPs(position);

        }else{
            holder.type.setImageResource(R.mipmap.hsebrok);
            holder.moren.setText("");
        }
        // When choosing, the marked row is the one in ps.
        if (ps!=-1&&getId()!=null&&!getId().equals("dizhi")) holder.type.setImageResource(position==ps?R.mipmap.yesbrok:R.mipmap.hsebrok);
        holder.type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Managing mode: the tap goes to the server, and the marker only changes once
                // Getresss() reloads the list and rebinds.
                if (id==null||id.equals("dizhi")){
                    Getresss(position);
                }else{
                    // Choosing mode: the pick is recorded and redrawn locally with no request. For
                    // example, tapping row 2 sets ps to 2, turns that row's marker on and every
                    // other collected marker off.
                    setPs(position);
                    for (int i=0;i<imageViewList.size();i++){
                        if (imageViewList.get(i)==holder.type){
                            imageViewList.get(i).setImageResource(R.mipmap.yesbrok);
                        }else{
                            imageViewList.get(i).setImageResource(R.mipmap.hsebrok);
                        }
                    }
                }

            }
        });
        holder.dele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts context to Activity for the dialog; deletion runs only from sureOnClick,
                // and cancelling does nothing.
                new MyDialog((Activity) context,MyDialog.DIALOG_TWOOPTION,"","您确定要删除该地址吗？",new MyDialogOnClick(){
                    @Override
                    public void sureOnClick(View v) {
                        deledizhi(position);
                    }

                    @Override
                    public void cancleOnClick(View v) {

                    }
                }).show();


            }
        });
        holder.bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen receives the address id as a string extra named "id".
                Intent intent=new Intent(context,ShouhuodizhiActivity.class);
                intent.putExtra("id",""+list.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    //设置默认地址
    public void Getresss(int tposin){
            // The signature is derived from this timestamp and app key, so all three come from the
            // same call and are sent together.
            String timestamp= AppUtils.time();
            String appkey=AppUtils.key_app();
            String mds=AppUtils.signature(timestamp,appkey);
            OkHttpUtils.post().url(OneshoppHttp.Setmoren)
                    .addParams("key_app",appkey)
                    .addParams("signature",mds)
                    .addParams("timestamp",timestamp)
                    .addParams("terminal","2")
                    .addParams("uid", MySharedPreference.get("userid","",context.getApplicationContext()))
                    .addParams("id",list.get(tposin).getId())
                    .addParams("type","1")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network or HTTP failure only shows a busy toast; list and ps stay
                    // unchanged.
                    Toast.makeText(context,"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                           Gson gson=new Gson();
                    System.out.println("23333"+response);
                           SetmoreBean setmoreBean=gson.fromJson(response,SetmoreBean.class);
                    if (Integer.valueOf(setmoreBean.getStatus())==0){
                        Toast.makeText(context,"修改成功",Toast.LENGTH_LONG).show();
                        Getresss();
                      }else{
                        Toast.makeText(context,""+setmoreBean.getMessage(),Toast.LENGTH_LONG).show();
                    }
                }
            });
    }
   //更新数据
   public  void Getresss(){
       String timestamp= AppUtils.time();
       String appkey=AppUtils.key_app();
       String mds=AppUtils.signature(timestamp,appkey);
       OkHttpUtils.post().url(OneshoppHttp.Getresses)
               .addParams("key_app",appkey)
               .addParams("signature",mds)
               .addParams("timestamp",timestamp)
               .addParams("terminal","2")
               .addParams("uid", MySharedPreference.get("userid","",context.getApplicationContext()))
               .build().execute(new StringCallback() {
           @Override
           public void onError(Call call, Exception e, int id) {
               Toast.makeText(context,"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
           }

           @Override
           public void onResponse(String response, int id) {
               Gson gson=new Gson();
               AddressBean addressBean=gson.fromJson(response,AddressBean.class);
               if (Integer.valueOf(addressBean.getStatus())==0){
                   list=addressBean.getResult();
                   notifyDataSetChanged();
               }else{
                   Toast.makeText(context,""+addressBean.getMessage(),Toast.LENGTH_LONG).show();
               }
           }
       });

    }

    /**
     * Holds one row's views; type is the marker image that imageViewList collects.
     */
    public   class Myholdl extends RecyclerView.ViewHolder{
    TextView dizhi,username,userphone,dele,bianji,xuanzdizhi,moren;
    ImageView type;
    CardView card;
    public Myholdl(View itemView) {
        super(itemView);
        dizhi= (TextView) itemView.findViewById(R.id.dizhi);
        username= (TextView) itemView.findViewById(R.id.textView5);
        userphone= (TextView) itemView.findViewById(R.id.phone);
        type= (ImageView) itemView.findViewById(R.id.type);
        dele= (TextView) itemView.findViewById(R.id.dele);
        bianji= (TextView) itemView.findViewById(R.id.bianji);
        xuanzdizhi= (TextView) itemView.findViewById(R.id.xuanzdizhi);
        moren= (TextView) itemView.findViewById(R.id.moren);
        card= (CardView) itemView.findViewById(R.id.card);
    }
}


   /**
    * Deletes the address at posin. On status 0 it does not refresh list itself but calls
    * AddressActivity.Getresss(), so context must be that activity.
    */
   public void deledizhi(int posin){
           String timestamp= AppUtils.time();
           String appkey=AppUtils.key_app();
           String mds=AppUtils.signature(timestamp,appkey);
           OkHttpUtils.post().url(OneshoppHttp.Deledizhi)
                   .addParams("key_app",appkey)
                   .addParams("id",list.get(posin).getId())
                   .addParams("signature",mds)
                   .addParams("timestamp",timestamp)
                   .addParams("terminal","2")
                   .addParams("uid", MySharedPreference.get("userid","",context.getApplicationContext()))
                   .build().execute(new StringCallback() {
               @Override
               public void onError(Call call, Exception e, int id) {
                   Toast.makeText(context,"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
               }

               @Override
               public void onResponse(String response, int id) {
                       Gson gson=new Gson();
                   AddressBean addressBean=gson.fromJson(response,AddressBean.class);
                   if (Integer.valueOf(addressBean.getStatus())==0){
                       Toast.makeText(context,"删除成功",Toast.LENGTH_LONG).show();
                       // The screen reloads its own copy too, which its confirm button reads by
                       // position; a pick made before the rows moved no longer holds.
                       setPs(-1);
                                 ((AddressActivity) context).Getresss();
                   }else{
                       Toast.makeText(context,""+addressBean.getMessage(),Toast.LENGTH_LONG).show();
                   }
               }
           });
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Appends in place to the list already held, which is the same object the caller passed in or
     * the one a reload returned.
     */
    public void Addlist(List<AddressBean.ResultBean>addlist){
        this.list.addAll(addlist);
        notifyDataSetChanged();
    }
    /**
     * Replaces the held list with ulist without resetting ps.
     */
    public void Update(List<AddressBean.ResultBean>ulist){
        this.list=ulist;
        notifyDataSetChanged();
    }

    /**
     * Submits the address at possin as the choice for the record named by id, sent as addressid
     * and id. Unlike the other calls, success is read from result.status equal to 1. On success
     * the screen closes through onBackPressed before the toast shows.
     */
    public void Getinfo(int possin){
        String timestamp= AppUtils.time();
        String appkey=AppUtils.key_app();
        String mds=AppUtils.signature(timestamp,appkey);
        OkHttpUtils.post().url(OneshoppHttp.Setdizhi)
                .addParams("addressid",""+list.get(possin).getId())
                .addParams("id",getId())
                .addParams("key_app",appkey)
                .addParams("signature",mds)
                .addParams("timestamp",timestamp)
                .addParams("terminal","2")
                .addParams("uid", MySharedPreference.get("userid","",context.getApplicationContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context,"服务器繁忙，请稍后再试！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson=new Gson();
                TijiaoBean tijiaoBean=gson.fromJson(response,TijiaoBean.class);
                // The cast requires the adapter's context to be an Activity.
                Activity activity= (Activity) context;
                if (Integer.valueOf(tijiaoBean.getResult().getStatus())==1){
                activity.onBackPressed();
                    Toast.makeText(context,"提交收货地址成功",Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(context,""+tijiaoBean.getMessage(),Toast.LENGTH_LONG).show();
                }
            }
        });



    }




}
