/*
 * Handles the outcome of a LiteMpFileFileListActivity's password verification view. Cancelling
 * tears the view down and clears the activity's reference to it, while a result passes the session
 * id to the activity.
 */
package unnamed;

import android.view.View;

import com.dranonia.mpfile.LiteMpFileFileListActivity;
import com.dranonia.mpfile.VerifyPwdView;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class VerifyPasswordListener
  implements VerifyPwdView.VerifyPswEvent
{
  final LiteMpFileFileListActivity activity;
  
  public VerifyPasswordListener(LiteMpFileFileListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCancel()
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NDe6uRPDrBwC6xpeox3yrF0LsJ9EacRKf8CbDbCl+lugoto8HSEyPoyzC7CIR2Lxy5EJnhP+tdrYbbCF8aWsA1gJYnG/tWDHGLsIarWCOlUc=");
    // Teardown goes in this order: hide and detach the content view, hide the surrounding layout,
    // then release the verification view and null the activity's field so the released instance is
    // not used again.
    this.activity.verifyPwdContentView.setVisibility(View.GONE);
    LiteMpFileFileListActivity.getVerifyPwdLayout(this.activity).removeView(this.activity.verifyPwdContentView);
    LiteMpFileFileListActivity.getVerifyPwdLayout(this.activity).setVisibility(View.GONE);
    this.activity.verifyPwdView.release();
    this.activity.verifyPwdView = null;
  }
  
  @Override
  public void onResult(long sessionId)
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NDe6uRPDrBwC6xpeox3yrF0LsJ9EacRKf8CbDbCl+lugoto8HSEyPoyzC7CIR2Lxy5EJnhP+tdrYbbCF8aWsA1nY3PE3t0lYwNJvKfLLT1wmzRlxA7n5wGw==");
    // The session id is stored through setSessionId unchanged.
    LiteMpFileFileListActivity.setSessionId(this.activity, sessionId);
  }
}
