/*
 * Describes one tab: drawable ids for its selected and unselected icons, plus its title.
 */
package com.weltavia.olibs.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();

    String getTabTitle();
}
