/*
 * Runs once per process before any activity. It builds the settings from string resources, points
 * WpApi at the site URL, and starts Iconics and the push SDK. from gives any component this
 * instance through its application context.
 */
package com.arena.esportes;

import android.app.Application;
import android.content.Context;

import c.i.PushSdk;

import com.itsanubhav.libdroid.api.WpApi;
import com.mikepenz.iconics.Iconics;

public class MainApplication extends Application {
    public Settings settings;

    /**
     * The cast holds only while the manifest names this class as the application.
     */
    public static MainApplication from(Context context) {
        return (MainApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        settings = new Settings(getString(R.string.about_url));
        // Set here so every WpApi request made later uses the site URL from resources.
        WpApi.baseUrl = getString(R.string.site_url);
        // Library providers are not merged into this manifest, so Iconics is started here.
        Iconics.init(this);
        PushSdk.init(this);
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * The app's settings, from its resources.
     */
    public static class Settings {
        /**
         * Read from the about_url resource when the application is created.
         */
        public final String aboutUrl;

        public Settings(String aboutUrl) {
            this.aboutUrl = aboutUrl;
        }

        public String getAboutUrl() {
            return aboutUrl;
        }
    }
}
