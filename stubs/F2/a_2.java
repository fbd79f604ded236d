package F2;

/**
 * Stand-in for the User Messaging Platform's ConsentDebugSettings: none are set.
 */
public final class a_2 {
}
