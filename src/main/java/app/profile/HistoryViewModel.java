/*
 * Backs a history screen with two read-only streams: statsFlow carries the stats UiState and
 * historyFlow the league profile state. When any game is recorded, the constructor shows the
 * locally saved win, time-up and lives-lost counts at once. It then starts a refresh and a second
 * load in the view model's scope; both run LeagueLoadContinuation, with arguments 0 and 1.
 */
package app.profile;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import garsafen.lorrovel.academia.models.game.HistoryStats;
import garsafen.lorrovel.academia.ui.history.HistoryActivity;

import academy.league.net.LeagueApiClient;

import app.academy.network.GameResultSubmitter;
import app.auth.AcademyPrefsKt;

public final class HistoryViewModel extends ViewModel {
    public final MutableStateFlow<LeagueProfileState> historyState;
    public final MutableStateFlow<UiState> statsState;
    public final HistoryActivity activity;
    public final GameResultSubmitter repository;
    public final StateFlow<UiState> statsFlow;
    public final StateFlow<LeagueProfileState> historyFlow;
    // The history comes in one page, so no further page is ever loading.
    public final StateFlow<Boolean> isLoadingMore = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(false));
    public final LeagueApiClient statsMapper;

    public HistoryViewModel(GameResultSubmitter gameResultSubmitter, HistoryActivity context) {
        super();
        LeagueApiClient mapper = new LeagueApiClient(context);
        this.repository = gameResultSubmitter;
        this.activity = context;
        this.statsMapper = mapper;
        this.statsState = StateFlowKt.MutableStateFlow(LoadingState.INSTANCE);
        this.statsFlow = FlowKt.asStateFlow(this.statsState);
        // History starts from the league stats cached on the device, an empty list and false.
        this.historyState = StateFlowKt.MutableStateFlow(new LeagueProfileState(AcademyPrefsKt.loadLeagueStats(context), EmptyList.INSTANCE, false));
        this.historyFlow = FlowKt.asStateFlow(this.historyState);
        // Keys missing from the private academy_prefs file read as 0.
        int localWins = context.getSharedPreferences("academy_prefs", 0).getInt("stat_wins", 0);
        int localTimeUps = context.getSharedPreferences("academy_prefs", 0).getInt("stat_timeups", 0);
        int localLivesLost = context.getSharedPreferences("academy_prefs", 0).getInt("stat_liveslost", 0);
        int totalPlayed = localWins + localTimeUps + localLivesLost;
        // With no games recorded, the stats stay in LoadingState.
        if (totalPlayed > 0) {
            // Shares are whole percentages from integer division: 3 wins, 1 time-up and 0 lives
            // lost give 75, 25 and 0, while 1 of each gives 33 three times, totalling 99.
            HistoryStats synthetic = new HistoryStats(localWins, totalPlayed > 0 ? (localWins * 100) / totalPlayed : 0, localTimeUps, totalPlayed > 0 ? (localTimeUps * 100) / totalPlayed : 0, localLivesLost, totalPlayed > 0 ? (localLivesLost * 100) / totalPlayed : 0);
            this.statsState.setValue(new SuccessState(synthetic, EmptyList.INSTANCE));
        }
        // Must come after the seeding: refresh keeps a SuccessState, so the local numbers stay
        // visible while the load runs.
        this.refresh();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> new LeagueLoadContinuation(this, 1).run(completion));
    }

    public final void refresh() {
        // Only a state without data is switched to loading; stats already shown are not reset.
        if (!(this.statsState.getValue() instanceof SuccessState)) {
            this.statsState.setValue(LoadingState.INSTANCE);
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> new LeagueLoadContinuation(this, 0).run(completion));
    }
}
