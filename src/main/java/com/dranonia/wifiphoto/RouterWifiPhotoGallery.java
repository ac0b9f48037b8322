/*
 * Gallery that keeps a scrolling parent from taking over its gesture. On touch down it asks the
 * parent to stop intercepting, and on up or cancel it lets the parent intercept again. Otherwise
 * Gallery's normal handling applies.
 */
package com.dranonia.wifiphoto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class RouterWifiPhotoGallery extends Gallery {

	public RouterWifiPhotoGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RouterWifiPhotoGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {


		// Masking removes the pointer-index bits, so the action codes match whichever finger is
		// involved.
		switch (ev.getAction() & MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_DOWN:
				this.getParent().requestDisallowInterceptTouchEvent(true); //通知父控件暂停拦截事件
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				this.getParent().requestDisallowInterceptTouchEvent(false); //通知父控件恢复拦截事件
				break;
		}

		return super.onInterceptTouchEvent(ev);
	}

}
