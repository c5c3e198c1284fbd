// Stand-in for the jsbridge library (com.github.lzyzsd.jsbridge): receives a reply (native -> page or page -> native).
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
