package com.tencent.mobileqq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Stand-in for the host's sliding layer that holds a row's delete button.
 */
public class ShaderAnimLayout extends RelativeLayout {
    public ShaderAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
