package app.profile;

/**
 * Stats are being loaded.
 */
public final class LoadingState extends UiState {
    /**
     * Shared instance, used as the first stats state in HistoryViewModel.
     */
    public static final LoadingState INSTANCE = new LoadingState();
}
