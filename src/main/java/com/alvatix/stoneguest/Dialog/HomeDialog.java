/*
 * Builds a full-screen popup dialog with a title, an HTML message, an optional logo or custom
 * view, and either a confirm button alone or confirm and cancel buttons. The constructors only
 * store the content. onCreate then picks the layout from type, after which initView fills or hides
 * the widgets and initAction wires the buttons, so both steps depend on the layout already being
 * set. A tap on the dialogline container dismisses the dialog without a callback, while each
 * button dismisses it and then reports to the MyDialogOnClick given at construction.
 */
package com.alvatix.stoneguest.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.stoneguest.R;

public class HomeDialog extends Dialog{
	private TextView dialogMsg ;
	private Button yes ;
	private Button no ;
	private TextView textText ;
	private ImageView logo ;//icon图片
	private View v ;  //自定义的View
	/**
	 * Only DIALOG_ONEOPTION (1) selects the one-button layout; any other value, including
	 * DIALOG_TWOOPTION and the 0 left by the Context constructors, gets the two-button layout.
	 */
	private int type ;
	MyDialogOnClick onclick ;
	private String title  ;
	
	private String suretext ;
	private String cancletext ;
	private String text ;
	/**
	 * A drawable resource id; 0 keeps whatever image the layout defines.
	 */
	private int image = 0 ;
	/**
	 * Points at this dialog so the anonymous click listeners can dismiss it.
	 */
	HomeDialog dialog ;
	public static final int DIALOG_TWOOPTION = -1 ;//有确定和取消按钮的
	public static final int DIALOG_ONEOPTION = 1 ;//只有确定按钮的
	private LinearLayout des ;//自定义view的下面显示内容的view

	public HomeDialog(Activity context, int type, String title, String text, int image, MyDialogOnClick onclick) {
		super(context,R.style.myPopupWindow);
		this.title = title;
		this.text = text ;
		this.image = image ;
		this.v = null ;
		this.type = type ;
		this.onclick = onclick ;
		this.dialog = this ;
	}
	/**
	 * Leaves image at 0, so the logo keeps the layout's default, and the given view is added to
	 * the des container.
	 */
	public HomeDialog(Activity context, int type, String title, String text, View v, MyDialogOnClick onclick) {
		super(context,R.style.myPopupWindow);
		this.title = title;
		this.text = text ;
		this.type = type ;
		this.v = v ;
		this.onclick = onclick ;
		this.dialog = this ;
	}
	
	public HomeDialog(Activity context, int type, String title, String text,String suretext,String cancletext, 
			int image,MyDialogOnClick onclick) {
		super(context,R.style.myPopupWindow);
		this.title = title;
		this.text = text ;
		this.type = type ;
		this.suretext = suretext ;
		this.cancletext = cancletext ;
		this.image = image ;
		this.onclick = onclick ;
		this.dialog = this ;
	}
	
	/**
	 * The two Context constructors set no content, so type stays 0 and the title and message are
	 * hidden.
	 */
	public HomeDialog(Context context) {
		super(context);
		this.dialog = this ;
	}

	public HomeDialog(Context context, int theme) {
		super(context,R.style.myPopupWindow);
		this.dialog = this ;
	}

	
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		// Both layouts must contain dialogline, text, dialog_yes, dialogMsg, iv_logo and des; only
		// the two-button layout needs dialog_no.
		if(type == DIALOG_ONEOPTION){
			setContentView(R.layout.popupwindow_one_dialog);

			LinearLayout ll = (LinearLayout) findViewById(R.id.dialogline);
			ll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
		}else{
			setContentView(R.layout.popupwindow_dialog);

			LinearLayout ll = (LinearLayout) findViewById(R.id.dialogline);
			ll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
		}
		// MATCH_PARENT for both width and height, so the window fills the screen.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);	
		initView();
		initAction();
	} 

	private void initView(){
		if(type != DIALOG_ONEOPTION){
			no = (Button) findViewById(R.id.dialog_no);
			// A null or empty text keeps the label the layout defines.
			if(cancletext!=null&&!cancletext.equals("")){
				no.setText(cancletext);
			}
		}
		// 标题
		textText = (TextView) findViewById(R.id.text);
		if(title!=null&&!title.equals("")){
			textText.setText(title);
		}else{
			textText.setVisibility(View.GONE);
		}

		yes = (Button) findViewById(R.id.dialog_yes);
		if(suretext!=null&&!suretext.equals("")){
			yes.setText(suretext);
		}
		// 文本内容
		dialogMsg = (TextView) findViewById(R.id.dialogMsg);
		if(text!=null&&!text.equals("")){
			// The message is parsed as HTML, so tags in text are rendered rather than shown.
			dialogMsg.setText(Html.fromHtml(text));
		}else{
			dialogMsg.setVisibility(View.GONE);
		}
		// LOGO
		logo = (ImageView) findViewById(R.id.iv_logo);
		if(image!=0){
			logo.setImageResource(image);
		}
		// 自定义View
		des = (LinearLayout) findViewById(R.id.des);
		if(v!=null){
			des.addView(v);
		}
	}

	private void initAction(){
		if(type != DIALOG_ONEOPTION){
			no.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The dialog is dismissed before the callback runs, so the callback runs while
					// the dialog is already closing.
					dialog.dismiss();
					onclick.cancleOnClick(v);
				}
			});
		}
		yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				onclick.sureOnClick(v);
			}
		});
	}
}
