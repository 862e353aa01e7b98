/*
 * Tracks the checks of one detect type as label-to-result entries and serialises them to JSON with
 * an id, a name and a checks array.
 */
package sdk.detect.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import sdk.detect.constant.DetectConstants;

/**
 * The checks of one detect type, in the order they were added.
 */
public class DetectItem {
    private final int id;
    private final String name;
    /**
     * The order of addCheck calls becomes the array order in toJson.
     */
    private final Map<String, DetectConstants.DetectResult> checks = new LinkedHashMap<>();
    public boolean initialized;

    public DetectItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * A new check has not passed yet.
     */
    public void addCheck(String label) {
        checks.put(label, DetectConstants.DetectResult.FAIL);
        // initialized turns true once any check exists. Adding a label again resets it to FAIL
        // without moving its position.
        initialized = true;
    }

    public void updateResult(String label, DetectConstants.DetectResult result) {
        // Results for labels never added are ignored, so only checks registered first can pass.
        if (checks.containsKey(label)) {
            checks.put(label, result);
        }
    }

    public JSONObject toJson() {
        try {
            JSONArray array = new JSONArray();
            for (Map.Entry<String, DetectConstants.DetectResult> check : checks.entrySet()) {
                array.put(new JSONObject().put("name", check.getKey()).put("result", check.getValue().name()));
            }
            return new JSONObject().put("id", id).put("name", name).put("checks", array);
        } catch (JSONException e) {
            // Rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
