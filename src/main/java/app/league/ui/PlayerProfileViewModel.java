package app.league.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.t0_2;

import app.analytics.AnalyticsLogger;

import academy.league.net.ErrorKind;
import academy.league.net.LeagueApiClient;
import academy.league.net.PlayerGameMerger;

import coroutines.CoroutineLauncher;
import coroutines.JobHandle;
import coroutines.LaunchedJob;

import flow.FlowHolder2;
import flow.MutableStateHolder;
import flow.StateFlows;

import java.util.LinkedHashSet;

import academy.analytics.AcademyAnalytics;

import text.TextMatcher;

public final class PlayerProfileViewModel extends ViewModel {

    public final LeagueApiClient repository;
    public final String userId;
    public final boolean validUserId;

    public final MutableStateHolder state;

    public final FlowHolder2 uiState;

    public LaunchedJob loadJob;

    public PlayerProfileViewModel(LeagueApiClient repository, String userId) {
        this.repository = repository;
        this.userId = userId;
        // The user id is checked against the shared id pattern once, here. A non-matching id never
        // triggers a network call.
        boolean validUserId = PlayerGameMerger.idPattern.matches(userId);
        this.validUserId = validUserId;
        PlayerProfileUiState initialState;
        if (validUserId) {
            initialState = new PlayerProfileUiState(1023);
        } else {
            ErrorKind errorKind = ErrorKind.NOT_FOUND;
            // An id that does not match starts in an error state, not a loading state.
            initialState = new PlayerProfileUiState(479);
        }
        MutableStateHolder stateHolder = StateFlows.create(initialState);
        this.state = stateHolder;
        this.uiState = new FlowHolder2(stateHolder);
        if (this.validUserId) {
            load(false);
        }
    }

    public final void load(boolean refresh) {
        if (!this.validUserId) {
            return;
        }
        // Any running load is cancelled first, so an older response cannot overwrite the state of
        // a newer request.
        JobHandle job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        MutableStateHolder stateHolder = this.state;
        PlayerProfileUiState playerProfileUiState = (PlayerProfileUiState) stateHolder.getValue();
        // The full loading flag is set only while no profile is shown. Once a profile exists, a
        // refresh marks itself with the refresh flag instead.
        PlayerProfileUiState loading = PlayerProfileUiState.copy(playerProfileUiState, null, null, null, 0, false, playerProfileUiState.profile == null, refresh, false, false, null, 159);
        stateHolder.updateState(null, loading);
        this.loadJob = CoroutineLauncher.launch(t0_2.h(this), null, null, new PlayerProfileLoader(this, refresh, null), 3);
    }

    public final void loadMore() {
        MutableStateHolder stateHolder = this.state;
        PlayerProfileUiState playerProfileUiState = (PlayerProfileUiState) stateHolder.getValue();
        String nextBefore = playerProfileUiState.nextBefore;
        // Does nothing when there is no cursor for the next page or a page is already loading, so
        // one cursor is never fetched twice.
        if (nextBefore == null || playerProfileUiState.loadingMore) {
            return;
        }
        LinkedHashSet entries = AcademyAnalytics.entries;
        TextMatcher idPattern = PlayerGameMerger.idPattern;
        int size = playerProfileUiState.games.size();
        if (size < 0) {
            size = 0;
        }
        // games come in pages of 20; this is the number of the next page
        int page = (size / 20) + 1;
        boolean enabled = AnalyticsLogger.enabled;
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        AnalyticsLogger.logEvent(bundle, "academy_league_player_profile_games_more");
        // Sets loadingMore before the launch so a second call made before the job starts returns
        // early.
        PlayerProfileUiState loadingMore = PlayerProfileUiState.copy(playerProfileUiState, null, null, null, 0, false, false, false, true, false, null, 639);
        stateHolder.updateState(null, loadingMore);
        CoroutineLauncher.launch(t0_2.h(this), null, null, new ResumableTask(this, nextBefore, null, 1), 3);
    }
}
