/*
 * Reacts to a cancelled download by showing the activity's error state with code 12, but only
 * while isResume returns true. When it returns false, the cancel is only logged.
 */
package unnamed;

import com.dranonia.mpfile.CancelDownloadListener;
import com.dranonia.mpfile.LiteMpFileFileListActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ResumeOnCancelListener
  implements CancelDownloadListener
{
  final LiteMpFileFileListActivity activity;
  
  public ResumeOnCancelListener(LiteMpFileFileListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCancel()
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NydtaBRP6IppTTFsAP3nY5Mb1WUfd4s+Sy33qkiZKStvHwWf/XVkG0WisEWfVvkTE9uhaWNBa4zHz7dk38ONsKXI6D3ognK0TLoaVyZsYu9a43oA57ZbiqJ4rwPz+MVS9");
    if (this.activity.isResume()) {
      this.activity.showErrorState(this.activity, LiteMpFileFileListActivity.getCurDin(this.activity), 12);
    }
  }
}
