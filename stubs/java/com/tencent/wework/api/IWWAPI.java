// Stand-in for the WeWork SDK (com.tencent.wework.api): the app's handle on the WeWork client.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPI {
    boolean registerApp(String schema);

    boolean sendMessage(BaseMessage message);
}
