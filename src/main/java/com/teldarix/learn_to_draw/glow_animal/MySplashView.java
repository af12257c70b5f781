/*
 * Starts the frame animation on the activity's start_anim image once the view is given the
 * activity. Once it is given a handler, it schedules a SplashStopper three seconds later to end
 * the animation.
 */
package com.teldarix.learn_to_draw.glow_animal;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.teldarix.baselibrary.SplashView;

import learntodraw.howtodraw.zoo.R;

public class MySplashView extends SplashView {

    public MySplashView(Context context) {
        this(context, null);
    }

    public MySplashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setActivity(Activity activity) {
        super.setActivity(activity);
        // The image's drawable must be an AnimationDrawable, or the cast fails.
        ImageView startAnim = (ImageView) activity.findViewById(R.id.start_anim);
        AnimationDrawable anim = (AnimationDrawable) startAnim.getDrawable();
        anim.start();
    }

    @Override
    public void setHandler(Handler handler) {
        super.setHandler(handler);
        // setActivity must have been called before this delay ends, because the stopper reads the
        // same activity to find the image.
        postDelayed(new SplashStopper(this), 3000);
    }
}
