// Stand-in for the Yoda JS bridge framework's download parameters.
package com.kwai.feature.api.platform.bridge.beans;

public class JsDownloadParams {
}
