// Stand-in for the Yoda JS bridge framework's error with a result code for JS.
package com.kwai.yoda.kernel;

public class YodaException extends Exception {
    public final int code;

    public YodaException(int code, String message) {
        super(message);
        this.code = code;
    }
}
