/*
 * Password panel that checks a typed password either locally or by opening a remote session,
 * reporting through LocalVerifyPsw or VerifyPswEvent. The order of calls matters: the constructor
 * needs an activity context, createView inflates the layout and keeps rootView, and the first call
 * to show wires the controls. After that, onClick validates the input before choosing which check
 * to run. The static accessors expose private fields to classes outside this one. release drops
 * both callbacks and cancels the timer.
 */
package com.dranonia.mpfile;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranonia.R;
import com.dranonia.activity.DranoNiaBaseActivity;
import com.dranonia.app.DataLineHandler_MpFile;
import com.dranonia.app.DatalineAppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.filemanager.util.FMToastUtil;
import com.tencent.mobileqq.utils.NetworkUtil;

import java.util.Timer;

import unnamed.PasswordTextWatcher;
import unnamed.PwdSelectionCallback;
import unnamed.VerifyButtonClickListener;
import unnamed.EnableButtonRunnable;

/**
 * 弹出输入密码的框的view类
 *
 */
public class VerifyPwdView extends LinearLayout implements View.OnClickListener{

	/**
	 * 密码验证结果回调接口
	 *
	 */
	public interface VerifyPswEvent {
		/**
		 * 发起远程验证后回调
		 * @param sessionId 验证请求的sessionId
		 */
		public void onResult(long sessionId);
		
		/**
		 * 取消验证
		 */
		public void onCancel();
	}
	
	/**
	 * 本地验证密码接口
	 *
	 */
	public interface LocalVerifyPsw {
		/**
		 * 验证成功
		 */
		public void onSuccess();

		/**
		 * 验证失败
		 */
		public void onFailure();
	};
	
	/**
	 * 输入密码的文本输入框
	 */
	private TextView pwdInput;
	
	/**
	 * 验证请求的sessionId
	 */
	private long sessionId;
	
	/**
	 * 是否远程验证密码
	 */
	private boolean remoteVerify;
	
	/**
	 * context指向的activity
	 */
	private DranoNiaBaseActivity activity;
	
	/**
	 * QQ接口
	 */
	private DatalineAppInterface appInterface;
	/**
	 *xml布局
	 */
	private View panel;
	
	/**
	 * 输入密码的确定button
	 */
	private Button verifyButton;
	/**
	 * 已忘记密码的按钮
	 */
	private TextView missPwdText;
	
	/**
	 * May be null; onClick and hideKeyboard check for null before calling it.
	 */
	private VerifyPswEvent  verifyEvent;
	/**
	 * Created with the view, then cancelled and set to null in release, so getTimer returns null
	 * afterward.
	 */
	private Timer timer = new Timer();
	/**
	 * Set by createView; initViews, show and hide all read it, so calling them before createView
	 * throws NullPointerException.
	 */
	View rootView = null;
	
	/**
	 * 本地验证密码类
	 */
	private LocalVerifyPsw localVerifier;
	
	/**
	 * 构造方法
	 * @param context 上下文
	 */
	public VerifyPwdView(Context context) {
		super(context);
		// context must be a DranoNiaBaseActivity, or this cast throws.
		this.activity = (DranoNiaBaseActivity)context;
		this.appInterface = activity.app;
	}
	
	/**
	 * 释放资源
	 */
	public void release()
	{
		verifyEvent = null;
		localVerifier = null;
		if(timer != null){
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * 输入密码panel的布局文件加载
	 */
	public void initViews(){
		// Needs rootView from createView. show calls this only while pwdInput is still null, so
		// the listeners are attached once.
		this.panel = rootView.findViewById(R.id.verify_pwd_panel);
		
		this.pwdInput = (TextView)rootView.findViewById(R.id.pwd_input);
		// Long-press is turned off. On API 11 and up, where setTextIsSelectable exists, selection
		// is also turned off and a custom action-mode callback is installed.
		pwdInput.setLongClickable(false);
		pwdInput.addTextChangedListener(new PasswordTextWatcher(this));
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			pwdInput.setTextIsSelectable(false);
			pwdInput.setCustomSelectionActionModeCallback(new PwdSelectionCallback(this));
		}
		
		this.verifyButton = (Button)rootView.findViewById(R.id.verify_pwd_btn);
		verifyButton.setOnClickListener(this);
		
		this.missPwdText = (TextView)rootView.findViewById(R.id.miss_pwd);
		missPwdText.setText(R.string.mpfile_miss_password);
		missPwdText.setTextColor(Color.parseColor("#00a5e0"));
		missPwdText.setOnClickListener(new VerifyButtonClickListener(this));
		// Warns about a missing network when the panel is first wired; onClick checks again before
		// verifying.
		if (! NetworkUtil.isNetworkAvailable(BaseApplicationImpl.getContext()))
		{
			FMToastUtil.showToast(BaseApplicationImpl.getContext().getString(R.string.mpfile_not_connect_internet));
		}
	}
	
	
	/**
	 * 创建view
	 * @param parent 父view
	 * @param verifyEvent VerifyPswEvent回调类，可以为null
	 * @return view的底层root
	 */
	public View createView(ViewGroup parent, VerifyPswEvent verifyEvent){
		this.verifyEvent = verifyEvent;
		LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; nothing here attaches the returned rootView to a view tree.
		View view = inflater.inflate(R.layout.qfile_mpfile_verify_pwd_view, null);
		rootView = view.findViewById(R.id.verify_pwd);
		return rootView;
	}
	
	/**
	 * 创建view
	 * @param parent 父view
	 * @param verifyEvent VerifyPswEvent回调类，可以为null
	 * @param localVerifier 本地验证接口类
	 * @return view的底层root
	 */
	public  View createView(ViewGroup parent, VerifyPswEvent verifyEvent, LocalVerifyPsw localVerifier)
    {
        // Same as the two-argument form but also sets localVerifier, which makes onClick check the
        // password locally unless remoteVerify is set.
        this.verifyEvent = verifyEvent;
		this.localVerifier = localVerifier;		
		LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.qfile_mpfile_verify_pwd_view, null);
		rootView = view.findViewById(R.id.verify_pwd);
        return rootView;
    }

	/**
	 * 校验输入的密码，进行本地验证或发起远程验证
	 */
	@Override
	public void onClick(View v) {
		// Checks run in order: empty input, then fewer than 6 characters, then no network, and
		// each failure ends with a toast. For example, "abc" gets the error-password toast and is
		// not verified.
		String pwd = pwdInput.getText().toString();
		if (pwd == null || pwd.equals(""))
		{
			FMToastUtil.showToast(BaseApplicationImpl.getContext().getString(R.string.mpfile_empty_pwd));
		}else
		{
			// Any non-empty input re-enables the forgot-password text and restores its color, even
			// if a later check fails.
			missPwdText.setEnabled(true);
			missPwdText.setTextColor(Color.parseColor("#00a5e0"));
			if (pwd.length() <6)
			{
				FMToastUtil.showToast(BaseApplicationImpl.getContext().getString(R.string.mpfile_error_pwd));
			}else if (! NetworkUtil.isNetworkAvailable(
					BaseApplicationImpl.getContext())) {
				FMToastUtil.showToast(BaseApplicationImpl.getContext()
						.getString(R.string.mpfile_not_connect_internet));
			} else
			{
				// The local path needs a localVerifier and remoteVerify set to false, and it
				// reports only success or failure. Otherwise the password is handed to the
				// manager, a session is created, and its id is stored and passed to verifyEvent if
				// one is set.
				if(localVerifier != null && !remoteVerify)
				{
					DataLineHandler_MpFile mpFileHandler = appInterface.getMpfileHandler();
					if(mpFileHandler.getMpfileManager().checkLocalPassword(pwd))
					{
						localVerifier.onSuccess();
					}else{
						localVerifier.onFailure();
					}
				}else{
					DataLineHandler_MpFile mpFileHandler = appInterface.getMpfileHandler();
					mpFileHandler.getMpfileManager().setPassword(pwd);
					sessionId  = mpFileHandler.getMpfileManager().createSession(2, 0L);
					if (verifyEvent != null )
					{
						verifyEvent.onResult(this.sessionId);
					}
				}
			}
		}
	}
	
	/**
	 * 获得sessionId
	 */
	public static long getSessionId(VerifyPwdView v)
	{
		return v.sessionId;
	}
	
	public static long setSessionId(VerifyPwdView v, long sessionId)
	{
		v.sessionId = sessionId;
		return v.sessionId;
	}
	
	public static TextView getPwdInput(VerifyPwdView v)
	{
		return v.pwdInput;
	}
	
	public static DranoNiaBaseActivity getActivity(VerifyPwdView v)
	{
		return v.activity;
	}
	
	public static DatalineAppInterface getAppInterface(VerifyPwdView v)
	{
		return v.appInterface;
	}
	
	public static VerifyPswEvent getVerifyEvent(VerifyPwdView v)
	{
		return v.verifyEvent;
	}
	
	public static Timer getTimer(VerifyPwdView v)
	{
		return v.timer;
	}
	
	public static boolean setRemoteVerify(VerifyPwdView v, boolean remoteVerify)
	{
		v.remoteVerify = remoteVerify;
		return v.remoteVerify;
	}
	
	public static TextView getMissPwdText(VerifyPwdView v)
	{
		return v.missPwdText;
	}
	
	/**
	 * 取消验证并隐藏软键盘
	 */
	public void hideKeyboard()
	{
		// The cancel callback fires before the soft keyboard is hidden, and it fires even when no
		// keyboard is active.
		if(verifyEvent != null){
			verifyEvent.onCancel();
		}
		InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mgr.isActive()){
        	mgr.hideSoftInputFromWindow(getWindowToken(), 0);
        }	
	}
	
	/**
	 * Shows the panel (it is rootView that sits in the screen, not this view); the first call wires
	 * its controls.
	 */
	public void show()
	{
		if (pwdInput == null)
			initViews();
		rootView.setVisibility(View.VISIBLE);
	}

	public void hide()
	{
		rootView.setVisibility(View.GONE);
	}

	/**
	 * Clears the typed password.
	 */
	public void reset()
	{
		pwdInput.setText("");
	}

	/**
	 * 切换到UI线程执行
	 */
	public void reshowPanel()
	{
		// EnableButtonRunnable runs on the UI thread, so this can be called from a background
		// thread.
		activity.runOnUiThread(new EnableButtonRunnable(this));
	}
	
}
