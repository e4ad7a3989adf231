/*
 * Holds the status and message returned by endpoints that send no data.
 */
package com.bellanix.sh.model;

public class CodeModel {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
