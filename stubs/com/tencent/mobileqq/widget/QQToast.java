package com.tencent.mobileqq.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Stand-in for the host's toast view: a platform Toast under the title bar. Making it visible
 * shows it on the next main-loop turn, so a top offset set right after still applies.
 */
public class QQToast {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int textId;
    private int topOffset;

    public QQToast(Context context) {
        this.context = context;
    }

    public void setText(int resId) {
        textId = resId;
    }

    public void setTopOffset(int offset) {
        topOffset = offset;
    }

    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            handler.post(() -> {
                Toast toast = Toast.makeText(context, textId, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, topOffset);
                toast.show();
            });
        }
    }
}
