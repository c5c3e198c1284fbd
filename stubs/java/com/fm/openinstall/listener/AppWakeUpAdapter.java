// Stand-in for the OpenInstall SDK (com.fm.openinstall.listener): receives wake-up data; onWakeUp is called
// only when there is no error and the data is non-empty.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);

    public void onWakeUpFinish(AppData appData, Error error) {
        if (error == null && appData != null && !appData.getData().isEmpty()) {
            onWakeUp(appData);
        }
    }
}
