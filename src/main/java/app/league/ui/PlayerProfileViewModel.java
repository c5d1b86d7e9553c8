/*
 * Drives the player profile screen for one userId. The profile, the paged game list, the loading
 * flags and the error all live in one PlayerProfileUiState behind a read-only StateFlow. The id is
 * checked once against PlayerGameMerger's id pattern, and an id that fails starts in a NOT_FOUND
 * error state with no network call. load cancels the previous load job before starting
 * PlayerProfileLoader. loadMore asks for the next page of games from the gamesNextBefore cursor
 * and logs an analytics event with the page number.
 */
package app.league.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.analytics.AnalyticsLogger;

import academy.league.net.ErrorKind;
import academy.league.net.LeagueApiClient;
import academy.league.net.PlayerGameMerger;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.Regex;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import academy.analytics.AcademyAnalytics;

public final class PlayerProfileViewModel extends ViewModel {

    public final LeagueApiClient repository;
    public final String userId;
    /**
     * Computed once in the constructor; load returns at once when it is false.
     */
    public final boolean validUserId;

    public final MutableStateFlow<PlayerProfileUiState> state;

    public final StateFlow<PlayerProfileUiState> uiState;

    /**
     * Only jobs started by load are kept here, so a new load cancels an earlier load but not a
     * page request started by loadMore.
     */
    public Job loadJob;

    public PlayerProfileViewModel(LeagueApiClient repository, String userId) {
        this.repository = repository;
        this.userId = userId;
        // Kotlin's Regex.matches needs the whole userId to match the pattern, not just part of it.
        boolean validUserId = PlayerGameMerger.INSTANCE.getIdPattern().matches(userId);
        this.validUserId = validUserId;
        PlayerProfileUiState initialState;
        if (validUserId) {
            initialState = new PlayerProfileUiState();
        } else {
            ErrorKind errorKind = ErrorKind.NOT_FOUND;
            // Fields in copy order: no profile, empty games, no cursor, 30 retention days, five
            // false flags, and the NOT_FOUND error.
            initialState = new PlayerProfileUiState(null, CollectionsKt.emptyList(), null, 30, false, false, false, false, false, errorKind);
        }
        MutableStateFlow stateHolder = StateFlowKt.MutableStateFlow(initialState);
        this.state = stateHolder;
        this.uiState = FlowKt.asStateFlow(stateHolder);
        // For an invalid id the NOT_FOUND state is final, because load would return at once
        // anyway.
        if (this.validUserId) {
            load(false);
        }
    }

    public final void load(boolean refresh) {
        if (!this.validUserId) {
            return;
        }
        // Cancelling the previous job leaves only the latest load running.
        Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        MutableStateFlow stateHolder = this.state;
        PlayerProfileUiState playerProfileUiState = (PlayerProfileUiState) stateHolder.getValue();
        // isLoading is set only when no profile is held yet, isRefreshing follows refresh, the
        // ninth flag is cleared and the error is reset. For example, a refresh with a profile
        // already shown gives isLoading false and isRefreshing true.
        PlayerProfileUiState loading = playerProfileUiState.copy(playerProfileUiState.getProfile(), playerProfileUiState.getGames(), playerProfileUiState.getGamesNextBefore(), playerProfileUiState.getRetentionDays(), playerProfileUiState.getGamesLoaded(), playerProfileUiState.getProfile() == null, refresh, playerProfileUiState.isLoadingMoreGames(), false, null);
        stateHolder.setValue(loading);
        this.loadJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> PlayerProfileLoaderKt.PlayerProfileLoader(scope, this, refresh, completion));
    }

    public final void loadMore() {
        MutableStateFlow stateHolder = this.state;
        PlayerProfileUiState playerProfileUiState = (PlayerProfileUiState) stateHolder.getValue();
        String nextBefore = playerProfileUiState.getGamesNextBefore();
        // A null cursor means there are no more pages, and the loading-more check stops a second
        // request for the same page.
        if (nextBefore == null || playerProfileUiState.isLoadingMoreGames()) {
            return;
        }
        Regex idPattern = PlayerGameMerger.INSTANCE.getIdPattern();
        int size = playerProfileUiState.getGames().size();
        if (size < 0) {
            size = 0;
        }
        // games come in pages of 20; this is the number of the next page
        int page = (size / 20) + 1;
        boolean enabled = AcademyAnalytics.INSTANCE.getEnabled();
        Bundle bundle = new Bundle();
        // With 45 games loaded, 45 / 20 is 2, so page 3 is logged.
        bundle.putInt("page", page);
        AnalyticsLogger.INSTANCE.logEvent(bundle, "academy_league_player_profile_games_more");
        // isLoadingMore is set before the launch, so a quick second call is stopped by the guard
        // above. Other fields are kept, except that the ninth flag is cleared.
        PlayerProfileUiState loadingMore = playerProfileUiState.copy(playerProfileUiState.getProfile(), playerProfileUiState.getGames(), nextBefore, playerProfileUiState.getRetentionDays(), playerProfileUiState.getGamesLoaded(), playerProfileUiState.isLoading(), playerProfileUiState.isRefreshing(), true, false, playerProfileUiState.getError());
        stateHolder.setValue(loadingMore);
        // The page request uses the nextBefore value read at the start of this call, not whatever
        // the state holds later.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> PlayerGamesPageKt.loadGamesPage(this, nextBefore, completion));
    }
}
