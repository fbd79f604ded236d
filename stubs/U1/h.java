package U1;

/**
 * Stand-in for Play services' TaskExecutors: {@link #a}, the main-thread executor.
 */
public final class h {
    public static final n_2 a = new n_2();

    private h() {
    }
}
