/*
 * Receives the callbacks of a file-list HTTP request made by a LiteMpFileFileListActivity. A reply
 * stamps the last-request time and hands the response body to the activity's background runner. A
 * failed completion stamps the time and posts DownloadErrorReportTask to the UI thread. Both paths
 * stop once the activity is finishing, and the start and progress callbacks only log.
 */
package unnamed;

import com.dranonia.mpfile.LiteMpFileFileListActivity;
import com.dranonia.mpfile.MpFileHttpDownloadListener;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class OfflineFileDownloadListener
  implements MpFileHttpDownloadListener
{
  final LiteMpFileFileListActivity activity;
  
  public OfflineFileDownloadListener(LiteMpFileFileListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onDownloadComplete(boolean success, int code, int subCode, int extraCode)
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NDe6uRPDrBwCWiAFAyQ3/AGPFaWNEYJ2q4qmKcoooN1WBPZAQhA7PPRtzNYpBTgP2n/EofRhK1qTDtXx4amseThi4+Ufaa+yQ+Eo2OWS/VnwuV0DutDboIsxFLBMKpNv30VH1xvb0vsXmjAYhAx/znq8nwrbFFb7fWw9YkwJr/k10oYs+RyFBGdPWuH4CEJxGThwBSBfNUQs=");
    // Completion acts only when success is false; a successful body arrives through onReply. The
    // time is set before posting, so the report task reads the moment of failure.
    if ((!this.activity.isFinishing()) && (!success))
    {
      LiteMpFileFileListActivity.setLastRequestTime(this.activity, System.currentTimeMillis());
      this.activity.runOnUiThread(new DownloadErrorReportTask(this));
    }
  }
  
  @Override
  public void onDownloadStart()
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NDe6uRPDrBwCWiAFAyQ3/AGPFaWNEYJ2q4qmKcoooN1WBPZAQhA7PPRtzNYpBTgP2n/EofRhK1qTDtXx4amseThi4+Ufaa+yQ+Eo2OWS/VnwuV0DutDboIsxFLBMKpNv30VH1xvb0vsXmjAYhAx/znjkw8ZvJvMWkUIEsoaW2dfo=");
  }
  
  @Override
  public void onReply(String response)
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NDe6uRPDrBwCWiAFAyQ3/AGPFaWNEYJ2q4qmKcoooN1WBPZAQhA7PPRtzNYpBTgP2n/EofRhK1qTDtXx4amseThi4+Ufaa+yQ+Eo2OWS/VnwuV0DutDboIsxFLBMKpNv30VH1xvb0vsUGEyBnyWtUlJh6l9nLWvanIAL6jODMV9YuwhqtYI6VRw==");
    // A finishing activity gets no further work, so a late reply is dropped without changing its
    // state.
    if (this.activity.isFinishing()) {
      return;
    }
    LiteMpFileFileListActivity.setLastRequestTime(this.activity, System.currentTimeMillis());
    LiteMpFileFileListActivity.callRunInBackground(this.activity, response);
  }
  
  @Override
  public void onDownloadProgress(long current, long total)
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78NDe6uRPDrBwCWiAFAyQ3/AGPFaWNEYJ2q4qmKcoooN1WBPZAQhA7PPRtzNYpBTgP2n/EofRhK1qTDtXx4amseThi4+Ufaa+yQ+Eo2OWS/VnwuV0DutDboIsxFLBMKpNv30VH1xvb0vsXmjAYhAx/zntkSZ036UPmUToP67zoB61TfuHBZJCt9RwqLrhcPte54");
  }
}
