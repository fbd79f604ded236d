package widget;

/** Declaration only: named by a library copy merged into app.deviceinfo.ViewClickHandler (a date picker's selector toggle); nothing in the app creates that role. */
public class DatePickerSelector {
    public int mode;

    public void setMode(int selector) {
        mode = selector;
    }
}
