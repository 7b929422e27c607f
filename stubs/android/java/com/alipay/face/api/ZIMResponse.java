// Stand-in for Alipay face verification's ZIMResponse (com.alipay.face.api), written from this app's callers.
package com.alipay.face.api;

/**
 * Outcome of a face scan: code 1000 when the scan completed, another code with a reason otherwise.
 */
public class ZIMResponse {
    public int code;
    public String reason;
}
