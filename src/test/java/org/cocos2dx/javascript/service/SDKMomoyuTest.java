/*
 * Checks SDKMomoyu.init by what the script receives. Two init calls must print two onInitSuccess
 * lines carrying identical four-key JSON, and an empty app_id must print onInitFailed with errCode
 * -2. VGameCore's init flag must agree with each outcome.
 */
package org.cocos2dx.javascript.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.union.game.sdk.v.core.VGameCore;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.javascript.GameTestCase;
import org.json.JSONObject;
import org.junit.Test;

public class SDKMomoyuTest extends GameTestCase {
    /**
     * Group 1 is the JSON between the quotes; because . does not match line breaks, each find()
     * stays within one printed line and steps to the next emit.
     */
    private static final Pattern INIT_SUCCESS = Pattern.compile("cc\\.director\\.emit\\('onInitSuccess','(\\{.*\\})'\\)");

    @Test
    public void initSendsTheSameFourIdsToTheScriptEachTime() throws Exception {
        SDKMomoyu.init();
        SDKMomoyu.init();
        Matcher first = INIT_SUCCESS.matcher(printed());
        assertTrue(first.find());
        String ids = first.group(1);
        // The printed text must equal JSONObject's own rendering of it, so any extra spacing or
        // different escaping fails the test.
        assertEquals(ids, new JSONObject(ids).toString());
        assertEquals(4, new JSONObject(ids).length());
        // The second find() reaches the line from the second init, whose JSON must match the first
        // character for character.
        assertTrue(first.find());
        assertEquals(ids, first.group(1));
        assertTrue(VGameCore.isSdkInitSuccess());
    }

    @Test
    public void initFailsWithoutAppId() throws Exception {
        // The empty app_id holds only for this test, because restore() writes the saved value
        // back.
        setConfig("app_id", "");
        SDKMomoyu.init();
        Matcher failed = Pattern.compile("cc\\.director\\.emit\\('onInitFailed','(\\{.*\\})'\\)").matcher(printed());
        assertTrue(failed.find());
        JSONObject error = new JSONObject(failed.group(1));
        assertEquals(failed.group(1), error.toString());
        assertEquals("-2", error.getString("errCode"));
        assertEquals("app_id不能为空", error.getString("errMsg"));
        assertFalse(VGameCore.isSdkInitSuccess());
    }
}
