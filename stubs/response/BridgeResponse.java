// Stand-in for the Yoda JS bridge framework's success response: result code 1 and the data handed to JS.
package response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class BridgeResponse {
    public final int result = 1;
    public final Object data;

    private BridgeResponse(Object data) {
        this.data = data;
    }

    public static BridgeResponse wrap(Object data) {
        return new BridgeResponse(data);
    }

    public String toJson() {
        Gson gson = new Gson();
        JsonElement tree = gson.toJsonTree(data);
        JsonObject json = new JsonObject();
        if (tree.isJsonObject()) {
            json = tree.getAsJsonObject().deepCopy();
        } else if (!tree.isJsonNull()) {
            json.add("data", tree);
        }
        json.addProperty("result", result);
        return gson.toJson(json);
    }
}
