/*
 * RecyclerView adapter that shows each string of a list in one text_item row; Myholde caches the
 * row's TextView so that binding only sets text.
 */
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
 * One lucky number (夺宝号) per row, nested in MysnatchAdpter's row.
 */
public class TextAdpter extends RecyclerView.Adapter<TextAdpter.Myholde> {
    List<String> list;
    Context context;

    public TextAdpter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Myholde onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row take its layout params from it.
        return new Myholde(LayoutInflater.from(context).inflate(R.layout.text_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Myholde holder, int position) {
        holder.text.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // Reads the stored list on every call, so rows follow whatever that shared list holds.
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
