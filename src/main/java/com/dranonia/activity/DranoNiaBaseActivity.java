/*
 * Screens extending this get the runtime cast from the host's application in onCreate. The title
 * bar's views exist only after setContentView has run. Before that the public title fields are
 * null, and setBackButtonText and getTitleBarHeight must not be called.
 */
package com.dranonia.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranonia.R;
import com.dranonia.app.DatalineAppInterface;
import com.tencent.common.app.BaseApplicationImpl;

import cooperation.plugin.PluginBaseActivity;

/**
 * Base of the plug-in's screens: takes the runtime from the host in onCreate and puts a title bar
 * (back text, title, right text or image, option button, confirm button) above each layout.
 */
public class DranoNiaBaseActivity extends PluginBaseActivity {
    public DatalineAppInterface app;
    public TextView titleRightText;
    public ImageView titleRightImage;
    public ImageView titleOptionButton;
    public View confirmButton;
    private View titleBar;
    private TextView titleText;
    private TextView backText;
    private boolean resumed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host's runtime must be a DatalineAppInterface, or this cast throws.
        app = (DatalineAppInterface) BaseApplicationImpl.getApplication().getRuntime();
    }

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = getLayoutInflater().inflate(R.layout.dranonia_title_bar, root, false);
        root.addView(titleBar);
        View content = getLayoutInflater().inflate(layoutResID, root, false);
        // Height 0 with weight 1 lets the content take all the space below the title bar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.setContentView(root);
        // Looked up only after super.setContentView has attached the root to the window.
        titleText = (TextView) findViewById(R.id.title_text);
        backText = (TextView) findViewById(R.id.title_back);
        backText.setOnClickListener(v -> finish());
        titleRightText = (TextView) findViewById(R.id.title_right_text);
        titleRightImage = (ImageView) findViewById(R.id.title_right_image);
        titleOptionButton = (ImageView) findViewById(R.id.title_option);
        confirmButton = findViewById(R.id.title_confirm);
        // Copies a title set before setContentView, when titleText did not yet exist.
        titleText.setText(getTitle());
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setBackButtonText(int resId) {
        backText.setText(resId);
    }

    public int getTitleBarHeight() {
        // Zero until the bar has been laid out.
        return titleBar.getHeight();
    }

    public Context getActivity() {
        return this;
    }

    public boolean isResume() {
        return resumed;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after the platform call and cleared before it in onPause, so isResume is true only
        // between the two.
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }
}
