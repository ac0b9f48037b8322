/*
 * Watches the password field after each edit, reading its current text from the view rather than
 * from the Editable. Sixteen or more characters shows a too-long toast; one to fifteen enables the
 * missing-password text and colors it.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dranonia.R;
import com.dranonia.mpfile.VerifyPwdView;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.filemanager.util.FMToastUtil;

public class PasswordTextWatcher implements TextWatcher {
    final VerifyPwdView view;

    public PasswordTextWatcher(VerifyPwdView verifyPwdView) {
        this.view = verifyPwdView;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        String strInput = VerifyPwdView.getPwdInput(this.view).getText().toString();
        // Example: a 16-character entry shows the toast and leaves the link as it was, while a
        // 3-character entry enables it.
        if (!TextUtils.isEmpty(strInput) && strInput.length() >= 16) {
            FMToastUtil.showToast(BaseApplicationImpl.getContext().getString(R.string.mpfile_pwd_long));
        } else if (!TextUtils.isEmpty(strInput)) {
            VerifyPwdView.getMissPwdText(this.view).setEnabled(true);
            VerifyPwdView.getMissPwdText(this.view).setTextColor(Color.parseColor("#00a5e0"));
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
