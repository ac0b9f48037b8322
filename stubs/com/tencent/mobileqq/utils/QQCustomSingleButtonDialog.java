package com.tencent.mobileqq.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

/**
 * Stand-in for the host's one-button dialog. Its body layout holds the platform ids title,
 * message and button1.
 */
public class QQCustomSingleButtonDialog extends Dialog {
    public QQCustomSingleButtonDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setTitle(int titleId) {
        ((TextView) findViewById(android.R.id.title)).setText(titleId);
    }

    public void setMessage(int messageId) {
        ((TextView) findViewById(android.R.id.message)).setText(messageId);
    }

    public void setOptions(int first, int second, Object listener) {
    }

    public void setButton(int textId, DialogInterface.OnClickListener listener) {
        Button button = (Button) findViewById(android.R.id.button1);
        button.setText(textId);
        button.setOnClickListener(v -> listener.onClick(this, DialogInterface.BUTTON_POSITIVE));
    }
}
