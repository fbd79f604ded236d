package N1;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the User Messaging Platform's consent form loader, as MainActivity's inlined
 * showPrivacyOptionsForm reads it: {@code b}, its executor; {@code c}, set when a form is
 * available; {@code d}, the form ready to show. A consent form is never needed, so neither is set.
 */
public final class o_2 {
    public final Executor b;
    public final AtomicReference<Object> c = new AtomicReference<>();
    public final AtomicReference<k_2> d = new AtomicReference<>();

    o_2(Executor executor) {
        this.b = executor;
    }
}
