/*
 * Immutable holder of one page number, fixed in the constructor and read through getPage.
 */
package com.bellanix.sh.model.bean;

public class HomePagerBean {
    private int page;

    public HomePagerBean(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
