// Stand-in for the vendor jank monitor's extra data of a slow frame (performance monitoring SDK).
package jankmonitor;

public class JankExtra {
}
