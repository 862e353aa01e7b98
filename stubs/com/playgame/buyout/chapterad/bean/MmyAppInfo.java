// Stand-in for the host app's info as its bridge hands it over.
package com.playgame.buyout.chapterad.bean;

public class MmyAppInfo {
    private final int versionCode;

    public MmyAppInfo(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
