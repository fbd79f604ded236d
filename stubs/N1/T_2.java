package N1;

/**
 * Stand-in for the User Messaging Platform's provider: {@link #a_4()} gives its object.
 */
public final class T_2 {
    private final Object value;

    public T_2(Object value) {
        this.value = value;
    }

    public Object a_4() {
        return value;
    }
}
