package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.splashscreen.SplashScreen;

import java.util.Locale;

/**
 * App code that the minifier merged into one class under an ads-library name; each role keeps
 * its own constructor and members.
 *
 * Splash role: SplashActivity's splash screen, handed on to core-splashscreen. SplashActivity
 * creates it with {@code new lk(activity)}, calls {@link #q()} before super.onCreate and then
 * {@link #s} with the condition that keeps the splash screen up.
 *
 * Display and camera role: the display and hardware pages' helper, {@code new lk(context, 9)}:
 * g is the Context and h_2 its WindowManager; n(), k() and l() give the screen's resolution,
 * size and refresh rate, and the static f(facing) the megapixels of the rear (0) or front (1)
 * camera.
 */
public class lk {
    /** Splash role: the activity that shows the splash screen, and the installed splash screen. */
    public Activity splashActivity;
    public SplashScreen splashScreen;

    /** Display and camera role: the Context and its WindowManager. */
    public Object g;
    public Object h_2;

    /** Splash role. */
    public lk(Activity activity) {
        this.splashActivity = activity;
    }

    /** Display and camera role; the int is not used. */
    public lk(Context context, int kind) {
        this.g = context;
        this.h_2 = context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** Display and camera role: the camera with the given facing (0 rear, 1 front) in megapixels, 0 if none. */
    public static double f(int facing) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, cameraInfo);
            if (cameraInfo.facing != facing) {
                continue;
            }
            Camera camera = null;
            try {
                camera = Camera.open(id);
                long pixels = 0;
                for (Camera.Size size : camera.getParameters().getSupportedPictureSizes()) {
                    pixels = Math.max(pixels, (long) size.width * size.height);
                }
                return pixels / 1000000.0;
            } catch (RuntimeException e) {
                // the camera is in use or cannot be opened
                return 0;
            } finally {
                if (camera != null) {
                    camera.release();
                }
            }
        }
        return 0;
    }

    /** Display and camera role: the resolution in pixels, e.g. "1080 x 2400". */
    public String n() {
        DisplayMetrics metrics = realMetrics();
        return metrics.widthPixels + " x " + metrics.heightPixels;
    }

    /** Display and camera role: the diagonal in inches, e.g. "6.4 inches". */
    public String k() {
        DisplayMetrics metrics = realMetrics();
        double width = metrics.widthPixels / metrics.xdpi;
        double height = metrics.heightPixels / metrics.ydpi;
        return String.format(Locale.US, "%.1f inches", Math.sqrt(width * width + height * height));
    }

    /** Display and camera role: the refresh rate, e.g. "60 Hz". */
    public String l() {
        return String.format(Locale.US, "%.0f Hz", display().getRefreshRate());
    }

    private Display display() {
        return ((WindowManager) this.h_2).getDefaultDisplay();
    }

    private DisplayMetrics realMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        display().getRealMetrics(metrics);
        return metrics;
    }

    /** Splash role: installs the splash screen; runs before the activity's super.onCreate. */
    public void q() {
        this.splashScreen = SplashScreen.installSplashScreen(this.splashActivity);
    }

    /** Splash role: keeps the splash screen on screen while the condition holds. */
    public void s(SplashScreen.KeepOnScreenCondition condition) {
        this.splashScreen.setKeepOnScreenCondition(condition);
    }
}
