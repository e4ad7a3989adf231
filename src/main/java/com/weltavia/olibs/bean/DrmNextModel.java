/*
 * Immutable holder of one int position, set at construction.
 */
package com.weltavia.olibs.bean;

public class DrmNextModel {
    private int position;

    public DrmNextModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
