package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the host's switch widget: the platform Switch.
 */
public class Switch extends android.widget.Switch {
    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
