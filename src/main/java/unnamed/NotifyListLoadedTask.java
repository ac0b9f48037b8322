/*
 * Posted to the UI thread by ParseFileListResponseTask once a response with result 0 has been
 * handled; it asks that parse task's activity to refresh its displayed file list.
 */
package unnamed;

import com.tencent.mobileqq.PreciseLogCat_raven;

class NotifyListLoadedTask
  implements Runnable
{
  final ParseFileListResponseTask parseTask;
  
  NotifyListLoadedTask(ParseFileListResponseTask parseTask)
  {
    this.parseTask = parseTask;
  }
  
  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78N61CtRvuCCUmJIQD0TrqzlE3u2yrnapbOl1ds4bEY1jdmW89t7PBhqpxG1fUjf8N1OKlUkgMVuPHEp1WZb/xK8EaDAU+9D6Z9RN729F/SYntHZe6VFevAQQ==");
    this.parseTask.activity.refreshFileList();
  }
}
