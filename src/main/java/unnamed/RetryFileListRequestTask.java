/*
 * Shows the activity's error state for the nonzero result of a file-list response, as passed in by
 * ParseFileListResponseTask.
 */
package unnamed;

import com.dranonia.mpfile.LiteMpFileFileListActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

class RetryFileListRequestTask
  implements Runnable
{
  final ParseFileListResponseTask parseTask;
  final int resultCode;
  
  RetryFileListRequestTask(ParseFileListResponseTask parseTask, int resultCode)
  {
    this.parseTask = parseTask;
    this.resultCode = resultCode;
  }
  
  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78N61CtRvuCCUmJIQD0TrqzlE3u2yrnapbOl1ds4bEY1jdmW89t7PBhqpxG1fUjf8N1OKlUkgMVuPHEp1WZb/xK8EaDAU+9D6Z9RN729F/SYns8ia1ZnWj6wQ==");
    // The code shown is 0x834 plus the server result. 0x834 is 2100, so result 3 gives 2103.
    this.parseTask.activity.showErrorState(this.parseTask.activity, LiteMpFileFileListActivity.getCurDin(this.parseTask.activity), 0x834 + this.resultCode);
  }
}
