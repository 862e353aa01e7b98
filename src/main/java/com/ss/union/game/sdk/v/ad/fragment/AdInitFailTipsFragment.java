/*
 * Retry prompt shown when ad initialisation fails. Confirm means retry and cancel means give up;
 * both go to the given callback.
 */
package com.ss.union.game.sdk.v.ad.fragment;

import com.ss.union.game.sdk.common.dialog.TipsFragment;

public class AdInitFailTipsFragment extends TipsFragment {
    public interface Callback extends TipsFragment.Callback {
    }

    public static AdInitFailTipsFragment newInstance(Callback callback) {
        AdInitFailTipsFragment fragment = new AdInitFailTipsFragment();
        fragment.setup("广告初始化失败，是否重试？", "重试", "取消", callback);
        return fragment;
    }
}
