// Stand-in for the vendor jank monitor's listener (performance monitoring SDK): told the stack of each slow frame.
package jankmonitor;

import org.json.JSONArray;

public interface JankListener {
    void onStackTrace(JSONArray stackTrace, JankExtra jankExtra);
}
