/*
 * Lays out a flat list of amount entries three to a RecyclerView row, so row r shows entries 3r,
 * 3r+1 and 3r+2 in the slots lin1, lin2 and lin3. getItemCount rounds the row count up, and
 * onBindViewHolder fills a short last row and hides the slots it does not use. Each bound slot is
 * tagged with its entry's money value and added to viewList. Tapping a slot resets every layout in
 * viewList to one background and gives the tapped slot another. It also stores the tag in num and
 * writes it into the EditText passed to the constructor.
 */
package com.alvatix.stoneguest.Adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.bean.DuobaojieBean;

import java.util.ArrayList;
import java.util.List;

public class DuobaoAdpter extends RecyclerView.Adapter<DuobaoAdpter.Myholde> {

    /**
     * Entries are read by index (row * 3 + slot); Addlist swaps in a new list object rather than
     * appending.
     */
    List<DuobaojieBean.ResultBean.DataBean> list;

    Context context;

    /**
     * Owned by the caller; each slot tap overwrites its text with that slot's tag.
     */
    EditText edtext;

    /**
     * Money value of the most recently tapped slot; stays null until the first tap.
     */
    String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Every slot layout bound so far, appended on each bind and never cleared. Because holders are
     * recycled, the same layout can appear more than once, which only repeats its background
     * reset.
     */
    List<LinearLayout> viewList = new ArrayList<>();

    public DuobaoAdpter(List<DuobaojieBean.ResultBean.DataBean> list, Context context,
                        EditText edtext) {
        this.list = list;
        this.context = context;
        this.edtext = edtext;
    }

    @Override
    public DuobaoAdpter.Myholde onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.topup_item_layout1, parent, false);
        return new Myholde(view);
    }

    @Override
    public void onBindViewHolder(Myholde holder, int position) {
        // A recycled row may come from a partial row or from a zero-return slot, so every slot and
        // badge starts visible and the branches below hide what this row lacks.
        holder.lin2.setVisibility(View.VISIBLE);
        holder.lin3.setVisibility(View.VISIBLE);
        holder.fan.setVisibility(View.VISIBLE);
        holder.fan2.setVisibility(View.VISIBLE);
        holder.fan3.setVisibility(View.VISIBLE);
        // index of the last, partially filled row
        int psiz = list.size() / 3;
        // The rows before psiz are always full, so only this row needs the size % 3 handling.
        if (psiz == position) {
            // The remainder is the number of entries on this last row.
            switch (list.size() % 3) {
                case 0:
                    //三个
                    holder.top3.setText(list.get(position * 3 + 2).getMoney() + "夺宝币");
                    holder.bot3.setText("售价" + list.get(position * 3 + 2).getMoney() + "元");
                    // Integer.valueOf parses the return amount, so a non-numeric value throws
                    // NumberFormatException; a zero return hides this slot's badge.
                    if (Integer.valueOf(list.get(position * 3 + 2).getReturn_money()) == 0) {
                        holder.fan3.setVisibility(View.INVISIBLE);
                    }
                    viewList.add(holder.lin3);
                    holder.lin3.setTag(list.get(position * 3 + 2).getMoney());
                    break;
                // With 7 entries, psiz is 2, and row 2 shows entry 6 in lin1 only. Both other
                // slots and their badges are hidden, and lin1's badge depends on its return
                // amount.
                case 1:
                    holder.top.setText(list.get(position * 3).getMoney() + "夺宝币");
                    holder.bot.setText("售价" + list.get(position * 3).getMoney() + "元");
                    holder.lin2.setVisibility(View.INVISIBLE);
                    holder.fan2.setVisibility(View.INVISIBLE);
                    holder.fan3.setVisibility(View.INVISIBLE);
                    holder.lin3.setVisibility(View.INVISIBLE);
                    if (Integer.valueOf(list.get(position * 3).getReturn_money()) == 0) {
                        holder.fan.setVisibility(View.INVISIBLE);
                    }

                    viewList.add(holder.lin1);
                    holder.lin1.setTag(list.get(position * 3).getMoney());
                    break;
                case 2:
                    // With 8 entries, row 2 puts entries 6 and 7 in the first two slots and hides the third.
                    holder.top.setText(list.get(position * 3).getMoney() + "夺宝币");
                    holder.bot.setText("售价" + list.get(position * 3).getMoney() + "元");
                    viewList.add(holder.lin1);
                    holder.lin1.setTag(list.get(position * 3).getMoney());
                    if (Integer.valueOf(list.get(position * 3).getReturn_money()) == 0) {
                        holder.fan.setVisibility(View.INVISIBLE);
                    }
                    holder.top2.setText(list.get(position * 3 + 1).getMoney() + "夺宝币");
                    holder.bot2.setText("售价" + list.get(position * 3 + 1).getMoney() + "元");
                    holder.lin3.setVisibility(View.INVISIBLE);
                    holder.fan3.setVisibility(View.INVISIBLE);
                    if (Integer.valueOf(list.get(position * 3 + 1).getReturn_money()) == 0) {
                        holder.fan2.setVisibility(View.INVISIBLE);
                    }
                    viewList.add(holder.lin2);
                    holder.lin2.setTag(list.get(position * 3 + 1).getMoney());
                    break;
            }
        } else {
            // Full row: for position 1, entries 3, 4 and 5 fill lin1, lin2 and lin3.
            holder.top.setText(list.get(position * 3).getMoney() + "夺宝币");
            holder.bot.setText("售价" + list.get(position * 3).getMoney() + "元");
            holder.bot2.setText("售价" + list.get(position * 3 + 1).getMoney() + "元");
            holder.bot3.setText("售价" + list.get(position * 3 + 2).getMoney() + "元");
            holder.top2.setText(list.get(position * 3 + 1).getMoney() + "夺宝币");
            holder.top3.setText(list.get(position * 3 + 2).getMoney() + "夺宝币");
            // All three slots join viewList so a later tap on any row can clear their selection
            // background.
            viewList.add(holder.lin1);
            viewList.add(holder.lin2);
            viewList.add(holder.lin3);
            holder.lin1.setTag(list.get(position * 3).getMoney());
            holder.lin2.setTag(list.get(position * 3 + 1).getMoney());
            holder.lin3.setTag(list.get(position * 3 + 2).getMoney());
            // Badges were made visible at the top of the bind, so only zero-return entries need
            // hiding here.
            if (Integer.valueOf(list.get(position * 3).getReturn_money()) == 0) {
                holder.fan.setVisibility(View.INVISIBLE);
            }
            if (Integer.valueOf(list.get(position * 3 + 1).getReturn_money()) == 0) {
                holder.fan2.setVisibility(View.INVISIBLE);
            }
            if (Integer.valueOf(list.get(position * 3 + 2).getReturn_money()) == 0) {
                holder.fan3.setVisibility(View.INVISIBLE);
            }
        }
        // Listeners are reattached on every bind, and the value comes from v.getTag() at click
        // time, so a recycled slot reports the entry it was last bound to.
        holder.lin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < viewList.size(); i++) {
                    viewList.get(i).setBackgroundResource(R.drawable.duobao_shape);
                }
                // The loop first sets duobao_shape on every layout in viewList; only the tapped
                // one then gets duobao_shap, so at most one bound slot looks selected.
                v.setBackgroundResource(R.drawable.duobao_shap);
                // The tag holds the entry's getMoney() value as set during binding; the EditText
                // gets the same value as text.
                setNum((String) v.getTag());
                edtext.setText("" + v.getTag());
            }
        });
        holder.lin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < viewList.size(); i++) {
                    viewList.get(i).setBackgroundResource(R.drawable.duobao_shape);
                }
                v.setBackgroundResource(R.drawable.duobao_shap);
                setNum((String) v.getTag());
                edtext.setText("" + v.getTag());
            }
        });
        holder.lin3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < viewList.size(); i++) {
                    viewList.get(i).setBackgroundResource(R.drawable.duobao_shape);
                }
                v.setBackgroundResource(R.drawable.duobao_shap);
                setNum((String) v.getTag());
                edtext.setText("" + v.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Rows are the entry count divided by three, rounded up: 7 entries give 2, then 3; 6
        // entries give 2.
        int size = list.size() / 3;
        // Both prints write the row count to standard output on each call.
        System.out.println(size + "6346846");
        if (list.size() % 3 != 0) {
            size++;
        }
        System.out.println(size + "sizewws");
        return size;
    }

    /**
     * Replaces the list reference instead of appending, then rebinds every row.
     */
    public void Addlist(List<DuobaojieBean.ResultBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's three slots; each slot has a top text, a bottom text and a badge image.
     */
    public class Myholde extends RecyclerView.ViewHolder {
        LinearLayout lin1;
        LinearLayout lin2;
        LinearLayout lin3;
        TextView bot, top, bot2, top2, bot3, top3;
        ImageView fan, fan2, fan3;

        public Myholde(View itemView) {
            super(itemView);
            fan = (ImageView) itemView.findViewById(R.id.fan);
            fan2 = (ImageView) itemView.findViewById(R.id.fan2);
            fan3 = (ImageView) itemView.findViewById(R.id.fan3);
            top = (TextView) itemView.findViewById(R.id.top);
            top3 = (TextView) itemView.findViewById(R.id.top3);
            top2 = (TextView) itemView.findViewById(R.id.top2);
            bot = (TextView) itemView.findViewById(R.id.bot);
            bot2 = (TextView) itemView.findViewById(R.id.bot2);
            bot3 = (TextView) itemView.findViewById(R.id.bot3);
            lin2 = (LinearLayout) itemView.findViewById(R.id.lin2);
            lin3 = (LinearLayout) itemView.findViewById(R.id.lin3);
            lin1 = (LinearLayout) itemView.findViewById(R.id.lin1);
        }
    }
}
