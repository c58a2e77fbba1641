package com.common.app.Integrations;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.priletor.common.utils.NLogger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Started service whose timer posts a job to the handler every five seconds until the service is
 * destroyed.
 */
public class NotificationService extends Service {
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Bound to the looper of the thread that constructs the service.
     */
    final Handler handler = new Handler();
    private static final int Your_X_SECS = 5;

    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        NLogger.i("onStartCommand");
        startTimerTask();
        // START_STICKY asks the system to recreate the service after it is killed. onStartCommand
        // may then receive a null intent.
        return Service.START_STICKY;
    }

    public void onCreate() {

        NLogger.i("onCreate");

    }

    public void onDestroy() {
        NLogger.i("onDestroy");
        stopTimerTask();
        super.onDestroy();
    }

    public void startTimerTask() {
        //cancel any previous Timer, then set a new one
        stopTimerTask();
        timer = new Timer();
        //initialize the TimerTask's job
        initializeTimerTask();
        //schedule the timer, after the first 5000ms the TimerTask will run every 5000ms
        timer.schedule(timerTask, 5000,5000);
    }

    /**
     * Creates the periodic task, which posts an empty job to the main handler
     */
    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            public void run() {
                // run executes on the Timer's own thread. Posting moves the job onto the handler's
                // thread.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                    }
                });
            }
        };
    }

    public void stopTimerTask() {
        //stop the timer, if it's not already null
        if (timer != null) {
            timer.cancel();
            // Cleared so a second stop call does nothing.
            timer = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported. The service is only started.
        return null;
    }
}
