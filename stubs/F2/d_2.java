package F2;

/**
 * Stand-in for the User Messaging Platform's ConsentRequestParameters and its builder, as
 * MainActivity uses them: {@code a}, the debug settings; {@code new d_2(builder)} = build.
 */
public final class d_2 {
    public a_2 a;

    public d_2() {
    }

    public d_2(d_2 builder) {
        this.a = builder.a;
    }
}
