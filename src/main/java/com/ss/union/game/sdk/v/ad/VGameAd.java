/*
 * Entry point that gives games the shared ad service singleton behind the IVGameAdService
 * interface.
 */
package com.ss.union.game.sdk.v.ad;

import com.ss.union.game.sdk.v.ad.service.AdServiceImpl;
import com.ss.union.game.sdk.v.ad.service.IVGameAdService;

public class VGameAd {
    public static IVGameAdService getAdService() {
        return AdServiceImpl.getInstance();
    }
}
