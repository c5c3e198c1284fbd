/*
 * Countdown callbacks: onTick receives remaining milliseconds; onFinish has no arguments.
 */
package com.mall.ysm.listener;

public interface IOnCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();

}
