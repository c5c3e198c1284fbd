// Stand-in for the WeWork SDK (com.tencent.wework.api.WWAPIFactory). There is no WeWork client here, so the
// returned API keeps the registered schema and sendMessage sends nothing and returns false.
package com.tencent.wework.api;

import android.content.Context;
import android.util.Log;

import com.tencent.wework.api.model.BaseMessage;

public class WWAPIFactory {
    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            private String schema;

            @Override
            public boolean registerApp(String schema) {
                this.schema = schema;
                return true;
            }

            @Override
            public boolean sendMessage(BaseMessage message) {
                Log.i("WWAPI", "no WeWork client, not sent (schema " + schema + ")");
                return false;
            }
        };
    }
}
