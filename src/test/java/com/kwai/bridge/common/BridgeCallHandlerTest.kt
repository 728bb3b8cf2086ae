/*
 * Drives BridgeCallHandler with stub bridges and records what reaches one callback. The cases are
 * a success code, a failure code with a message and one without, a plain bridge whose value gets
 * wrapped, and an unsupported bridge.
 */
package com.kwai.bridge.common

import android.os.Bundle
import bridge.Bridge
import bridge.BridgeParams
import bridgeapi.BridgeCallback
import dynamicbridge.BridgeResult
import dynamicbridge.DynamicBridge
import dynamicbridge.UnsupportedBridge
import invocation.BridgeContext
import io.reactivex.Observable
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A JS call handed to a native bridge: results and failures reach the JS callback. */
@RunWith(RobolectricTestRunner::class)
class BridgeCallHandlerTest {
    /**
     * Stores success payloads as given and failures as "failure code message", so a single list
     * shows the order and kind of every reply.
     */
    private class Recorder : BridgeCallback<String> {
        val replies = ArrayList<String>()
        override fun onSuccess(result: String) {
            replies.add(result)
        }

        override fun onFailure(code: Int, message: String, extra: Bundle?) {
            replies.add("failure $code $message")
        }
    }

    /**
     * Answers every call with a fixed result code and message, which lets each handler call choose
     * its outcome.
     */
    private class CodeBridge(val code: Int, val message: String?) : DynamicBridge() {
        override fun call(webView: Any?, data: String): Observable<BridgeResult> =
            Observable.just(BridgeResult().also { it.mResult = code; it.mMessage = message })
    }

    @Test
    fun resultsAndFailuresReachTheCallback() {
        val callback = Recorder()
        BridgeCallHandler(CodeBridge(1, null)).handle(BridgeContext(), "{}", callback)
        BridgeCallHandler(CodeBridge(412, "no permission")).handle(BridgeContext(), "{}", callback)
        // Code -1 with a null message reaches onFailure with an empty message, which gives
        // "failure -1 " with a trailing space.
        BridgeCallHandler(CodeBridge(-1, null)).handle(BridgeContext(), "{}", callback)
        // a plain bridge's value is wrapped as a success
        val echo = object : Bridge {
            override fun invoke(webView: Any?, params: BridgeParams): Observable<Any> =
                Observable.just(mapOf("echo" to params.data))
        }
        BridgeCallHandler(echo).handle(BridgeContext(), "hello", callback)
        // a function the app does not offer is answered with a failure
        BridgeCallHandler(UnsupportedBridge()).handle(BridgeContext(), "{}", callback)

        assertEquals(5, callback.replies.size)
        // A success reply is JSON text whose result is 1.
        assertEquals(1, JSONObject(callback.replies[0]).getInt("result"))
        assertEquals("failure 412 no permission", callback.replies[1])
        assertEquals("failure -1 ", callback.replies[2])
        val json = JSONObject(callback.replies[3])
        // The wrapped map gains result 1 next to its own echo key.
        assertEquals(1, json.getInt("result"))
        assertEquals("hello", json.getString("echo"))
        assertEquals("failure -1 function not supported", callback.replies[4])
    }
}
