// Stand-in for the vendor network framework's anti-spam refusal: the server turned the request away as suspect.
package com.kwai.framework.network.access.exception;

public class AntispamException extends Exception {
    public AntispamException(String message) {
        super(message);
    }
}
