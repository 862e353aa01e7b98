package lib.json;

import org.json.JSONObject;

import java.util.Map;

public class JsonConverter {
    public String toJson(Map<String, ?> map) {
        return new JSONObject(map).toString();
    }
}
