/*
 * Title screen headed "开店" (open a shop); it never sets the content text.
 */
package com.bellanix.sh.ui.activity.shop;

import com.bellanix.sh.base.TitleActivity;

public class OpenShopActivity extends TitleActivity {
    public OpenShopActivity() {
        super("开店");
    }
}
