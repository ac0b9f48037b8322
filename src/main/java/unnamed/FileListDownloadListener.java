package unnamed;

import com.dranonia.mpfile.MpFileHttpDownloadListener;
import com.dranonia.mpfile.MpfileDataCenter;

/**
 * Handles the HTTP reply for one fileId. Only onReply acts; progress and completion are ignored.
 */
public class FileListDownloadListener implements MpFileHttpDownloadListener {
    final MpfileDataCenter center;
    final String fileId;

    public FileListDownloadListener(MpfileDataCenter mpfileDataCenter, String str) {
        this.center = mpfileDataCenter;
        this.fileId = str;
    }

    @Override // com.dranonia.mpfile.MpFileHttpDownloadListener
    public void onProgress(long doneSize, long totalSize) {
    }

    @Override // com.dranonia.mpfile.MpFileHttpDownloadListener
    public void onError(boolean bSuccess, int errorCode, int statusCode, int userCode) {
        MpfileDataCenter.log("download filelist onError,bSuccess:" + bSuccess + "dwErrorCode:" + errorCode + "nStatusCode:" + statusCode + "sUserCode:" + userCode);
    }

    @Override // com.dranonia.mpfile.MpFileHttpDownloadListener
    public void onComplete() {
    }

    @Override // com.dranonia.mpfile.MpFileHttpDownloadListener
    public void onReply(String response) {
        MpfileDataCenter.log("loadFileMd5FromServerBackground onProcReply,content:" + response + ",fileId:" + this.fileId);
        MpfileDataCenter.handleMd5Reply(this.center, response, this.fileId);
    }
}
