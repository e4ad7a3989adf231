/*
 * Holds the answer to an update check: a status, a count, a version, notes and a url, read only
 * through getters.
 */
package com.bellanix.sh.model;

import java.io.Serializable;

/**
 * Serializable, so the whole answer can be passed in an Intent or Bundle.
 */
public class CanUpdateModel implements Serializable {
    private String status;
    private int count;
    private String version;
    private String notes;
    private String url;

    public String getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }

    public String getVersion() {
        return version;
    }

    public String getNotes() {
        return notes;
    }

    public String getUrl() {
        return url;
    }
}
