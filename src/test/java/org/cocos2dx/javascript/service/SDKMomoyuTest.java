package org.cocos2dx.javascript.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.union.game.sdk.v.core.VGameCore;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.javascript.GameTestCase;
import org.junit.Test;

public class SDKMomoyuTest extends GameTestCase {
    private static final Pattern INIT_SUCCESS = Pattern.compile(
            "cc\\.director\\.emit\\('onInitSuccess','\\{deviceID:([^,]+),installID:([^,]+),ssID:([^,]+),uuID:([^}]+)\\}'\\)");

    @Test
    public void initSendsTheSameFourIdsToTheScriptEachTime() throws Exception {
        SDKMomoyu.init();
        SDKMomoyu.init();
        Matcher first = INIT_SUCCESS.matcher(printed());
        assertTrue(first.find());
        String ids = first.group();
        assertTrue(first.find());
        assertEquals(ids, first.group());
        assertTrue(VGameCore.isSdkInitSuccess());
    }

    @Test
    public void initFailsWithoutAppId() throws Exception {
        setConfig("app_id", "");
        SDKMomoyu.init();
        assertTrue(printed().contains("cc.director.emit('onInitFailed','{errCode:-2,errMsg:app_id不能为空}')"));
        assertFalse(VGameCore.isSdkInitSuccess());
    }
}
