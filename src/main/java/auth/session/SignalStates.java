/*
 * Two distinct shared instances of a SessionState subclass that adds no fields of its own.
 */
package auth.session;

public final class SignalStates extends SessionState {
    public static final SignalStates primary = new SignalStates();

    public static final SignalStates secondary = new SignalStates();
}
