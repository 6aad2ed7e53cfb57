// Stand-in for the Tencent QQ SDK's IUiListener, which no registry serves: the result callbacks of
// a QQ share, as this app implements them.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
