// Stand-in for the jsbridge library (com.github.lzyzsd.jsbridge): a native handler for messages from the page.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
