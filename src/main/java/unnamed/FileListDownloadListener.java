package unnamed;

import com.dranonia.mpfile.LiteMpFileFileListActivity;
import com.dranonia.mpfile.MpFileHttpDownloadListener;

/**
 * Handles the engine's answer to a direct file-list request: the reply is parsed in the
 * background; a failure is reported (type 0) and shown as error state 3104.
 */
public class FileListDownloadListener
  implements MpFileHttpDownloadListener
{
  final LiteMpFileFileListActivity activity;
  
  public FileListDownloadListener(LiteMpFileFileListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onDownloadComplete(boolean success, int code, int subCode, int extraCode)
  {
    // Only failures are handled here, and only while the activity is not finishing.
    if ((!this.activity.isFinishing()) && (!success))
    {
      // Must precede the task, which reads this value back as lastRequestTime.
      LiteMpFileFileListActivity.setLastRequestTime(this.activity, System.currentTimeMillis());
      this.activity.runOnUiThread(new DownloadReportTask(this));
    }
  }
  
  @Override
  public void onDownloadStart()
  {
  }
  
  @Override
  public void onReply(String response)
  {
    // A finishing activity drops the response unparsed.
    if (this.activity.isFinishing()) {
      return;
    }
    LiteMpFileFileListActivity.setLastRequestTime(this.activity, System.currentTimeMillis());
    LiteMpFileFileListActivity.callRunInBackground(this.activity, response);
  }
  
  @Override
  public void onDownloadProgress(long current, long total)
  {
  }
}
