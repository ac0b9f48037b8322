/*
 * Switches the backup screen's status text and button label once the current device's upload state
 * is STATE_WAITING.
 */
package unnamed;

import com.dranonia.wifiphoto.RouterWifiPhotoHttpClient;

class BackupStatusUpdater implements Runnable
{

    final BackupStatusTimerTask task;

    BackupStatusUpdater(BackupStatusTimerTask backupstatustimertask)
    {
        
        super();
        this.task = backupstatustimertask;
    }

    
    public void run()
    {
        // The conditions short-circuit, so taskStates is read only when the label matches and the
        // device has not changed; that read then needs an entry for the device.
        if(task.activity.backupButton.getText().equals(task.activity.getString(2131559019)) && task.savedDin == task.activity.deviceDin && task.activity.app.getRouterWifiPhotoHandler().getHttpClient().taskStates.get(String.valueOf(task.activity.deviceDin)).intValue() == RouterWifiPhotoHttpClient.STATE_WAITING)
        {
            task.activity.statusText.setText(2131559013);
            task.activity.backupButton.setText(2131559017);
        }
    }
}
