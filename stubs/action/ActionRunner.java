package action;

/** Declaration only: named by a library copy merged into app.deviceinfo.ViewClickHandler; nothing in the app creates that role. */
public interface ActionRunner {
    void run();
}
