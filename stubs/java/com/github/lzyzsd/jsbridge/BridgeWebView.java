// Stand-in for the jsbridge library (com.github.lzyzsd.jsbridge): a WebView that keeps named handlers and
// exchanges JSON messages with the page. No script is injected and nothing depends on the WebViewClient:
// whoever plays the page passes its messages to handleMessageFromPage and reads getMessagesToPage; each
// message to the page is also loaded as "javascript:WebViewJavascriptBridge._handleMessageFromNative(<json as a string>);".
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final List<String> messagesToPage = new ArrayList<>();
    /**
     * This starts as null, so messages naming no registered handler are dropped until
     * setDefaultHandler is called; the library starts with a DefaultHandler.
     */
    private BridgeHandler defaultHandler;
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Sends {handlerName, data, callbackId} to the page; the page's reply {responseId, responseData} goes to callBack. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String callbackId;
                synchronized (callbacks) {
                    callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                    callbacks.put(callbackId, callBack);
                }
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        sendToPage(message);
    }

    /** A message from the page: {handlerName, data, callbackId} or a reply {responseId, responseData}. */
    public void handleMessageFromPage(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            Log.w("BridgeWebView", "not a bridge message: " + json);
            return;
        }
        String responseId = text(message, "responseId");
        if (responseId != null) {
            CallBackFunction callBack;
            synchronized (callbacks) {
                callBack = callbacks.remove(responseId);
            }
            if (callBack != null) {
                callBack.onCallBack(text(message, "responseData"));
            }
            return;
        }
        final String callbackId = text(message, "callbackId");
        CallBackFunction reply = data -> {
            if (callbackId == null) {
                return;
            }
            JSONObject response = new JSONObject();
            try {
                response.put("responseId", callbackId);
                response.put("responseData", data);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            sendToPage(response);
        };
        String handlerName = text(message, "handlerName");
        BridgeHandler handler = handlerName == null ? null : handlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler != null) {
            handler.handler(text(message, "data"), reply);
        }
    }

    /** The JSON messages sent to the page so far, oldest first. */
    public List<String> getMessagesToPage() {
        synchronized (messagesToPage) {
            return new ArrayList<>(messagesToPage);
        }
    }

    private static String text(JSONObject message, String key) {
        return message.isNull(key) ? null : message.optString(key);
    }

    private void sendToPage(JSONObject message) {
        String json = message.toString();
        synchronized (messagesToPage) {
            messagesToPage.add(json);
        }
        String url = "javascript:WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(json) + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(url);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> loadUrl(url));
        }
    }
}
