/*
 * Shows a list of drawable resources as full-size pages in a ViewPager, with a row of dots along
 * the bottom, and can advance them on a timer. setPics must come first: it builds the pager and
 * the dots, tags each dot with its index and marks dot 0 as current. Dot taps, page changes and
 * timer ticks all pass through setCurDot, which keeps exactly one dot disabled to mark the visible
 * page. Autoplay runs as a chain: a delayed message makes startanim click the next dot, and that
 * click's handler posts the next delayed message.
 */
package com.alvatix.stoneguest.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvatix.stoneguest.Adpter.PageAdpter;
import com.alvatix.stoneguest.R;

import java.util.ArrayList;
import java.util.List;

public class PullViewPage extends RelativeLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {
	private LinearLayout line;
	private ViewPager viewpage;
	private List<Integer> pics;
	private Context context;
	private ArrayList<View> views;
	private PageAdpter vpAdapter;
	/**
	 * points[i] is the same view as line's child i and dic.get(i); the single disabled dot marks
	 * the current page.
	 */
	private ImageView[] points;
	/* 记录当前选中位置 */
	private int currentIndex;
	private boolean isanim=false;
	private final  int HAND=0X011;
	private Myhandle myhandle ;
	private boolean isvisvib=false;
	private List<ImageView> dic=new ArrayList<ImageView>();
	/**
	 * Read at each isfase call, so a new value takes effect from the next scheduled tick.
	 */
	private int tiem=2000;//毫秒
	/**
	 * Page index autoplay last moved to; only startanim changes it, so swipes and taps leave it
	 * behind and autoplay continues from its own count.
	 */
	private int anim=0;
	
	
	private boolean isfor=false;
	/*true代表从最后向第一倒序播放*/
 //是否隐藏点点
	public void setIsvisvib(boolean isvisvib){
		this.isvisvib=isvisvib;
		if(isvisvib){
			line.setVisibility(View.GONE);
		}
	}
//是否动画播放
	public void setIsanim(boolean isanim){
		this.isanim=isanim;
		if(isanim){
			isfase();
		}
	}
	
//设置播放时间
	public void setTiem(int tiem){
		this.tiem=tiem;
	}
	
	
	/**
	 * Makes a new handler and posts one delayed tick. A tick still pending on the earlier handler is
	 * removed first, so only one chain of ticks runs.
	 */
	private void isfase(){
		if(myhandle!=null) myhandle.removeMessages(HAND);
		myhandle=new Myhandle();
		
		Message message=new Message();
		message.what=HAND;
		message.obj="start";
		myhandle.sendMessageDelayed(message, tiem);
	}

	public PullViewPage(Context context) {
		this(context, null);
	}

	public PullViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Autoplay stops while the banner is off the window, so a closed screen leaves no tick behind,
	 * and starts again when it is back.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(isanim) isfase();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(myhandle!=null) myhandle.removeMessages(HAND);
	}

	/**
	 * Builds pager, dots and pages in one pass; autoplay ticks and setIsvisvib both depend on what
	 * it creates.
	 */
	public void setPics(List<Integer> pics) {
		this.pics = pics;
		init();
	}

	private void views(){
		viewpage = new ViewPager(context);
		ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		viewpage.setLayoutParams(layoutParams);
		this.addView(viewpage);
		line = new LinearLayout(context);
		RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lineParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		line.setOrientation(LinearLayout.HORIZONTAL);
		line.setPadding(0, 0, 0, 20);
		line.setGravity(Gravity.CENTER);
		line.setLayoutParams(lineParams);
		this.addView(line);
	}
	/**
	 * Dots are added to line before initData runs, because initPoint fetches them back from line
	 * by child index.
	 */
	private void init() {
		views();
		for (int i = 0; i < pics.size(); i++) {
			ImageView img = new ImageView(context);
			img.setPadding(8, 8, 8, 8);
			img.setImageResource(R.drawable.posint);
			img.setOnClickListener(this);
			dic.add(img);
			line.addView(img);
		}
		// 初始化引导页视图列表
		views = new ArrayList<View>();
		// 将要分页显示的View装入数组中
		vpAdapter = new PageAdpter(views);
		initData();
	}
    
	
	/**
	 * Steps forward one page per tick and wraps around. With three pics: anim 0→1 clicks dot 1,
	 * 1→2 clicks dot 2, then at 2 it clicks dot 2 again to restart the timer, sets anim to 0 and
	 * moves the pager to page 0, whose onPageSelected moves the dot. When isfor is true it walks
	 * back toward 0 and turns forward there.
	 */
	private void startanim(){
		if(!isfor){
			if(anim==dic.size()-1){
				isOnclick();
				anim=0;
				viewpage.setCurrentItem(0, true);
				isfor=false;
			
			}else if(anim>=0){
				anim++;
				isfor=false;
				isOnclick();
			}
		}else if(isfor){
			
			if(anim==dic.size()-1){
				anim--;
				isfor=true;
				isOnclick();
			}else if(anim==0){
				anim++;
				isfor=false;
				isOnclick();
			}else {
				anim--;
				isfor=true;
				isOnclick();
			}
		}
		
	}
	/**
	 * Goes through the dot's click handler, so page, dot and next tick are set exactly as for a
	 * user tap.
	 */
	private void isOnclick(){
		ImageView iv = dic.get(anim);
		iv.performClick();
	}
	
	public ArrayList<View> getViews(){
		return views;
	}
	private void initData() {
		// 初始化引导图片列表
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < pics.size(); i++) {
			ImageView iv = new ImageView(context);
			iv.setLayoutParams(mParams);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageResource(pics.get(i));
			views.add(iv);
		}
		// 设置数据
		viewpage.setAdapter(vpAdapter);
		// 设置监听
		viewpage.setOnPageChangeListener(this);
		// 初始化底部小点
		initPoint();
	}

	private void initPoint() {

		// Relies on line holding exactly the dots init added, in order; the tag i is what onClick
		// later reads back as the page index.
		points = new ImageView[pics.size()];
		for (int i = 0; i < pics.size(); i++) {
			points[i] = (ImageView) line.getChildAt(i);
			points[i].setEnabled(true);
			points[i].setOnClickListener(this);
			points[i].setTag(i);
		}
		currentIndex = 0;
		points[currentIndex].setEnabled(false);
	}

	/**
	 * 当滑动状态改变时调用
	 */
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * 当前页面被滑动时调用
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * 当新的页面被选中时调用
	 */
	@Override
	public void onPageSelected(int position) {
		// 设置底部小点选中状态
		setCurDot(position);
	}

	@Override
	public void onClick(View v) {
		// This listener is set only on dots tagged in initPoint. With autoplay on, a tap restarts
		// the delay, so the next step comes a full tiem later.
		int position = (Integer) v.getTag();
		setCurView(position);
		setCurDot(position);
		if(isanim){
			isfase();
		}
	}

	/**
	 * 设置当前页面的位置
	 */
	private void setCurView(int position) {
		if (position >= 0 && position < pics.size()) {
			viewpage.setCurrentItem(position, true);
		}
	}

	/**
	 * 设置当前的小点的位置
	 */
	private void setCurDot(int positon) {
		// Ignores out-of-range indexes and the current one: with 3 pics and currentIndex 1,
		// position 1 or 3 returns at once, while position 2 disables dot 2 and re-enables dot 1.
		if (positon < 0 || positon > pics.size() - 1 || currentIndex == positon) {
			return;
		}
		points[positon].setEnabled(false);
		points[currentIndex].setEnabled(true);
		currentIndex = positon;
	}

	
	
	/**
	 * The no-argument Handler binds to the looper of the thread that called isfase, so ticks run
	 * there; messages other than HAND are ignored.
	 */
	class Myhandle extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==HAND){
				startanim();	
				}
			}
		}
}
