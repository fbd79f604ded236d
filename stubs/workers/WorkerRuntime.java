package workers;

/** Declaration only: named by a library copy merged into app.ui.BackgroundTask (background work's runtime); nothing in the app creates that role. */
public class WorkerRuntime {
    public Store store;
    public Object registry;

    /** The work states. */
    public interface Store {
        int getState(String workId);
    }
}
