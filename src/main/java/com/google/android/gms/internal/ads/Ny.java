package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import f1.X0;
import f1.y0_2;

import j1.g_2;

import Y0.c_2;

/**
 * Code that the minifier merged into one class under an ads-library name; {@code type} selects the
 * role.
 *
 * Ads role (type 22): the native ad loader's load runnable, {@code new Ny(loader, 22, request)},
 * which AboutActivity and activity/NetworkActivity hand to the ads background executor
 * (j1.b_2.b): it sends the request through the loader's service, and a RemoteException is only
 * logged.
 *
 * Its other role, DeviceSpecFragment's {@code new Ny(this, handler, 12, false)}, comes with the
 * device pages.
 */
public class Ny implements Runnable {
    public final int type;
    /** Ads role: the ad loader and the request it sends. */
    public c_2 adLoader;
    public y0_2 adRequest;

    /** Ads role. */
    public Ny(c_2 adLoader, int type, y0_2 adRequest) {
        this.type = type;
        this.adLoader = adLoader;
        this.adRequest = adRequest;
    }

    @Override
    public void run() {
        try {
            adLoader.b.A1(X0.a(adLoader.a, adRequest));
        } catch (RemoteException e) {
            g_2.e("Failed to load ad.", e);
        }
    }
}
