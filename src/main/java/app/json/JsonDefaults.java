package app.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class JsonDefaults {
  // Gson returns null when the input is an empty string
  public static final Map<String, String> parsedMap =
    new Gson().<Map<String, String>>fromJson(
      "",
      new TypeToken<Map<String, String>>(){}.getType()
    );
}
