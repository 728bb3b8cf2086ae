// Stand-in for the Yoda JS bridge framework's result converter: a bridge's return value as JSON for JS.
package bridge;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

public final class ResultConverter {
    public static final ResultConverter INSTANCE = new ResultConverter();

    public JsonElement convert(Object value) {
        return value == null ? JsonNull.INSTANCE : new Gson().toJsonTree(value);
    }
}
