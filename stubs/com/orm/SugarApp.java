/*
 * Stand-in for Sugar ORM (com.github.satyan:sugar), which no registry here serves: the
 * Application that opens and closes Sugar's database.
 */
package com.orm;

import android.app.Application;

public class SugarApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SugarContext.init(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        SugarContext.terminate();
    }
}
