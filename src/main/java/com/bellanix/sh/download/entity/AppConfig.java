/*
 * Supplies download settings: a download folder inside the app's files directory, and a limit of
 * two parallel tasks.
 */
package com.bellanix.sh.download.entity;

import com.bellanix.sh.App;

import java.io.File;

public class AppConfig {
    public File getDownloadDir() {
        return new File(App.getContext().getFilesDir(), "download");
    }

    public int getMaxDownloadTasks() {
        return 2;
    }
}
