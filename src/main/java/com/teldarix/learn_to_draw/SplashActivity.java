/*
 * Starts the app. It stores the version name in AppConfig and starts the push tracker's reports
 * along with the resource cleanup service. It then hands the splash view this activity and a
 * main-thread handler; a message with what == 0 opens MainActivity.
 */
package com.teldarix.learn_to_draw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.teldarix.learn_to_draw.glow_animal.MySplashView;
import com.teldarix.learn_to_draw.utils.AppUtils;
import com.umeng.message.MessageTracker;
import com.umeng.message.PushRegistration;
import com.umeng.message.UmengDownloadResourceService;

import learntodraw.howtodraw.zoo.R;

/**
 * The launcher: shows the start animation, then opens MainActivity when MySplashView signals.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AppConfig.versionName = AppUtils.getVersionName(this, getPackageName());
        MessageTracker tracker = MessageTracker.getInstance(this);
        // Registration is reported only while PushRegistration says the device is not yet
        // registered.
        if (!PushRegistration.isRegistered(this)) {
            tracker.trackRegister();
        }
        tracker.trackLaunch();
        tracker.sendCachedMsgLog();
        tracker.sendCachedMsgTrack();
        startService(new Intent(this, UmengDownloadResourceService.class));
        MySplashView splashView = (MySplashView) findViewById(R.id.splash_view);
        splashView.setActivity(this);
        // The handler runs on the main looper, so startActivity and finish happen on the UI
        // thread, whatever thread posts the message.
        splashView.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    // Finishing the splash means Back from MainActivity does not return to it.
                    finish();
                }
            }
        });
    }
}
