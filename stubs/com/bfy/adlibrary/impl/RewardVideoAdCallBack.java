// Stand-in for com.bfy.adlibrary.impl.RewardVideoAdCallBack, the reward video callback of the
// maker's own ad library (not served).
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {

    void onShowRewardVideo(boolean isShow);

    void onCloseRewardVideo(boolean isFinish);

    void onErrorRewardVideo(boolean isShow, String msg, int code, boolean isClose);

    void onGetReward(boolean isValid, int rewardVerify, String rewardName, int rewardAmount, String errorMsg);
}
