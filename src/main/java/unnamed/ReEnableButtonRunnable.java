/*
 * Makes the view's send-code button clickable again and sets its text color from the hex string
 * "#00a5e0". It changes views, so it has to run on the UI thread.
 */
package unnamed;

import android.graphics.Color;

import com.dranonia.mpfile.VerifyPwdView;

public class ReEnableButtonRunnable implements Runnable {
   final VerifyPwdView pwdView;

   public ReEnableButtonRunnable(VerifyPwdView pwdView) {
      this.pwdView = pwdView;
   }

   public void run() {
      VerifyPwdView.getSendCodeButton(this.pwdView).setEnabled(true);
      VerifyPwdView.getSendCodeButton(this.pwdView).setTextColor(Color.parseColor("#00a5e0"));
   }
}
