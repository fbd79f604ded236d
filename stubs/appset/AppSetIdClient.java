package appset;

/** Declaration only: named by a library copy merged into app.delegate.AppPrefs (an app set id client and its fallback); nothing in the app creates that role. */
public class AppSetIdClient {
    public Object fallbackClient;

    public Object requestFallback() {
        return null;
    }
}
