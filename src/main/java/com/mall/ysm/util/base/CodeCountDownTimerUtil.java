/*
 * Wraps a platform CountDownTimer that forwards each one-second tick and the final finish to a
 * listener; build it once, then start or cancel it.
 */
package com.mall.ysm.util.base;

import android.os.CountDownTimer;

import com.mall.ysm.listener.IOnCountDownTimerListener;

/**
 * 倒计时，每秒回调剩余毫秒数
 */
public class CodeCountDownTimerUtil {
    private final CountDownTimer timer;

    /**
     * 验证码 60 秒
     */
    public CodeCountDownTimerUtil(IOnCountDownTimerListener listener) {
        this(60, listener);
    }

    /**
     * @param time 秒
     */
    public CodeCountDownTimerUtil(int time, final IOnCountDownTimerListener listener) {
        // Seconds become milliseconds as a long, e.g. 60 gives 60000 ms at a 1000 ms interval; the
        // L suffix keeps the product from overflowing int.
        timer = new CountDownTimer(time * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        };
    }

    public void startCodeTimer() {
        timer.start();
    }

    public void cancelCodeTimer() {
        // After cancel no further ticks arrive and onFinish is not called.
        timer.cancel();
    }
}
