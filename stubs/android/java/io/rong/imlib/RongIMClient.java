// Stand-in for the IM SDK class RongIMClient: the callback types of the in-memory IM service.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {

    public enum ErrorCode {
        /** connect was called before RongIM.init or with an empty token. */
        CONNECT_REFUSED
    }

    public interface ConnectCallback {
        void onSuccess(String userId);

        void onError(ErrorCode code);
    }

    public interface OnReceiveMessageWrapperListener {
        /** left (0), hasPackage and offline (false): nothing waits on a server here. */
        boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }
}
