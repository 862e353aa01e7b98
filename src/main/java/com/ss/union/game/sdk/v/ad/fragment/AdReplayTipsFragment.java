/*
 * Prompt offering to watch again after an ad did not play to the end. Its two buttons go to the
 * callback's onConfirm and onCancel.
 */
package com.ss.union.game.sdk.v.ad.fragment;

import com.ss.union.game.sdk.common.dialog.TipsFragment;

public class AdReplayTipsFragment extends TipsFragment {
    public interface Callback extends TipsFragment.Callback {
    }

    public static AdReplayTipsFragment newInstance(Callback callback) {
        AdReplayTipsFragment fragment = new AdReplayTipsFragment();
        fragment.setup("广告未完整播放，是否重新观看？", "重试", "取消", callback);
        return fragment;
    }
}
