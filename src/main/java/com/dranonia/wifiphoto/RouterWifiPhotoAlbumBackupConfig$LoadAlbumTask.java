package com.dranonia.wifiphoto;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * Loads buckets off the main thread. The listener is held weakly, so if it has been collected
 * nothing loads and nothing is notified.
 */
public class RouterWifiPhotoAlbumBackupConfig$LoadAlbumTask extends AsyncTask
{
    private WeakReference listenerRef;

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return loadAlbums((Void[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        // AsyncTask runs this on the main thread, so onLoadCompleted runs there too.
        notifyLoaded((Void)obj);
    }

    public RouterWifiPhotoAlbumBackupConfig$LoadAlbumTask(
            RouterWifiPhotoAlbumBackupConfig$OnWifiPhotoDataLoadCompletedListener onwifiphotodataloadcompletedlistener)
    {
        listenerRef = new WeakReference(onwifiphotodataloadcompletedlistener);
    }



    protected Void loadAlbums(Void avoid[])
    {
        if (listenerRef == null)
            return null;
        RouterWifiPhotoAlbumBackupConfig$OnWifiPhotoDataLoadCompletedListener onwifiphotodataloadcompletedlistener = (RouterWifiPhotoAlbumBackupConfig$OnWifiPhotoDataLoadCompletedListener)listenerRef.get();
        if (onwifiphotodataloadcompletedlistener != null)
        {
            // The lock is the params array given to execute, so only tasks started with the same
            // array exclude each other.
            synchronized(avoid)
            {
                WifiPhotoDataCenter wifiphotodatacenter;
                RouterWifiPhotoAlbumBackupConfig.isLoading = true;
                wifiphotodatacenter = RouterWifiPhotoAlbumBackupConfig.dataCenter;
                if (wifiphotodatacenter != null)
                {
                    // The listener's answer is passed straight through as loadBuckets' first
                    // argument.
                    RouterWifiPhotoAlbumBackupConfig.dataCenter.loadBuckets(onwifiphotodataloadcompletedlistener.shouldLoad(), false);
                }
            }
        }

        return null;
    }


    protected void notifyLoaded(Void avoid)
    {
        if (listenerRef == null)
            return;
        RouterWifiPhotoAlbumBackupConfig$OnWifiPhotoDataLoadCompletedListener onwifiphotodataloadcompletedlistener = (RouterWifiPhotoAlbumBackupConfig$OnWifiPhotoDataLoadCompletedListener)listenerRef.get();
        if (onwifiphotodataloadcompletedlistener != null)
        {
            RouterWifiPhotoAlbumBackupConfig.isLoading = false;
            onwifiphotodataloadcompletedlistener.onLoadCompleted();
        }
    }

}
