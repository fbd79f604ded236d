package appset;

/** Declaration only: named by a library copy merged into app.delegate.AppPrefs (a held state); nothing in the app creates that role. */
public class AtomicStateRef {
}
