package com.alvatix.stoneguest.Adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.stoneguest.R;

import java.util.List;

/**
 * testactivity 的网格：每格一个文字
 */
public class testAdpter extends RecyclerView.Adapter<testAdpter.Myholde> {
    List<String> list;
    Context context;

    public testAdpter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Myholde onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Myholde(LayoutInflater.from(context).inflate(R.layout.text_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Myholde holder, int position) {
        holder.text.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Myholde extends RecyclerView.ViewHolder {
        TextView text;

        public Myholde(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
