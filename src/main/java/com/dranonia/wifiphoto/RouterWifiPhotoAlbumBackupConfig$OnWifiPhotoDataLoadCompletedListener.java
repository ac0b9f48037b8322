package com.dranonia.wifiphoto;

public interface RouterWifiPhotoAlbumBackupConfig$OnWifiPhotoDataLoadCompletedListener
{
    /**
     * Called on the background thread just before loading.
     */
    public abstract boolean shouldLoad();
    /**
     * Called on the main thread after loading.
     */
    public abstract void onLoadCompleted();
}
