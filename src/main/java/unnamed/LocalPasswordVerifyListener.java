/*
 * Handles the result of checking a password locally. On success it hides the soft keyboard,
 * removes the verify view from the overlay panel, releases the password view and shows a tip built
 * from the account, app id, task count and file count. On failure it shows a toast.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dranonia.mpfile.LiteMpFileMainActivity;
import com.dranonia.mpfile.MpfileDataCenter;
import com.dranonia.mpfile.VerifyPwdView;
import com.tencent.mobileqq.filemanager.util.FMToastUtil;

public class LocalPasswordVerifyListener implements VerifyPwdView.LocalVerifyPsw {
    final LiteMpFileMainActivity activity;

    public LocalPasswordVerifyListener(LiteMpFileMainActivity activity) {
        this.activity = activity;
    }

    @Override // com.dranonia.mpfile.VerifyPwdView.LocalVerifyPsw
    public void onSuccess() {
        InputMethodManager im = (InputMethodManager) this.activity.getSystemService("input_method");
        // The keyboard is hidden before removeView because a detached view's getWindowToken
        // returns null.
        if (im.isActive()) {
            im.hideSoftInputFromWindow(this.activity.verifyView.getWindowToken(), 0);
            im.hideSoftInputFromWindow(LiteMpFileMainActivity.getOverlayPanel(this.activity).getWindowToken(), 0);
        }
        this.activity.verifyPwdView.hideKeyboard();
        LiteMpFileMainActivity.getOverlayPanel(this.activity).removeView(this.activity.verifyView);
        LiteMpFileMainActivity.getOverlayPanel(this.activity).setVisibility(View.GONE);
        // release runs while the field still holds the view; after the next line, any later read
        // of verifyPwdView finds null.
        this.activity.verifyPwdView.release();
        this.activity.verifyPwdView = null;
        String tipText = String.format(LiteMpFileMainActivity.getFormatString(this.activity), MpfileDataCenter.account, Integer.valueOf(MpfileDataCenter.appId), Integer.valueOf(LiteMpFileMainActivity.getTaskCount(this.activity)), Integer.valueOf(LiteMpFileMainActivity.getFileCount(this.activity)));
        LiteMpFileMainActivity.setTipText(this.activity, tipText);
    }

    @Override // com.dranonia.mpfile.VerifyPwdView.LocalVerifyPsw
    public void onFailure() {
        // The argument is a string resource id passed straight to the toast helper.
        FMToastUtil.showToast(2131558930);
    }
}
