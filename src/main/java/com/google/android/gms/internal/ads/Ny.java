package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.RemoteException;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.deviceinfo.DeviceSpecFragment;

import f1.X0;
import f1.y0_2;

import j1.g_2;

import Y0.c_2;

import util.DeviceUtils;

/**
 * Code that the minifier merged into one class under an ads-library name; {@code type} selects the
 * role.
 *
 * Ads role (type 22): the native ad loader's load runnable, {@code new Ny(loader, 22, request)},
 * which AboutActivity and activity/NetworkActivity hand to the ads background executor
 * (j1.b_2.b): it sends the request through the loader's service, and a RemoteException is only
 * logged.
 *
 * App role (type 12): the live uptime of the specs page, {@code new Ny(this, handler, 12, false)},
 * which DeviceSpecFragment posts on its handler a second after filling the page: each run writes
 * the uptime into the page's uptime text and posts itself again a second later, until the page's
 * view is gone or made anew, or the page is filled again (each fill starts its own; the text's tag
 * names the ticker that is current).
 */
public class Ny implements Runnable {
    public final int type;
    /** Ads role: the ad loader and the request it sends. */
    public c_2 adLoader;
    public y0_2 adRequest;
    /** App role: the specs page, its uptime text, its handler, and whether the ticking stopped. */
    public DeviceSpecFragment fragment;
    public TextView uptimeText;
    public Handler handler;
    public boolean stopped;

    /** Ads role. */
    public Ny(c_2 adLoader, int type, y0_2 adRequest) {
        this.type = type;
        this.adLoader = adLoader;
        this.adRequest = adRequest;
    }

    /** App role. */
    public Ny(DeviceSpecFragment fragment, Handler handler, int type, boolean stopped) {
        this.type = type;
        this.fragment = fragment;
        this.uptimeText = fragment.uptimeText;
        this.handler = handler;
        this.stopped = stopped;
        this.uptimeText.setTag(this);
    }

    @Override
    public void run() {
        if (type == 12) {
            FragmentActivity activity = fragment.getActivity();
            if (stopped || activity == null || fragment.getView() == null || fragment.uptimeText != uptimeText
                    || uptimeText.getTag() != this) {
                stopped = true;
                return;
            }
            uptimeText.setText(DeviceUtils.getSummaryText(activity));
            handler.postDelayed(this, 1000);
            return;
        }
        try {
            adLoader.b.A1(X0.a(adLoader.a, adRequest));
        } catch (RemoteException e) {
            g_2.e("Failed to load ad.", e);
        }
    }
}
