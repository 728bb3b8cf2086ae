// Stand-in for the vendor feed framework's feed model.
package com.kwai.framework.model.feed;

public class BaseFeed {
}
