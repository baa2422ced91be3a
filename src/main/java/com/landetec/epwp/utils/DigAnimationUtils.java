/*
 * Plays the scale_enter animation on a view, loaded through the given context.
 */
package com.landetec.epwp.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.landetec.epwp.app.R;

public class DigAnimationUtils {
    public static void diggAnimationScaleBig(Context context,View v) {
        v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_enter));
    }
}
