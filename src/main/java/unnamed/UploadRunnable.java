/*
 * Records the result of one upload in the client's counters. A success bumps the success count and
 * reports progress; a failure only bumps the failed count. When successes plus failures reach the
 * total, it sends a final progress notice and sets state 0. It then stores STATE_SUCCESS or
 * STATE_PARTIAL in taskResults under the task id and resets the client. For example, a total of 3
 * with 2 successes and 1 failure stores STATE_PARTIAL.
 */
package unnamed;

import com.dranonia.wifiphoto.RouterWifiPhotoHttpClient;

public class UploadRunnable implements Runnable {
    final RouterWifiPhotoHttpClient client;
    final boolean isUpload;
    final boolean isLast;
    public UploadRunnable(RouterWifiPhotoHttpClient client, boolean isUpload, boolean isLast) {
        this.client = client;
        this.isUpload = isUpload;
        this.isLast = isLast;
    }

    public void run() {
        if (this.isUpload) {
            RouterWifiPhotoHttpClient.nextSuccessCount(this.client);
            if (RouterWifiPhotoHttpClient.getProgressNotify(this.client) != null) {
                // Progress here is sent with the done flag false; failures send none, so the final
                // notice is the only one that follows them.
                RouterWifiPhotoHttpClient.getProgressNotify(this.client).notifyProgress(RouterWifiPhotoHttpClient.getSuccessCount(this.client), RouterWifiPhotoHttpClient.getTotalCount(this.client), false, this.isLast);
            }
        } else {
            RouterWifiPhotoHttpClient.nextFailedCount(this.client);
        }

        // The equality test fires only on the call that brings the sum up to the total, so each
        // batch records its result once.
        if (RouterWifiPhotoHttpClient.getSuccessCount(this.client) + RouterWifiPhotoHttpClient.getFailedCount(this.client) == RouterWifiPhotoHttpClient.getTotalCount(this.client)) {
            if (RouterWifiPhotoHttpClient.getProgressNotify(this.client) != null) {
                RouterWifiPhotoHttpClient.getProgressNotify(this.client).notifyProgress(RouterWifiPhotoHttpClient.getSuccessCount(this.client), RouterWifiPhotoHttpClient.getTotalCount(this.client), true, this.isLast);
            }
            RouterWifiPhotoHttpClient.setState(this.client, 0);
            if (RouterWifiPhotoHttpClient.getSuccessCount(this.client) == RouterWifiPhotoHttpClient.getTotalCount(this.client)) {
                this.client.taskResults.put(RouterWifiPhotoHttpClient.getTaskId(this.client), Long.valueOf(RouterWifiPhotoHttpClient.STATE_SUCCESS));
            } else {
                this.client.taskResults.put(RouterWifiPhotoHttpClient.getTaskId(this.client), Long.valueOf(RouterWifiPhotoHttpClient.STATE_PARTIAL));
            }
            // reset() comes last, after the task id has been read for taskResults.
            this.client.reset();
        }

    }
}
