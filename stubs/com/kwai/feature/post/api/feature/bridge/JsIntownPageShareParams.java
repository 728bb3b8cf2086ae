// Stand-in for the post SDK's parameters of the "inTownShare" JS call (nothing of them is read).
package com.kwai.feature.post.api.feature.bridge;

public class JsIntownPageShareParams {
}
