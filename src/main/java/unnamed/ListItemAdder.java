/*
 * Turns the JSON items into MpfileItemInfo entries appended to the activity's item list, adds a
 * group title row whenever the group changes, and then hands off to AdapterRefreshTask to show
 * them. For an item whose extension maps to file type 0, it starts a thumbnail download when a
 * server address is known and no thumbnail file exists yet in the thumbnail directory. Entries are
 * appended to the existing list, so rows from earlier loads stay unless the activity clears the
 * list. FileListResponseParser posts this task to the UI thread.
 */
package unnamed;

import com.dranonia.mpfile.LiteMpFileMainActivity;
import com.dranonia.mpfile.MpfileDataCenter;
import com.dranonia.mpfile.MpfileItemInfo;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.filemanager.util.FileManagerUtil;
import com.tencent.mobileqq.filemanager.util.FileUtil;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ListItemAdder implements Runnable {
    final FileListResponseParser parser;
    final int count;
    /**
     * Holds count entries from the response, read by index from 0 to count-1.
     */
    final JSONArray items;

    ListItemAdder(FileListResponseParser parser, int count, JSONArray items) {
        this.parser = parser;
        this.count = count;
        this.items = items;
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance().log(this, "mXDEVzc8B+RuXJCJuhec54Pk3elWEEv+J8UaERX8vnESHfwXEKEY+pru2/+/knL7YMUsdmQMkZ42XXmc0Le0eT1M05eMGkhsIAL6jODMV9Yf5TfxX3u7UQZReMA45FIuLW1SluJQST2KcTvIRnrleXOpNO2uwsG0FSXeer9Olaw=");

        for (int i = 0; i < count; i++) {
            // 文件列表以数组形式传递
            MpfileItemInfo itemInfo = new MpfileItemInfo();
            try {
                JSONObject item = (JSONObject) items.get(i);
                itemInfo.name = item.getString("name");
                itemInfo.fileId = item.getString("fileid");

                // 获取文件名后缀
                String fileExtension = FileUtil.getExtension(itemInfo.name);
                if (fileExtension != null) {
                    int fileType = FileManagerUtil.getFileType(fileExtension);
                    if (fileType == 0) {
                        if (MpfileDataCenter.serverIp != null && MpfileDataCenter.serverIp.length() > 0) {
                            String thumbnailDir = String.valueOf(MpfileDataCenter.getThumbnailDir());
                            // The thumbnail path is the directory followed by the item name; a
                            // directory "thumbs" and a name "a.jpg" give "thumbs/a.jpg".
                            String thumbnailPath = String.format("%s/%s", thumbnailDir, itemInfo.name);
                            // A name containing "../" can resolve outside the directory; such an
                            // item gets no thumbnail path and no download.
                            if (isInsideDir(thumbnailDir, thumbnailPath)) {
                                itemInfo.thumbnailPath = thumbnailPath;
                                // An existing file is reused as the cached thumbnail, so the
                                // download happens only while no file with that name exists.
                                if (!new File(itemInfo.thumbnailPath).exists()) {
                                    // The server host, the server port and the item's file id are
                                    // filled into the query, in that order.
                                    String url = String.format("http://%s:%d/qqmpfile/?action=thumbnail&fileid=%s", MpfileDataCenter.serverIp, MpfileDataCenter.serverPort, itemInfo.fileId);
                                    long requestId = LiteMpFileMainActivity.getRequestId(parser.activity);
                                    String fileUuid = itemInfo.fileId;
                                    String thumbnailFileName = itemInfo.thumbnailPath;

                                    // When the activity has no file manager the download is
                                    // skipped, but the item keeps its thumbnailPath.
                                    if (LiteMpFileMainActivity.getFileManager(parser.activity) != null) {
                                        LiteMpFileMainActivity.getFileManager(parser.activity).getThumbnailDownloader().download(requestId, fileUuid, url, thumbnailFileName, parser.activity);
                                    }
                                }
                            }
                        }
                    }
                }
                // type and group are read after the thumbnail step, so if either key is missing
                // the item is dropped even though its thumbnail download may already have started.
                itemInfo.type = item.getInt("type");     // 文件细类型
                itemInfo.group = item.getInt("group");    // 文件分组
            } catch (JSONException e) {
                e.printStackTrace();
                // Returning here keeps the items added so far but never reaches
                // AdapterRefreshTask, so this run does not push them to the adapter.
                return;
            }

            boolean needAddGroup = false;
            if (LiteMpFileMainActivity.getItemList(parser.activity).size() == 0) {
                // 第一项，需要先加入分组
                needAddGroup = true;
            } else {
                // 获取列表中最后一项的分组
                int lastIndex = LiteMpFileMainActivity.getItemList(parser.activity).size() - 1;
                MpfileItemInfo lastItem = (MpfileItemInfo) LiteMpFileMainActivity.getItemList(parser.activity).get(lastIndex);
                // Title rows carry GROUP_TITLE, so a title as the last entry never triggers
                // another title. For example, a last item in the document group followed by an
                // archive item adds a title, while two document items in a row add none.
                if (lastItem.group != itemInfo.group && lastItem.group != MpfileItemInfo.GROUP_TITLE) {
                    needAddGroup = true;
                }
            }

            if (needAddGroup) {
                // 加入分组
                MpfileItemInfo groupInfo = new MpfileItemInfo();
                if (itemInfo.group == MpfileItemInfo.GROUP_DOCUMENT) {
                    groupInfo.name = parser.activity.getResources().getString(R.string.mpfile_group_doc);
                } else if (itemInfo.group == MpfileItemInfo.GROUP_ARCHIVE) {
                    groupInfo.name = parser.activity.getResources().getString(R.string.mpfile_group_zip);
                } else {
                    // Any group other than document or archive gets the media title or the other
                    // title, depending on the activity's mode.
                    if (LiteMpFileMainActivity.isMediaMode(parser.activity)) {
                        groupInfo.name = parser.activity.getResources().getString(R.string.mpfile_group_media);
                    } else {
                        groupInfo.name = parser.activity.getResources().getString(R.string.mpfile_group_other);
                    }
                }
                groupInfo.group = MpfileItemInfo.GROUP_TITLE;
                LiteMpFileMainActivity.getItemList(parser.activity).add(groupInfo);
            }

            // 添加列表项
            LiteMpFileMainActivity.getItemList(parser.activity).add(itemInfo);
        }
        // This task already runs on the UI thread, so runOnUiThread runs the refresh at once
        // instead of queuing it.
        parser.activity.runOnUiThread(new AdapterRefreshTask(this));
    }

    /**
     * Canonical paths resolve ".", ".." and symbolic links before the comparison. Appending the
     * separator keeps a sibling such as "thumbs2/x" from matching the base "thumbs". Any
     * IOException counts as outside the directory.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
