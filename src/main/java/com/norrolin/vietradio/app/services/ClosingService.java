package com.norrolin.vietradio.app.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.norrolin.vietradio.app.views.fragment.main.MainFragment;

/**
 * Started with the main activity; when the user removes the app's task it stops playback, the
 * player service and its notification.
 */
public class ClosingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if (MainFragment.instance != null) {
            MainFragment.instance.applicationClosing();
        }
        stopService(new Intent(this, Exoplayer2AudioService.class));
        stopSelf();
    }
}
