/*
 * The context is dropped, and bindShaderLayout always hides the shader and returns false.
 */
package com.tencent.mobileqq.filemanager.data;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.tencent.mobileqq.widget.ShaderAnimLayout;

/**
 * Stand-in for the host's base of file-list adapters. Swipe-to-delete is the host's feature and
 * is not rebuilt: no row ever shows its delete shader.
 */
public abstract class BaseFileAdapter extends BaseAdapter {
    protected final View.OnClickListener actionListener;

    public BaseFileAdapter(Context context, View.OnClickListener actionListener) {
        this.actionListener = actionListener;
    }

    public boolean bindShaderLayout(int position, View row, ShaderAnimLayout shader, Button deleteButton, Object item) {
        shader.setVisibility(View.GONE);
        return false;
    }
}
