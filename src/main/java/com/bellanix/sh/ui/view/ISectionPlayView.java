/*
 * Outcome of singleFlow: either the approved section or a failure message.
 */
package com.bellanix.sh.ui.view;

import com.weltavia.olibs.bean.SeactionModel;

public interface ISectionPlayView {
    void onPlaySuccess(SeactionModel.DataBean section);

    void onPlayFailed(String message);
}
