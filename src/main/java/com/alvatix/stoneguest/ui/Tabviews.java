/*
 * A LinearLayout that only keeps the Context it was built with; the shorter constructors delegate
 * with null attributes and a zero default style.
 */
package com.alvatix.stoneguest.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public  class Tabviews extends LinearLayout{
	
	Context context;
	
	public Tabviews(Context context) {
		this(context,null);
		
	}
	public Tabviews(Context context, AttributeSet attrs) {
		this(context, attrs,0);
		
	}
	public Tabviews(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context=context;
	}
}
