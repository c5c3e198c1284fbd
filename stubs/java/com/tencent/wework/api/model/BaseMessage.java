// Stand-in for the WeWork SDK (com.tencent.wework.api.model): the sending app's part of a message.
package com.tencent.wework.api.model;

public abstract class BaseMessage {
    public String appPkg;
    public String appName;
    public String appId;
    public String agentId;
}
