/*
 * Shows a fixed list of ten banks in a ListView through BankAdapter, so the user can pick one.
 * HY_init fills the in-memory list first and then attaches an adapter backed by that same list.
 * BankWithdrawalActivity opens this screen for a result and reads the bankname and bankid extras
 * from it.
 */
package com.alvatix.stoneguest.userinfor;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alvatix.stoneguest.R;
import com.alvatix.stoneguest.adapter.BankAdapter;
import com.alvatix.stoneguest.base.HY_BaseEasyActivity;
import com.alvatix.stoneguest.bean.main.BankBean;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BankListActivity extends HY_BaseEasyActivity{
	@ViewInject(R.id.list)
	private ListView listview;
    @ViewInject(R.id.et_search)
    private EditText et_search;
	/**
	 * Created in HY_init over BankList, so it holds the same list object that GetBankList fills.
	 */
	BankAdapter adapter;
	int page = 1;
	String hasNext = "";
	List<BankBean> BankList = new ArrayList<BankBean>();
	List<BankBean> searchlist = new ArrayList<BankBean>();
	
	public BankListActivity(){
		activity = this;
		HY_R_layout_id = R.layout.activity_bank_list;
	}
	
	@OnClick(R.id.ll_fanhui)
	public void fanhui(View v) {
		finish();
	}
	
	@Override
	public void HY_initWidgetAction() {

	}

	@Override
	public void HY_initLayoutParams() {

	}

	@Override
	protected void HY_init() {
		// The list is filled before the adapter is created, so the first layout already shows all
		// ten entries.
		GetBankList();
		adapter = new BankAdapter(activity, BankList);
		listview.setAdapter(adapter);
	}

	@Override
	protected void HY_activity_refresh(Map<String, String> value) {

	}

	@Override
	protected void HY_activity_return(Map<String, String> value) {

	}
	
	/**
	 * Ids run from "0" to "9" in the order shown, so each bank's id equals its list position.
	 */
	private void GetBankList(){
		BankList.add(new BankBean("0", "中国工商银行"));
		BankList.add(new BankBean("1", "中国农业银行"));
		BankList.add(new BankBean("2", "中国建设银行"));
		BankList.add(new BankBean("3", "中国银行"));
		BankList.add(new BankBean("4", "招商银行"));
		BankList.add(new BankBean("5", "交通银行"));
		BankList.add(new BankBean("6", "中国民生银行"));
		BankList.add(new BankBean("7", "中信银行"));
		BankList.add(new BankBean("8", "兴业银行"));
		BankList.add(new BankBean("9", "上海浦东发展银行"));
	}
}
