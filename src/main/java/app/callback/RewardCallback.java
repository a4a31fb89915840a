/*
 * One-method callback interface with no arguments, named onRewardSuccessShow.
 */
package app.callback;

public interface RewardCallback {
    void onRewardSuccessShow();
}
