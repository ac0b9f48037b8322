/*
 * Handles a tap on the send-code button. With no network it only shows a toast. Otherwise it shows
 * a different toast and requests a verify key from the password manager, which it stores in the
 * view. It then disables and greys the button, schedules a ResendTimerTask, marks the view as
 * counting and hands the key to the view's listener if one is set.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.dranonia.app.DataLineHandler_MpFile;
import com.dranonia.mpfile.VerifyPwdView;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.filemanager.util.FMToastUtil;
import com.tencent.mobileqq.utils.NetworkUtil;

public class SendCodeClickListener implements View.OnClickListener {
   final VerifyPwdView pwdView;

   public SendCodeClickListener(VerifyPwdView pwdView) {
      this.pwdView = pwdView;
   }

   public void onClick(View view) {
      if (!NetworkUtil.isNetworkAvailable(BaseApplicationImpl.getContext())) {
         FMToastUtil.showToast(BaseApplicationImpl.getContext().getString(2131367494));
      } else {
         FMToastUtil.showToast(BaseApplicationImpl.getContext().getString(2131362298));
         DataLineHandler_MpFile handler = (DataLineHandler_MpFile)VerifyPwdView.getAppInterface(this.pwdView).getDranoNiaHandler();
         // The key returned here is both stored in the view and later passed to the listener, so
         // the store must come first.
         VerifyPwdView.setVerifyKey(this.pwdView, handler.getPwdManager().requestCode(3, 0L));
         VerifyPwdView.getSendCodeButton(this.pwdView).setEnabled(false);
         VerifyPwdView.getSendCodeButton(this.pwdView).setTextColor(Color.GRAY);
         // The button stays disabled for 15000 ms, which is 15 seconds, until the scheduled
         // ResendTimerTask runs.
         VerifyPwdView.getTimer(this.pwdView).schedule(new ResendTimerTask(this), 15000L);
         VerifyPwdView.setCounting(this.pwdView, true);
         // A view with no listener still gets the key stored; only the notification is skipped.
         if (VerifyPwdView.getListener(this.pwdView) != null) {
            VerifyPwdView.getListener(this.pwdView).onKeyReady(VerifyPwdView.getVerifyKey(this.pwdView));
         }
      }

   }
}
