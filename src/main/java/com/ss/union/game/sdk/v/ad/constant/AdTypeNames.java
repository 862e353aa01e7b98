/*
 * Maps type ids to display names. Ids other than 1 and 4 have no entry, and get returns null for
 * them.
 */
package com.ss.union.game.sdk.v.ad.constant;

import android.util.SparseArray;

/**
 * The ad types a game may request, by type id.
 */
public class AdTypeNames {
    public static final SparseArray<String> NAMES = new SparseArray<>();

    static {
        NAMES.put(1, "激励视频");
        NAMES.put(4, "插屏广告");
    }
}
