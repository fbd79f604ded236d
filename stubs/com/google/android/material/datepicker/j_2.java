package com.google.android.material.datepicker;

/** Declaration only: named by a library copy merged into app.deviceinfo.ViewClickHandler (a date picker's selector toggle); nothing in the app creates that role. */
public class j_2 {
    public int e0;

    public void U(int selector) {
        e0 = selector;
    }
}
