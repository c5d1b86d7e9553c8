/*
 * Singleton UiState for the idle case, carrying no data.
 */
package app.profile;

public final class IdleState extends UiState {
    public static final IdleState INSTANCE = new IdleState();
}
