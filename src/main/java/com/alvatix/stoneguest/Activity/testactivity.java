/*
 * Fills a three-column grid with fifteen strings, "0" through "14", through testAdpter. Init looks
 * up testrecy, so it depends on Layout having already set testlatout as the content view.
 */
package com.alvatix.stoneguest.Activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alvatix.stoneguest.Adpter.testAdpter;
import com.alvatix.stoneguest.R;

import java.util.ArrayList;
import java.util.List;

public class testactivity extends BaseActivity {
    RecyclerView recyclerView;
    List<String> list=new ArrayList<>();
    @Override
    void Init() {
        for (int i=0;i<15;i++){
            list.add(i+"");

        }
        recyclerView= (RecyclerView) findViewById(R.id.testrecy);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.setAdapter(new testAdpter(list,this));
    }

    @Override
    void Layout() {
        setContentView(R.layout.testlatout);
    }
}
