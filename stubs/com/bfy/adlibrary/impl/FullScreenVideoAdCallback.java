// Stand-in for com.bfy.adlibrary.impl.FullScreenVideoAdCallback, the full-screen video callback of
// the maker's own ad library (not served).
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {

    void onRewardSuccessShow();

    void OnClose();

    void error(boolean isShow, String msg, int code);
}
