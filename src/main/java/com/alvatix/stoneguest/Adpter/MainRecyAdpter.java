/*
 * Feeds a home-screen RecyclerView with one header row followed by rows that each show up to two
 * products from list. Position 0 binds banner images built from restltbelist and wires the
 * shortcut buttons. Every later position p reads list entries 2p-1 and 2p, or only 2p-1 on the
 * last row when the list size is even. Clicks on shortcuts and product cards all come back to
 * onClick, which uses the view id and the product id stored in each card's tag. Banner clicks go
 * through inter, which picks a destination from the banner's url_type. The host context must be an
 * Activity, because binding and several click handlers cast it.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvatix.stoneguest.Activity.GoodshoppActivity;
import com.alvatix.stoneguest.Activity.GraphicstrategyActivity;
import com.alvatix.stoneguest.Activity.LatestActivity;
import com.alvatix.stoneguest.Activity.MysnatchActivity;
import com.alvatix.stoneguest.Activity.ShaidanActivity;
import com.alvatix.stoneguest.Activity.ShaidanItemActivity;
import com.alvatix.stoneguest.Activity.ShoppdetailsActivity;
import com.alvatix.stoneguest.Activity.ShopptypeActivity;
import com.alvatix.stoneguest.Activity.TopupActivity;
import com.alvatix.stoneguest.Dialog.MyDialog;
import com.alvatix.stoneguest.Dialog.MyDialogOnClick;
import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.AppUtils;
import com.alvatix.stoneguest.Utils.GlideImageLoader;
import com.alvatix.stoneguest.bean.Bannerbean;
import com.alvatix.stoneguest.bean.IntentEvent;
import com.alvatix.stoneguest.bean.YouxuanBean;
import com.alvatix.stoneguest.ui.PullViewPage;
import com.alvatix.stoneguest.ui.activity.MainActivity;
import com.alvatix.stoneguest.ui.activity.home.LuckyTurntableActivity;
import com.alvatix.stoneguest.ui.activity.home.ShareActivity;
import com.alvatix.stoneguest.ui.activity.home.WebActivity;
import com.alvatix.stoneguest.ui.activity.investment.InvestmentDetailActivity;
import com.alvatix.stoneguest.ui.activity.loan.LoanDetailActivity;
import com.alvatix.stoneguest.ui.activity.more.AnnouncementDetailActivity;
import com.alvatix.stoneguest.util.MySharedPreference;
import com.alvatix.stoneguest.util.Tools;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * One listener instance serves every header button and every product card; onClick tells them
 * apart by view id.
 */
public class MainRecyAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * View-type codes: 1 marks the header at position 0 and 2 marks every product row.
     * onCreateViewHolder inflates a layout only for these two values.
     */
    int ADD_head = 1;
    int QDD = 2;
    /**
     * Reusable buffer of banner image URLs, cleared and refilled from restltbelist each time the
     * header is bound.
     */
    List<String> images = new ArrayList<>();
    /**
     * Product entries, replaced wholesale by addlist; its size fixes the row count.
     */
    List<YouxuanBean.ResultBean> list;
    Context context;
    /**
     * Holds the most recently inflated row view; each onCreateViewHolder call overwrites it.
     */
    View view;
    /**
     * Banner entries, null until setRestltbelist is called. While null, the header shows no banner
     * images and sets no banner click handler.
     */
    List<Bannerbean.ResultBean> restltbelist;

    /**
     * Keeps the caller's list by reference. The context is later cast to Activity, so it has to be
     * one.
     */
    public MainRecyAdpter(List<YouxuanBean.ResultBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header (ADD_head); every other position is a product row (QDD).
        return position == 0 ? ADD_head : ((position != 0) ? QDD : 0);
    }

    public List<Bannerbean.ResultBean> getRestltbelist() {
        return restltbelist;
    }

    /**
     * Stores the banner data and rebinds all rows so the header picks up the new images.
     */
    public void setRestltbelist(List<Bannerbean.ResultBean> restltbelist) {
        this.restltbelist = restltbelist;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two codes; getItemViewType produces only
        // those two.
        RecyclerView.ViewHolder holder = null;
        if (viewType == ADD_head) {
            view = LayoutInflater.from(context).inflate(R.layout.addhead_layout, parent, false);
            holder = new Myadd(view);
        } else if (viewType == QDD) {
            view = LayoutInflater.from(context).inflate(R.layout.main_item_layout, parent, false);
            holder = new Myhodle(view);
        }
        return holder;
    }

    /**
     * The holder casts below rely on getItemViewType handing out Myadd only at position 0 and
     * Myhodle everywhere else.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        System.out.println("size=" + list.size());
        System.out.println("pos+" + position);
        if (position == 0) {
            // Banner setup is skipped until banner data arrives, but the shortcut listeners below
            // are attached either way.
            if (restltbelist != null) {
                // Clearing first keeps images equal to the current banner list, so it does not
                // grow on every rebind.
                images.clear();
                for (int i = 0; i < getRestltbelist().size(); i++) {
                    images.add(getRestltbelist().get(i).getImage());
                }
                ((Myadd) holder).banner.setImageLoader(new GlideImageLoader());
                ((Myadd) holder).banner.setImages(images);
                ((Myadd) holder).banner.start();
                ((Myadd) holder).banner.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The click position is reduced by one to index restltbelist, and url_type
                        // must parse as an integer or parseInt throws NumberFormatException. For
                        // example, a click reported at 1 with url_type "3" calls inter(3, 0),
                        // which opens LoanDetailActivity with entry 0's url as id.
                        inter(Integer.parseInt(restltbelist.get(position - 1).getUrl_type()), position - 1);
                    }
                });
            }
            ((Myadd) holder).shopptype.setOnClickListener(this);
            ((Myadd) holder).zuixin.setOnClickListener(this);
            ((Myadd) holder).shaidan.setOnClickListener(this);
            ((Myadd) holder).chongzhi.setOnClickListener(this);
            ((Myadd) holder).myduo.setOnClickListener(this);
            ((Myadd) holder).tuwen.setOnClickListener(this);
            ((Myadd) holder).shitoubi.setOnClickListener(this);

        } else {
            // The image with id "you" is visible only on the first product row.
            if (position == 1) {
                ((Myhodle) holder).imgag.setVisibility(View.VISIBLE);
            } else {
                ((Myhodle) holder).imgag.setVisibility(View.GONE);
            }
            // Any Context that is not an Activity makes this cast throw ClassCastException.
            Activity activity = (Activity) context;

            // Detects the half-filled last row by comparing position with half the list size, both
            // formatted as two-decimal strings. With 4 items, half is 2.0, so row 2 formats equal
            // to it and shows only entry 3. With 5 items, half is 2.5, which no integer position
            // matches, so every row is full.
            float num = list.size() / 2f;
            DecimalFormat df = new DecimalFormat("0.00");
            String listsize = df.format(num);
            String ps = df.format(position);
            if (ps.equals(listsize) && list.size() - 1 != 0) {
                // Fills only the left card, from entry 2p-1. The right card is made INVISIBLE
                // rather than GONE, so it still occupies its space in the layout. Partake is
                // turned into a string and parsed, so it must be an integer string or
                // Integer.valueOf throws NumberFormatException.
                Tools.ImageLoaderShow(activity, String.valueOf(list.get(((position * 2) - 1)).getImage()), ((Myhodle) holder).imgag1);
                ((Myhodle) holder).shengy1.setText("" + list.get(((position * 2) - 1)).getRemainder());
                ((Myhodle) holder).title1.setText("" + list.get(((position * 2) - 1)).getTitle());
                ((Myhodle) holder).perg1.setMax(Integer.valueOf(list.get(((position * 2) - 1)).getCount()));
                ((Myhodle) holder).perg1.setProgress(Integer.valueOf("" + list.get(((position * 2) - 1)).getPartake()));
                ((Myhodle) holder).cany1.setText("" + list.get(((position * 2) - 1)).getPartake());
                ((Myhodle) holder).card.setVisibility(View.INVISIBLE);
                ((Myhodle) holder).linecard1.setTag("" + list.get(((position * 2) - 1)).getId());
                ((Myhodle) holder).linecard1.setOnClickListener(this);

            } else {
                ((Myhodle) holder).linecard1.setOnClickListener(this);
                ((Myhodle) holder).linecard2.setOnClickListener(this);
                // Full row: row p shows entry 2p-1 on the left and entry 2p on the right, so row 1
                // shows entries 1 and 2 and row 2 shows entries 3 and 4. The card and both
                // linecards are set VISIBLE again at the end, because a recycled holder may come
                // from a half-filled row where the card was hidden.
                Tools.ImageLoaderShow(activity, String.valueOf(list.get(((position * 2) - 1)).getImage()), ((Myhodle) holder).imgag1);
                ((Myhodle) holder).shengy1.setText("" + list.get(((position * 2) - 1)).getRemainder());
                ((Myhodle) holder).title1.setText("" + list.get(((position * 2) - 1)).getTitle());
                ((Myhodle) holder).perg1.setMax(Integer.valueOf(list.get(((position * 2) - 1)).getCount()));
                ((Myhodle) holder).cany1.setText("" + list.get(((position * 2) - 1)).getPartake());
                ((Myhodle) holder).perg1.setProgress(Integer.valueOf("" + list.get(((position * 2) - 1)).getPartake()));
                // Right card from entry 2p. For the last row of a 5-item list (row 2) this is
                // entry 4, the final index.
                Tools.ImageLoaderShow(activity, String.valueOf(list.get(((position * 2))).getImage()), ((Myhodle) holder).image2);
                ((Myhodle) holder).shengy2.setText("" + list.get(((position * 2))).getRemainder());
                ((Myhodle) holder).title2.setText("" + list.get(((position * 2))).getTitle());
                ((Myhodle) holder).perg2.setMax(Integer.valueOf(list.get(((position * 2))).getCount()));
                ((Myhodle) holder).cany2.setText("" + list.get(((position * 2))).getPartake());
                ((Myhodle) holder).perg2.setProgress(Integer.valueOf("" + list.get(((position * 2))).getPartake()));

                ((Myhodle) holder).linecard1.setTag("" + list.get(((position * 2) - 1)).getId());
                ((Myhodle) holder).linecard2.setTag("" + list.get(((position * 2))).getId());
                ((Myhodle) holder).linecard1.setVisibility(View.VISIBLE);
                ((Myhodle) holder).linecard2.setVisibility(View.VISIBLE);
                ((Myhodle) holder).card.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * One header row plus one row per two entries, rounded down. Both 4 and 5 entries give 3 rows;
     * with 4, row 2 holds a single item. An empty list gives only the header.
     */
    @Override
    public int getItemCount() {//addhead
        return list.size() / 2 + 1;
    }

    /**
     * Dispatches on the clicked view's id; ids not listed here do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // When the stored userid reads as empty, a two-option dialog is shown. Its confirm
            // button opens MainActivity with id "1" and finishes the current activity, and its
            // cancel does nothing. Otherwise an IntentEvent(1) is posted on the default EventBus,
            // and then the host activity handles a back press.
            case R.id.shitoubi:
                Activity activityss = (Activity) context;
                if (MySharedPreference.get("userid", "", context.getApplicationContext()).equals("")) {
                    new MyDialog(activityss, MyDialog.DIALOG_TWOOPTION, "", "请先登录", new MyDialogOnClick() {
                        @Override
                        public void sureOnClick(View view) {
                            Intent intentss = new Intent(context, MainActivity.class);
                            intentss.putExtra("id", "1");
                            context.startActivity(intentss);
                            activityss.finish();
                        }

                        @Override
                        public void cancleOnClick(View view) {

                        }
                    }).show();
                } else {
                    EventBus.getDefault().post(new IntentEvent(1));
                    activityss.onBackPressed();
                }

                break;
            // Same userid check and dialog as above; with a userid present it opens TopupActivity.
            case R.id.chongzhi:
                Activity activitys = (Activity) context;
                if (MySharedPreference.get("userid", "", context.getApplicationContext()).equals("")) {
                    new MyDialog(activitys, MyDialog.DIALOG_TWOOPTION, "", "请先登录", new MyDialogOnClick() {
                        @Override
                        public void sureOnClick(View view) {
                            Intent intents = new Intent(context, MainActivity.class);
                            intents.putExtra("id", "1");
                            context.startActivity(intents);
                            activitys.finish();
                        }

                        @Override
                        public void cancleOnClick(View view) {

                        }
                    }).show();
                } else {
                    AppUtils.StartintentActivity(context, TopupActivity.class);
                }


                break;
            // Same check again, opening MysnatchActivity when a userid is present.
            case R.id.myduo:
                Activity activity = (Activity) context;
                if (MySharedPreference.get("userid", "", context.getApplicationContext()).equals("")) {
                    new MyDialog(activity, MyDialog.DIALOG_TWOOPTION, "", "请先登录", new MyDialogOnClick() {
                        @Override
                        public void sureOnClick(View view) {
                            Intent intentst = new Intent(context, MainActivity.class);
                            intentst.putExtra("id", "1");
                            context.startActivity(intentst);
                            activity.finish();
                        }

                        @Override
                        public void cancleOnClick(View view) {

                        }
                    }).show();
                } else {
                    AppUtils.StartintentActivity(context, MysnatchActivity.class);
                }
                break;
            case R.id.shopptype:
                AppUtils.StartintentActivity(context, ShopptypeActivity.class);
                break;
            case R.id.zuixin:
                AppUtils.StartintentActivity(context, LatestActivity.class);
                break;
            // Opens ShaidanActivity with type "2", the same extra that inter's case 8 sends.
            case R.id.shaidan:
                Intent intent = new Intent(context, ShaidanActivity.class);
                intent.putExtra("type", "2");
                context.startActivity(intent);
                break;
            case R.id.tuwen:
                AppUtils.StartintentActivity(context, GraphicstrategyActivity.class);
                break;
            // Both product cards read the product id string that onBindViewHolder stored in their
            // tag, then open ShoppdetailsActivity with it and "3".
            case R.id.linecard1:
                AppUtils.StartintendexActivitys(context, ShoppdetailsActivity.class, "" + view.getTag(), "3");
                break;
            case R.id.linecard2:
                AppUtils.StartintendexActivitys(context, ShoppdetailsActivity.class, "" + view.getTag(), "3");
                break;
            default:
                break;
        }
    }

    /**
     * Opens the destination chosen by index (the banner's url_type), using restltbelist entry brek
     * for any url or title it passes. Case 0 opens a web page; 3, 4 and 5 pass the url as id; 9
     * passes it as shareid; 13 opens a product detail with it. The value 6 and anything outside 0
     * to 14 match no case, so nothing opens.
     */
    public void inter(int index, int brek) {
        // One Intent is built and only started inside a matching case; cases 13 and 14 go through
        // AppUtils instead and leave it unused.
        Intent intent = new Intent();
        switch (index) {
            case 0:
                intent.setClass(context, WebActivity.class);
                intent.putExtra("title", getRestltbelist().get(brek).getUrl_title());
                intent.putExtra("url", getRestltbelist().get(brek).getUrl());
                context.startActivity(intent);
                break;
            case 1:
                intent.setClass(context, ShareActivity.class);
                context.startActivity(intent);
                break;
            case 2:
                intent.setClass(context, LuckyTurntableActivity.class);
                context.startActivity(intent);
                break;
            case 3:
                intent.setClass(context, LoanDetailActivity.class);
                intent.putExtra("id", getRestltbelist().get(brek).getUrl());
                context.startActivity(intent);
                break;
            case 4:
                intent.setClass(context, InvestmentDetailActivity.class);
                intent.putExtra("id", getRestltbelist().get(brek).getUrl());
                context.startActivity(intent);
                break;
            case 5:
                intent.setClass(context, AnnouncementDetailActivity.class);
                intent.putExtra("id", getRestltbelist().get(brek).getUrl());
                context.startActivity(intent);
                break;
            case 7:
                intent.setClass(context, GraphicstrategyActivity.class);
                context.startActivity(intent);
                break;
            case 8:
                intent.setClass(context, ShaidanActivity.class);
                intent.putExtra("type", "2");
                context.startActivity(intent);
                break;
            case 9:
                intent.setClass(context, ShaidanItemActivity.class);
                intent.putExtra("shareid", getRestltbelist().get(brek).getUrl());
                intent.putExtra("type", "2");
                context.startActivity(intent);
                break;
            case 10:
                intent.setClass(context, LatestActivity.class);
                context.startActivity(intent);
                break;
            case 11:
                intent.setClass(context, LatestActivity.class);
                intent.putExtra("type", "2");
                context.startActivity(intent);
                break;
            case 12:
                intent.setClass(context, LatestActivity.class);
                intent.putExtra("type", "2");
                context.startActivity(intent);
                break;
            case 13:
                AppUtils.StartintendexActivitys(context, ShoppdetailsActivity.class, "" + getRestltbelist().get(brek).getUrl(), "3");
                break;
            case 14:
                // Opens GoodshoppActivity with fixed arguments instead of data from the banner
                // entry.
                AppUtils.StartintendexActivitys(context, GoodshoppActivity.class, "you", "优选商品");
                break;
        }
    }

    /**
     * Holds the views of one two-product row; fields ending in 2 belong to the right-hand product,
     * and card is the view hidden on a half-filled row.
     */
    public class Myhodle extends RecyclerView.ViewHolder {


        LinearLayout linecard1;
        LinearLayout linecard2;
        ImageView imgag;
        ImageView imgag1;
        TextView title1;
        TextView cany1;
        TextView shengy1;
        ProgressBar perg1;
        ImageView image2;
        TextView title2;
        ProgressBar perg2;
        TextView cany2;
        TextView shengy2;
        LinearLayout line2;
        CardView card;


        public Myhodle(View itemView) {
            super(itemView);

            linecard1 = (LinearLayout) itemView.findViewById(R.id.linecard1);
            linecard2 = (LinearLayout) itemView.findViewById(R.id.linecard2);
            imgag = (ImageView) itemView.findViewById(R.id.you);
            imgag1 = (ImageView) itemView.findViewById(R.id.imgs);
            title1 = (TextView) itemView.findViewById(R.id.title);
            cany1 = (TextView) itemView.findViewById(R.id.cany);
            shengy1 = (TextView) itemView.findViewById(R.id.shengy);
            perg1 = (ProgressBar) itemView.findViewById(R.id.perg);
            image2 = (ImageView) itemView.findViewById(R.id.imgs2);
            title2 = (TextView) itemView.findViewById(R.id.title2);
            perg2 = (ProgressBar) itemView.findViewById(R.id.page2);
            cany2 = (TextView) itemView.findViewById(R.id.cany2);
            shengy2 = (TextView) itemView.findViewById(R.id.shney2);
            line2 = (LinearLayout) itemView.findViewById(R.id.line2);
            card = (CardView) itemView.findViewById(R.id.card);
        }
    }

    /**
     * Replaces the product list outright, keeping the caller's list by reference rather than
     * copying it, and rebinds every row, header included.
     */
    public void addlist(List<YouxuanBean.ResultBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * Holds the header's banner and the seven shortcut buttons, all found by id in addhead_layout;
     * every shortcut is routed to the adapter's onClick.
     */
    public class Myadd extends RecyclerView.ViewHolder {
        Banner banner;
        PullViewPage pullViewPage;
        LinearLayout shopptype;
        LinearLayout zuixin;
        LinearLayout shaidan;
        LinearLayout chongzhi;
        LinearLayout myduo;
        LinearLayout tuwen;
        LinearLayout shitoubi;

        public Myadd(View itemView) {
            super(itemView);
            banner = (Banner) itemView.findViewById(R.id.banner);
            shopptype = (LinearLayout) itemView.findViewById(R.id.shopptype);
            zuixin = (LinearLayout) itemView.findViewById(R.id.zuixin);
            shaidan = (LinearLayout) itemView.findViewById(R.id.shaidan);
            chongzhi = (LinearLayout) itemView.findViewById(R.id.chongzhi);
            myduo = (LinearLayout) itemView.findViewById(R.id.myduo);
            tuwen = (LinearLayout) itemView.findViewById(R.id.tuwen);
            shitoubi = (LinearLayout) itemView.findViewById(R.id.shitoubi);
        }
    }
}
