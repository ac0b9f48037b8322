package com.dranonia.wifiphoto;

public interface RouterWifiPhotoAlbumChooseAdapter$OnItemChangedListener
{

    public abstract void onItemChanged(String s, boolean flag);
}
