package appset;

/** Declaration only: named by a library copy merged into app.delegate.AppPrefs (an app set id provider); nothing in the app creates that role. */
public interface AppSetIdHolderFactory {
    Object createHolder();
}
