// Stand-in for the vendor client-log SDK's task parameters: key/value pairs built into the JSON text an event
// carries.
package commonutil;

import com.google.gson.JsonObject;

public final class TaskInfo {
    private final JsonObject values = new JsonObject();

    public static TaskInfo create() {
        return new TaskInfo();
    }

    public TaskInfo put(String key, String value) {
        values.addProperty(key, value);
        return this;
    }

    public String build() {
        return values.toString();
    }
}
