package com;

import android.app.Application;

/**
 * The app's Application (manifest android:name); MainActivity registers itself here so that
 * the fragments reach it.
 */
public class MyApplication extends Application {

    public MainActivity mainActivity;
}
