/*
 * Folds one finished request into the client's batch counters. A success raises the done count and
 * reports intermediate progress; a failure raises the pending count. When done plus pending
 * reaches the total, it sends a final progress report, sets the client state to 0, records success
 * or partial under the task id and resets the client.
 */
package unnamed;

import com.dranonia.wifiphoto.RouterWifiPhotoHttpClient;

public class HttpClientCallbackTask implements Runnable {
    final RouterWifiPhotoHttpClient client;
    final boolean success;
    /**
     * Passed through unchanged to every progress report.
     */
    final boolean abandoned;

    public HttpClientCallbackTask(RouterWifiPhotoHttpClient httpClient, boolean success, boolean abandoned) {
        this.client = httpClient;
        this.success = success;
        this.abandoned = abandoned;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.success) {
            RouterWifiPhotoHttpClient.increaseDoneCount(this.client);
            if (RouterWifiPhotoHttpClient.getProgressNotify(this.client) != null) {
                RouterWifiPhotoHttpClient.getProgressNotify(this.client).onProgress(RouterWifiPhotoHttpClient.getDoneCount(this.client), RouterWifiPhotoHttpClient.getTotalCount(this.client), false, this.abandoned);
            }
        } else {
            // Failed requests are counted here so the batch can still reach its total.
            RouterWifiPhotoHttpClient.incrementPendingCount(this.client);
        }
        // Every request has finished: report completion and record the overall result.
        if (RouterWifiPhotoHttpClient.getDoneCount(this.client) + RouterWifiPhotoHttpClient.getPendingCount(this.client) == RouterWifiPhotoHttpClient.getTotalCount(this.client)) {
            if (RouterWifiPhotoHttpClient.getProgressNotify(this.client) != null) {
                RouterWifiPhotoHttpClient.getProgressNotify(this.client).onProgress(RouterWifiPhotoHttpClient.getDoneCount(this.client), RouterWifiPhotoHttpClient.getTotalCount(this.client), true, this.abandoned);
            }
            RouterWifiPhotoHttpClient.setState(this.client, 0);
            // Example: a total of 3 with 2 successes and 1 failure gives 2 + 1 = 3, so the batch
            // ends; since 2 is not 3, STATE_PARTIAL is recorded.
            if (RouterWifiPhotoHttpClient.getDoneCount(this.client) == RouterWifiPhotoHttpClient.getTotalCount(this.client)) {
                this.client.taskStates.put(RouterWifiPhotoHttpClient.getTaskId(this.client), Long.valueOf(RouterWifiPhotoHttpClient.STATE_SUCCESS));
            } else {
                this.client.taskStates.put(RouterWifiPhotoHttpClient.getTaskId(this.client), Long.valueOf(RouterWifiPhotoHttpClient.STATE_PARTIAL));
            }
            // The result is stored under the task id before reset is called.
            this.client.reset();
        }
    }
}
