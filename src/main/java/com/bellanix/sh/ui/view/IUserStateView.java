/*
 * Receives UserStatePresenter's outcome: either the full user model or an error text.
 */
package com.bellanix.sh.ui.view;

import com.bellanix.sh.model.UserInfoModel;

public interface IUserStateView {
    void onStateSuccess(UserInfoModel model);

    void onStateFailed(String err);
}
