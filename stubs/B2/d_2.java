package B2;

/**
 * Stand-in for Play Core's in-app update component: {@code g}, the module that provides the
 * AppUpdateManager.
 */
public final class d_2 {
    public final g_2 g;

    public d_2(g_2 module) {
        this.g = module;
    }
}
