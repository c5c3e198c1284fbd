/*
 * Started service whose background thread broadcasts "location.update" every 60 000 ms, which
 * BaseActivity screens treat as a cue to check for updates. The shared-preferences flag
 * IS_RUNNING_SERVICE, set to true on each start, keeps the loop going, and interrupting the thread
 * ends it.
 */
package com.mall.ysm.ui.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mall.ysm.app.BaseApps;
import com.mall.ysm.util.base.SPUtils;

public class UpdateService extends Service {

    /**服务*/
    private UpdateThread thread=null;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command replaces the thread, so one runs however often the service is started.
        SPUtils.putBoolean(BaseApps.getInstance(), "IS_RUNNING_SERVICE", true);
        // Interrupting the old thread wakes it from sleep into the catch that breaks its loop.
        if (thread != null) thread.interrupt();
        thread = new UpdateThread();
        thread.start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if(thread != null){
            thread.interrupt();   ///线头中断
            thread = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    //更新服务
    class UpdateThread extends Thread{
        @Override
        public void run() {
            // The flag is read from shared preferences on each round.
            while (SPUtils.getBoolean(BaseApps.getInstance(),"IS_RUNNING_SERVICE")) {  //服务+ 判断运行
                try{
                    sleep(1000 * 60);
                    // Checked again after waking, so no broadcast goes out if the flag turned
                    // false during the sleep.
                    if(SPUtils.getBoolean(BaseApps.getInstance(),"IS_RUNNING_SERVICE")) {
                        Intent intents=new Intent();
                        intents.setAction("location.update");   ///隐藏意图
                        sendBroadcast(intents);
                    }
                }catch (InterruptedException e){
                    //服务销毁时结束线程
                    break;
                }catch (Exception e){
                    // Other failures are printed and the loop continues to the next round.
                    e.printStackTrace();
                }
            }
        }
    }


}
