package j1;

import java.util.concurrent.Executor;

/**
 * Stand-in for Google Mobile Ads' background executor ({@code b}): each task runs on a new
 * thread.
 */
public final class b_2 {
    public static final Executor b = command -> new Thread(command, "ads-background").start();

    private b_2() {
    }
}
