/*
 * Carries a URL, a name and an hwSize string as one event; the three fields are set only in the
 * constructor and are read through getters.
 */
package com.bellanix.sh.download.entity;

public class AddNewDownloadTaskEvent {
    private String url;
    private String name;
    private String hwSize;

    public AddNewDownloadTaskEvent(String url, String name, String hwSize) {
        this.url = url;
        this.name = name;
        this.hwSize = hwSize;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getHwSize() {
        return hwSize;
    }
}
