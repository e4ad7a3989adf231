/*
 * Receives UpdateAppPresenter's result: either the unchecked model or a bare failure.
 */
package com.bellanix.sh.ui.view;

import com.bellanix.sh.model.CanUpdateModel;

public interface IHomeUpdateView {
    void onUpdateSuccess(CanUpdateModel model);

    void onUpdateFailed();
}
