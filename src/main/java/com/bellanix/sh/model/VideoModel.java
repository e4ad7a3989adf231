/*
 * Pairs a list of section items with one int position; both are fixed in the constructor and
 * exposed only through getters.
 */
package com.bellanix.sh.model;

import com.weltavia.olibs.bean.SeactionModel;

import java.util.List;

public class VideoModel {
    private List<SeactionModel.DataBean> model;
    private int position;

    public VideoModel(List<SeactionModel.DataBean> model, int position) {
        this.model = model;
        this.position = position;
    }

    public List<SeactionModel.DataBean> getModel() {
        return model;
    }

    public int getPosition() {
        return position;
    }
}
