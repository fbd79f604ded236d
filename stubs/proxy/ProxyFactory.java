package proxy;

/** Declaration only: named by a library copy merged into app.delegate.AppPrefs (the webkit boundary); nothing in the app creates that role. */
public final class ProxyFactory {
    public static Object create(Class type, Object delegate) {
        return null;
    }
}
