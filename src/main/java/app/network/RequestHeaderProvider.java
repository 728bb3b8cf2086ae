/*
 * Supplies header maps for an OkHttp request: auth headers, signed headers built from a given
 * signature, default headers and extra headers.
 */
package app.network;

import java.util.Map;

import okhttp3.Request;

public interface RequestHeaderProvider {
    Map<String, String> getAuthHeaders(Request request);

    Map<String, String> getSignedHeaders(Request request, String realSig);

    Map<String, String> getDefaultHeaders(Request request);

    Map<String, String> getExtraHeaders(Request request);
}
