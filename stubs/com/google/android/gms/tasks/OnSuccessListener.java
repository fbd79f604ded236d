package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' OnSuccessListener (not served here): told a task's result, on the
 * executor it was added with.
 */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
