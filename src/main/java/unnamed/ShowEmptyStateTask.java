/*
 * Runnable holding a LiteMpFileFileListActivity; its run records one entry through the shared
 * PreciseLogCat_raven instance and changes no activity or view state.
 */
package unnamed;

import com.dranonia.mpfile.LiteMpFileFileListActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

public class ShowEmptyStateTask
  implements Runnable
{
  final LiteMpFileFileListActivity activity;
  
  public ShowEmptyStateTask(LiteMpFileFileListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78Nf6LlZ0A031PH1T8EoICfzIMQrnFpA6naVDWyfyszp5ZT8Jih/BYrXQ==");
  }
}
