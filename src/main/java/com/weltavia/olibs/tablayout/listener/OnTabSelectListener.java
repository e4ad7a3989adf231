/*
 * Tab callbacks: onTabSelect fires for a newly chosen position, onTabReselect for the current one.
 */
package com.weltavia.olibs.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
