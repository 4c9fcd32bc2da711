/*
 * Installs multidex support while the base context is attached, before the rest of the application
 * starts up.
 */
package com.evtavia.multipicphotopicoreditor.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class MyApplication extends Application {

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }


}
