package com.privevel.SIMdeviceinfo;

import callbacks.SwitchCheckedListener;

import splash.SplashScreenApi31;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.internal.ads.lk;

import androidx.appcompat.app.AppCompatActivity;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        lk splashScreen;
        // From API 31 on, SplashScreenApi31 is used; older versions use lk.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            splashScreen = new SplashScreenApi31(SplashActivity.this);
        } else {
            splashScreen = new lk(SplashActivity.this);
        }
        // Must run before super.onCreate. The activity then forwards to MainActivity and finishes
        // without a layout of its own.
        splashScreen.q();
        super.onCreate(savedInstanceState);
        splashScreen.s(new SwitchCheckedListener(5));
        Intent i = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(i);
        finish();
    }
}
