// Stand-in for Alipay face verification's ZIMCallback (com.alipay.face.api), written from this app's callers.
package com.alipay.face.api;

public interface ZIMCallback {
    /** Receives the scan's outcome; returns whether the caller handled it. */
    boolean response(ZIMResponse response);
}
