package appset;

/** Declaration only: named by a library copy merged into app.delegate.AppPrefs (a state holder); nothing in the app creates that role. */
public interface StateHolder {
    void publish(AtomicStateRef stateRef);
}
