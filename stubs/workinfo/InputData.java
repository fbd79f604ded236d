package workinfo;

/** Declaration only: named by a library copy merged into app.ui.BackgroundTask (a foreground update of background work); nothing in the app creates that role. */
public class InputData {
}
