// Stand-in for the live SDK's parameters of the "verifyLiveUser" JS call (nothing of them is read).
package livebridge;

public class LiveUserParams {
}
