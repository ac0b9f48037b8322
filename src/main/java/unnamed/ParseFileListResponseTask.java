/*
 * Parses one JSON page of the file list into MpfileItemInfo entries and appends them to the
 * activity's item list. A nonzero result posts RetryFileListRequestTask, a JSONException posts
 * ReportListParseErrorTask, and a handled page posts NotifyListLoadedTask, each through
 * runOnUiThread. Along the way it starts downloads for thumbnails missing on disk, sends a success
 * report with the page's item count, and requests the next page while the server reports more.
 */
package unnamed;

import com.dataline.util.DBNetworkUtil;
import com.dranonia.mpfile.LiteMpFileFileListActivity;
import com.dranonia.mpfile.MpFileDataReportCenter;
import com.dranonia.mpfile.MpfileDataCenter;
import com.dranonia.mpfile.MpfileDataReportInfo;
import com.dranonia.mpfile.MpfileItemInfo;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.filemanager.util.FileManagerUtil;
import com.tencent.mobileqq.filemanager.util.FileUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseFileListResponseTask
  implements Runnable
{
  final String responseJson;
  final LiteMpFileFileListActivity activity;
  
  public ParseFileListResponseTask(LiteMpFileFileListActivity activity, String responseJson)
  {
    this.activity = activity;
    this.responseJson = responseJson;
  }
  
  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnG7hmgJ/u0STVXLWOyhU78N61CtRvuCCUmJIQD0TrqzlE3u2yrnapbOl1ds4bEY1jdmW89t7PBhqpxG1fUjf8N1OKlUkgMVuPHEp1WZb/xK8EaDAU+9D6Z9zFGxyq7KRQ0=");
    try
    {
      JSONObject jsonObject = new JSONObject(this.responseJson);
      
      // A response without a result key skips this block, and run ends without posting any task.
      if (jsonObject.has("result"))
      {
        int result = jsonObject.getInt("result");
        // Any nonzero result stops parsing here, so no items are added and no next page is
        // requested.
        if (result != 0)
        {
          activity.runOnUiThread(new RetryFileListRequestTask(this, result));
          
          return;
        }
        if (jsonObject.has("items"))
        {
          JSONArray jsonArray = (JSONArray)jsonObject.get("items");
          if (jsonArray != null)
          {
            int itemCount = jsonArray.length();
            // Each item needs name, fileid, type, group and time. A missing key throws
            // JSONException, which ends the loop and takes the parse-error path, and items already
            // added stay in the list.
            for (int i = 0; i < itemCount; i++)
            {
              JSONObject itemObject = (JSONObject)jsonArray.get(i);
              MpfileItemInfo itemInfo = new MpfileItemInfo();
              
              itemInfo.name = itemObject.getString("name");
              itemInfo.fileId = itemObject.getString("fileid");
              
              String fileExt = FileUtil.getExtension(itemInfo.name);
              // Thumbnails are fetched only for files of type 0 that are not cached locally yet
              if ((fileExt != null) && (FileManagerUtil.getFileType(fileExt) == 0) && (MpfileDataCenter.serverHost != null) && (MpfileDataCenter.serverHost.length() > 0))
              {
                String downloadDirectory = MpfileDataCenter.getThumbnailDir();
                String candidatePath = String.format("%s/%s", new Object[] {downloadDirectory, itemInfo.name });
                // The name comes from the response, so its canonical path must stay inside the
                // thumbnail directory. A name such as "../a.jpg" leaves localPath null, and the
                // thumbnail is skipped.
                if (isWithinDirectory(new File(String.format("%s/", new Object[] {downloadDirectory })), new File(candidatePath))) {
                  itemInfo.localPath = candidatePath;
                }
                if ((itemInfo.localPath != null) && (!new File(itemInfo.localPath).exists()))
                {
                  String requestUrl = String.format("http://%s:%d/qqmpfile/?action=thumbnail&fileid=%s", new Object[] {MpfileDataCenter.serverHost, Integer.valueOf(MpfileDataCenter.serverPort), itemInfo.fileId });
                  // A request id is taken even when no handler is available.
                  long requestId = LiteMpFileFileListActivity.callNextRequestId(activity);
                  if (LiteMpFileFileListActivity.getMpFileHandler(activity) != null) {
                    LiteMpFileFileListActivity.getMpFileHandler(activity).getMpFileManager().downloadThumbnail(requestId, itemInfo.fileId, requestUrl, itemInfo.localPath, activity);
                  }
                }
              }
              if (itemObject.has("size"))
              {
                itemInfo.size = itemObject.getLong("size");
              }
              else
              {
                itemInfo.size = 0L;
              }
              itemInfo.type = itemObject.getInt("type");
              itemInfo.group = itemObject.getInt("group");
              itemInfo.time = itemObject.getString("time");
              
              // Items are appended after whatever the list already holds, so successive pages add
              // to it in server order.
              LiteMpFileFileListActivity.getFileItems(activity).add(itemInfo);
            }
            // The success report is sent only when an items array was present. fileCount is the
            // size of this page, not the total.
            MpfileDataReportInfo reportInfo = new MpfileDataReportInfo();
            reportInfo.resultCode = 0;
            reportInfo.reportType = 0;
            reportInfo.serverHost = MpfileDataCenter.serverHost;
            reportInfo.networkType = DBNetworkUtil.getNetworkType();
            reportInfo.serverPort = MpfileDataCenter.serverPort;
            reportInfo.startTime = LiteMpFileFileListActivity.getStartTime(activity);
            reportInfo.lastRequestTime = LiteMpFileFileListActivity.getLastRequestTime(activity);
            reportInfo.fileCount = itemCount;
            MpFileDataReportCenter.report(activity.app, reportInfo);
          }
          if ((jsonObject.has("offset")) && (jsonObject.has("currentcount")) && (jsonObject.has("totalcount")))
          {
            int offset = jsonObject.getInt("offset");
            int currentCount = jsonObject.getInt("currentcount");
            int totalCount = jsonObject.getInt("totalcount");
            
            // Request the next page while more items remain on the server
            if ((currentCount > 0) && (offset + currentCount < totalCount))
            {
              // Example: offset 0, currentcount 20, totalcount 50 requests offset 20, and the next
              // page requests offset 40. A page at 40 with 10 items gives 50, which is not below
              // 50, so paging stops. currentCount > 0 keeps an empty page from requesting the same
              // offset again.
              LiteMpFileFileListActivity.setListOffset(activity, offset + currentCount);
              
              String url = String.format(
                  LiteMpFileFileListActivity.getFileListUrlFormat(activity), 
                  new Object[] {
                  MpfileDataCenter.serverHost, 
                  Integer.valueOf(MpfileDataCenter.serverPort), 
                  Integer.valueOf(LiteMpFileFileListActivity.getListOffset(activity)), 
                  Integer.valueOf(LiteMpFileFileListActivity.getPageLimit(activity)), 
                  activity.fileId});
              LiteMpFileFileListActivity.callRequestFileList(activity, url, activity.fileId);
            }
          }
        }
        // Reached for every result-0 response, whether or not items or paging keys were present,
        // so the list refreshes even while the next page is still being requested.
        activity.runOnUiThread(new NotifyListLoadedTask(this));

        return;
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      this.activity.runOnUiThread(new ReportListParseErrorTask(this));
    }
  }
  
  /**
   * Compares canonical paths as strings. The trailing separator keeps a sibling such as
   * /data/thumbs2/a.jpg from passing as inside /data/thumbs. An IOException counts as outside,
   * which skips the thumbnail.
   */
  private static boolean isWithinDirectory(File directory, File file)
  {
    try
    {
      String directoryPath = directory.getCanonicalPath();
      if (!directoryPath.endsWith(File.separator)) {
        directoryPath = directoryPath + File.separator;
      }
      return file.getCanonicalPath().startsWith(directoryPath);
    }
    catch (IOException e)
    {
      return false;
    }
  }
}
