// Stand-in for Alipay face verification's ZIMFacadeBuilder (com.alipay.face.api), written from this app's callers.
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacadeBuilder {

    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
