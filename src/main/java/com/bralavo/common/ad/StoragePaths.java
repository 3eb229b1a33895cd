package com.bralavo.common.ad;

import android.os.Environment;

public class StoragePaths {

    public static final String EXTERNAL_STORAGE_DIR = Environment.getExternalStorageDirectory().toString();
    public static final String MP_DIR = EXTERNAL_STORAGE_DIR + "/.mp800/";
    public static final String DOWNLOAD_DIR = MP_DIR + "download/";



}
