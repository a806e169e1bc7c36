package com.miletix.filesgo;

import android.app.Application;

import clean.AppContextHolder;

/**
 * The application: makes its context reachable through AppContextHolder.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
    }
}
