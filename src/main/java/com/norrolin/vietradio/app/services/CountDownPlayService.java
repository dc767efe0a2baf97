/*
 * Clients bind through LocalBinder, take the service instance, register a CountDownPlay and then
 * start or stop the timer; only one timer runs at a time.
 */
package com.norrolin.vietradio.app.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.norrolin.vietradio.app.common.listener.CountDownPlay;

/**
 * The sleep timer: a bound service that counts down, broadcasts the time left (ms, extra
 * "countdown") each second and calls its CountDownPlay at the end.
 */
public class CountDownPlayService extends Service {
    public static final String COUNTDOWN_BR = "com.norrolin.vietradio.services.countdown_br";
    private final IBinder binder = new LocalBinder();
    private CountDownTimer countDownTimer;
    private CountDownPlay countDownPlay;

    public class LocalBinder extends Binder {
        public CountDownPlayService getServerInstance() {
            return CountDownPlayService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setCountDownPlay(CountDownPlay countDownPlay) {
        this.countDownPlay = countDownPlay;
    }

    public void startCountDown(long millis) {
        // Cancels a running timer first, so a restart never leaves two timers broadcasting and
        // both calling onFinish.
        stopCountDown();
        // A 1000 ms interval: for millis 300000 the broadcasts carry values falling from about
        // 300000 toward 0, roughly once per second.
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendBroadcast(new Intent(COUNTDOWN_BR).putExtra("countdown", millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Cleared before the callback, so stopCountDown afterwards does nothing and a
                // timer started inside onFinish is not wiped.
                countDownTimer = null;
                if (countDownPlay != null) {
                    countDownPlay.onFinish();
                }
            }
        }.start();
    }

    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        stopCountDown();
        super.onDestroy();
    }
}
