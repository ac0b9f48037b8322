/*
 * Cancel listener for a LiteMpFileFileListActivity. When the activity's isResume check passes at
 * cancel time, onCancel shows the error state with code 12 for the current getCurDin value;
 * otherwise the cancel is only logged and the screen is left as it is.
 */
package unnamed;

import com.dranonia.mpfile.CancelDownloadListener;
import com.dranonia.mpfile.LiteMpFileFileListActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ResumeOnCancelListenerAlt
  implements CancelDownloadListener
{
  final LiteMpFileFileListActivity activity;
  
  public ResumeOnCancelListenerAlt(LiteMpFileFileListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCancel()
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NDe6uRPDrBwCWiAFAyQ3/AGPFaWNEYJ2q4qmKcoooN1WBPZAQhA7PPRtzNYpBTgP2n/EofRhK1qTDtXx4amseThi4+Ufaa+yQ+Eo2OWS/VnwuV0DutDboIsxFLBMKpNv30VH1xvb0vsW73iPlw0hyWLxpLVCmQ3BBbypEsuDp1fE=");
    if (this.activity.isResume()) {
      this.activity.showErrorState(this.activity, LiteMpFileFileListActivity.getCurDin(this.activity), 12);
    }
  }
}
