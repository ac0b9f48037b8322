/*
 * Runs on the Timer's thread once the resend delay has passed. It hands an EnableButtonRunnable to
 * the host activity's UI thread, because views are not changed from the timer thread.
 */
package unnamed;

import com.dranonia.mpfile.VerifyPwdView;

import java.util.TimerTask;

class ResendTimerTask extends TimerTask {
   final SendCodeClickListener outer;

   ResendTimerTask(SendCodeClickListener listener) {
      this.outer = listener;
   }

   public void run() {
      VerifyPwdView.getHostActivity(this.outer.pwdView).runOnUiThread(new EnableButtonRunnable(this));
   }
}
