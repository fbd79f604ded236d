/*
 * Installs the AndroidX splash screen, keeps it on screen while a SplashKeepCondition holds, and
 * then forwards straight to MainActivity.
 */
package com.privevel.SIMdeviceinfo;

import callbacks.SplashKeepCondition;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import androidx.core.splashscreen.SplashScreen;
import android.os.Bundle;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // installSplashScreen must run before super.onCreate.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(SplashActivity.this);
        super.onCreate(savedInstanceState);
        splashScreen.setKeepOnScreenCondition(new SplashKeepCondition(5));
        Intent i = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(i);
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }
}
