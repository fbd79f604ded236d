package N1;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Stand-in for the User Messaging Platform's component, one per application, as MainActivity
 * reaches it with {@code c_2.b(context)}: {@code h}, the executor that runs consent requests (the
 * stand-in needs no network, so it runs them on the main thread); {@code j}, the provider of the
 * consent form loader (o_2); {@code l}, the provider of the consent information (Y_2).
 */
public final class c_2 {
    private static c_2 instance;

    public final Executor h;
    public final T_2 j;
    public final T_2 l;
    private final Context context;

    private c_2(Context context) {
        this.context = context;
        this.h = F_2.a::post;
        o_2 formLoader = new o_2(this.h);
        this.j = new T_2(formLoader);
        this.l = new T_2(new Y_2(this, formLoader));
    }

    public static synchronized c_2 b(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        if (instance == null || instance.context != appContext) {
            instance = new c_2(appContext);
        }
        return instance;
    }
}
