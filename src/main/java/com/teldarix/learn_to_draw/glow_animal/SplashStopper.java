/*
 * Runs once after the splash delay. It stops the start_anim frame animation, found through the
 * splash view's activity, and then sends message 0 to the splash view's handler.
 */
package com.teldarix.learn_to_draw.glow_animal;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import learntodraw.howtodraw.zoo.R;

class SplashStopper implements Runnable {
    private final MySplashView splashView;

    SplashStopper(MySplashView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void run() {
        ImageView startAnim = (ImageView) splashView.activity.findViewById(R.id.start_anim);
        AnimationDrawable anim = (AnimationDrawable) startAnim.getDrawable();
        anim.stop();

        splashView.handler.sendEmptyMessage(0);
    }
}
