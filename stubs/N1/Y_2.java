package N1;

import com.google.android.ump.ConsentInformation;

/**
 * Stand-in for the User Messaging Platform's consent information, with the fields MainActivity's
 * inlined requestConsentInfoUpdate and privacy-options code use. Ads may be requested and privacy
 * options are not required, whatever the update.
 */
public final class Y_2 implements ConsentInformation {
    /** The privacy options requirement status "not required". */
    private static final int PRIVACY_OPTIONS_NOT_REQUIRED = 2;

    /** The component that runs consent requests. */
    public final c_2 b;
    /** The consent form loader. */
    public final o_2 c;
    /** Guards {@link #f}. */
    public final Object d = new Object();
    /** Guards {@link #g}. */
    public final Object e = new Object();
    /** Set once a consent information update has been requested. */
    public boolean f;
    /** Set while a retried request runs. */
    public boolean g;
    /** The parameters of the last update. */
    public F2.d_2 h;

    Y_2(c_2 requester, o_2 formLoader) {
        this.b = requester;
        this.c = formLoader;
    }

    /** canRequestAds: consent is not required, so ads may be requested. */
    public boolean a() {
        return true;
    }

    /** The privacy options requirement status: never required. */
    public int b() {
        return PRIVACY_OPTIONS_NOT_REQUIRED;
    }

    /** Marks whether a retried request runs. */
    public void c(boolean retryInProgress) {
        synchronized (e) {
            g = retryInProgress;
        }
    }

    /** Whether an update has been requested. */
    public boolean d() {
        synchronized (d) {
            return f;
        }
    }

    /** Whether a retried request runs. */
    public boolean e() {
        synchronized (e) {
            return g;
        }
    }

    @Override
    public boolean canRequestAds() {
        return a();
    }
}
