/*
 * Application class that calls MultiDex.install on the base context before the superclass attaches
 * it.
 */
package com.valsania.video.player.hd;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class MultiDexClass extends MultiDexApplication {
    @Override
    protected void attachBaseContext(Context base) {
        MultiDex.install(base);
        super.attachBaseContext(base);
    }
}
