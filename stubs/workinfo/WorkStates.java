package workinfo;

/** Declaration only: named by a library copy merged into app.ui.BackgroundTask (background work's states); nothing in the app creates that role. */
public final class WorkStates {
    public static boolean isFinished(int state) {
        return false;
    }
}
