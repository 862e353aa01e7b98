/*
 * Turns a host play code into one action, run on the UI thread. Code 200 delivers success with the
 * stored request values. Codes 400, 401 and 403 show the init-failed dialog. Codes 402, 11000 and
 * 0 show the replay dialog. Code -3 shows the update tips and calls no listener. Any other code is
 * forwarded as an error.
 */
package com.ss.union.game.sdk.v.ad.service;

import com.ss.union.game.sdk.v.ad.constant.AdTypeNames;

class PlayResultTask implements Runnable {

    final PlayResultCallback callback;
    final int code;
    final String msg;

    PlayResultTask(PlayResultCallback callback, int code, String msg) {
        this.callback = callback;
        this.code = code;
        this.msg = msg;
    }


    @Override
    public void run() {
        // Success uses the request values kept in the callback, not anything returned by the host.
        if (code == 200) {
            callback.listener.onSuccess(callback.type, callback.name, callback.amount, callback.adStyle, callback.rewardTip);
        } else {
            if (code == 400
                    || code == 401
                    || code == 403) {
                callback.service.showAdTipsNeedInit(callback.type, callback.name, callback.amount, callback.adStyle, callback.rewardTip, callback.listener, code, msg);
            } else if (code == 402 || code == 11000 || code == 0){
                callback.service.showReplayAdTips(callback.type, callback.name, callback.amount, callback.adStyle, callback.rewardTip, callback.listener, code, msg);
            } else if (code == -3) {
                callback.service.notifyVAppNotSupported(AdTypeNames.NAMES.get(callback.type), callback.name, callback.amount, callback.adStyle, callback.rewardTip);
            } else {
                callback.listener.onError(code, msg);
            }
        }
    }
}
