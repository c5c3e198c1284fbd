// Stand-in for the jsbridge library (com.github.lzyzsd.jsbridge): the catch-all handler for messages from the
// page that name no registered handler. It logs the data and sends no reply.
package com.github.lzyzsd.jsbridge;

import android.util.Log;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        // Unlike the library's, never calls function back.
        Log.i("DefaultHandler", "unhandled bridge message: " + data);
    }
}
