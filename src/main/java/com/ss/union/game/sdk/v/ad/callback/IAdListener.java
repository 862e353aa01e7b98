/*
 * Told the result of one ad request: an error code and message, or success with the reward
 * details.
 */
package com.ss.union.game.sdk.v.ad.callback;

public interface IAdListener {
    void onError(int code, String msg);

    void onSuccess(int type, String name, int amount, int adStyle, String rewardTip);
}
