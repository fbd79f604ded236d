package com.google.android.ump.internal;

/**
 * Stand-in for the User Messaging Platform's provider: {@link #get()} gives its object.
 */
public final class Provider<T> {
    private final T value;

    public Provider(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }
}
