// Plain stand-in for Umeng push (see PushAgent): the answer to register.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
