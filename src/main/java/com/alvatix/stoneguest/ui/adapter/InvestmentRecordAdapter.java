/*
 * Binds a list of record beans to list rows, reusing inflated rows through a view holder kept in
 * each row's tag. Two values fixed at construction shape every row alike: type picks the
 * investment, loan or withdrawal labels, and state picks the approved, pending or failed styling.
 * Each getView call first fills the row from the bean at its position, then applies the type and
 * state branch, which in the failed case overwrites the amount line with the bean's remark.
 * Approved investment rows get a tappable icon that passes the record's id to the Dialoginfo given
 * through setDialoginfo.
 */
package com.alvatix.stoneguest.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.Utils.Dialoginfo;
import com.alvatix.stoneguest.ui.Bean.InvestmentRecordBean;

import java.util.List;

public class InvestmentRecordAdapter extends BaseAdapter {
    private Activity activity;
    private List<InvestmentRecordBean> datalist;
    /**
     * Chooses the label set in getView: 1 investment, 2 loan, 3 withdrawal; any other value leaves
     * the labels as the layout or an earlier bind left them.
     */
    private int type;
    /**
     * Must be set through setDialoginfo before an icon in an approved investment row is tapped,
     * because the click handler calls it directly.
     */
    private Dialoginfo dialoginfo;
    /**
     * Chooses the status styling for all rows at once: 1 approved, 0 pending, any other value
     * failed; it comes from the constructor, not from the beans.
     */
    private int state;

    RelativeLayout relativeLayout;

    public void setDialoginfo(Dialoginfo dialoginfo) {
        this.dialoginfo = dialoginfo;
    }


    public InvestmentRecordAdapter(Activity activity, int type, int state, List<InvestmentRecordBean> datalist) {
        this.activity = activity;
        this.datalist = datalist;
        this.type = type;
        this.state = state;
    }

    public InvestmentRecordAdapter(Activity activity, int type, int state, List<InvestmentRecordBean> datalist, RelativeLayout relativeLayou) {
        this.activity = activity;
        this.datalist = datalist;
        this.type = type;
        this.state = state;
        this.relativeLayout = relativeLayou;
    }


    @Override
    public int getCount() {
        // Row count follows the list directly, so the list must be non-null, and changes to it
        // appear only after notifyDataSetChanged.
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the bean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        // Child views are looked up only when a row is first inflated; a recycled row brings its
        // holder back from the tag, so every field below must be set again on each bind.
        if (convertView == null) {
            holdView = new HoldView();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_investment_record, null);
            holdView.tv_platformname = (TextView) convertView.findViewById(R.id.tv_platformname);
            holdView.tv_investmentfee = (TextView) convertView.findViewById(R.id.tv_investmentfee);
            holdView.tv_rebatetime = (TextView) convertView.findViewById(R.id.tv_rebatetime);
            holdView.tv_tou_fee = (TextView) convertView.findViewById(R.id.tv_tou_fee);
            holdView.tv_fan_fee = (TextView) convertView.findViewById(R.id.tv_fan_fee);
            holdView.tv_tou_time = (TextView) convertView.findViewById(R.id.tv_tou_time);


            holdView.tv_platformstau = (TextView) convertView.findViewById(R.id.tv_platformstau);

            holdView.tv_rebategold = (TextView) convertView.findViewById(R.id.tv_rebategold);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }
        holdView.tv_platformname.setText(datalist.get(position).getProject());
        holdView.tv_investmentfee.setText(datalist.get(position).getMoney());


        // The amount line shows only when stb is non-empty. For example, stb "8" shows
        // "+8石头币", or "-8石头币" when type is 3.
        if (!"".equals(datalist.get(position).getStb())) {
            if (type == 3)
                holdView.tv_rebategold.setText("-" + datalist.get(position).getStb() + "石头币");
            else
                holdView.tv_rebategold.setText("+" + datalist.get(position).getStb() + "石头币");
        } else {
            holdView.tv_rebategold.setText("");
        }
        holdView.tv_rebatetime.setText(datalist.get(position).getTime());

        // Both views are made visible on every bind, so a reused row starts from a known
        // visibility before the branches below.
        holdView.tv_fan_fee.setVisibility(View.VISIBLE);
        holdView.tv_rebategold.setVisibility(View.VISIBLE);
        if (type == 1) {
            holdView.tv_tou_fee.setText("投资金额");
            holdView.tv_fan_fee.setText("返利金额");
            holdView.tv_tou_time.setText("投资时间");

            if (state == 1) {//代表审核通过
                // The icon is looked up on each approved bind, not when the holder is built, and
                // is then kept in the holder.
                holdView.hongbao = (ImageView) convertView.findViewById(R.id.honhbao);
                // redstatus must be a decimal integer string, or parseInt throws
                // NumberFormatException; a value other than 0 or 1 leaves the icon's visibility as
                // it was, which on a recycled row is whatever the previous item set.
                switch (Integer.parseInt(datalist.get(position).getRedstatus())) {
                    case 0://代表不显示
                        holdView.hongbao.setVisibility(View.GONE);
                        break;
                    case 1://代表显示出红包图标
                        holdView.hongbao.setVisibility(View.VISIBLE);
                        break;
                }

                // A new listener is attached on each bind so it captures the current position; a
                // tap on row 2, for example, parses the id of the bean at index 2 when tapped and
                // hands it to Isfers.
                holdView.hongbao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialoginfo.Isfers(Integer.parseInt(datalist.get(position).getId()));
                    }
                });

                holdView.tv_platformstau.setText("审核通过");
                holdView.tv_platformstau.setTextColor(activity.getResources().getColor(R.color.normal_bg));
            } else if (state == 0) {//审核中
                holdView.tv_platformstau.setText("等待审核");
                holdView.tv_platformstau.setTextColor(activity.getResources().getColor(R.color.text13));
            } else {//失败
                // For a failed record the amount line is reused for the remark, replacing the text
                // set above, and its label becomes the failure reason.
                holdView.tv_rebategold.setText(datalist.get(position).getRemark());
                holdView.tv_fan_fee.setText("失败原因");
                holdView.tv_rebategold.setTextColor(activity.getResources().getColor(R.color.darkgrey));
                holdView.tv_platformstau.setText("审核失败");
                holdView.tv_platformstau.setTextColor(activity.getResources().getColor(R.color.red1));
            }
        } else if (type == 2) {
            holdView.tv_tou_fee.setText("贷款金额");
            holdView.tv_fan_fee.setText("返利金额");
            holdView.tv_tou_time.setText("贷款时间");

            if (state == 1) {
                holdView.tv_platformstau.setText("审核通过");
                holdView.tv_platformstau.setTextColor(activity.getResources().getColor(R.color.normal_bg));
            } else if (state == 0) {
                holdView.tv_platformstau.setText("等待审核");
                holdView.tv_platformstau.setTextColor(activity.getResources().getColor(R.color.text13));
            } else {
                // Same failure layout as the investment branch: the remark replaces the amount and
                // the label names the failure reason.
                holdView.tv_rebategold.setText(datalist.get(position).getRemark());
                holdView.tv_fan_fee.setText("失败原因");
                holdView.tv_rebategold.setTextColor(activity.getResources().getColor(R.color.darkgrey));
                holdView.tv_platformstau.setText("审核失败");
                holdView.tv_platformstau.setTextColor(activity.getResources().getColor(R.color.red1));
            }
        } else if (type == 3) {
            // Withdrawal rows show a fixed title instead of the bean's project name, and the
            // second label names a coin count instead of a rebate amount.
            holdView.tv_platformname.setText("提现到银行卡");
            holdView.tv_tou_fee.setText("提现金额");


            holdView.tv_fan_fee.setText("石头币个数");

            holdView.tv_tou_time.setText("提现时间");
            if (state == 1) {
                holdView.tv_platformstau.setText("提现成功");
                holdView.tv_platformstau.setTextColor(activity.getResources().getColor(R.color.normal_bg));
            } else if (state == 0) {
                holdView.tv_platformstau.setText("等待处理");
                holdView.tv_platformstau.setTextColor(activity.getResources().getColor(R.color.text13));
            } else {
                // A failed withdrawal shows the remark in place of the coin amount, in the same
                // way as the other two types.
                holdView.tv_rebategold.setText(datalist.get(position).getRemark());
                holdView.tv_fan_fee.setText("失败原因");
                holdView.tv_rebategold.setTextColor(activity.getResources().getColor(R.color.darkgrey));
                holdView.tv_platformstau.setText("提现失败");
                holdView.tv_platformstau.setTextColor(activity.getResources().getColor(R.color.red1));
            }
        }


        return convertView;
    }

    class HoldView {
        TextView tv_platformname;//平台名称
        TextView tv_investmentfee;//投资费用
        TextView tv_rebategold;//返利金额
        TextView tv_rebatetime;//返利时间
        TextView tv_platformstau;//平台状态
        TextView tv_tou_fee;
        TextView tv_fan_fee;
        TextView tv_tou_time;
        ImageView hongbao;
    }
}
