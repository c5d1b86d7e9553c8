/*
 * Holds the league history screen's state in a MutableStateFlow, exposed read-only as uiState, and
 * starts loading as soon as it is built. load empties the shared items list and publishes a
 * loading state. It then launches a coroutine in the view model scope that passes this view model
 * to LeagueHistoryLoaderKt.loadHistory.
 */
package app.league.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import academy.league.net.LeagueApiClient;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.ArrayList;

import garsafen.lorrovel.academia.models.league.LeagueHistoryItem;

public final class LeagueHistoryViewModel extends ViewModel {

    public final LeagueApiClient repository;
    public final MutableStateFlow<LeagueHistoryUiState> state;
    public final StateFlow<LeagueHistoryUiState> uiState;

    public final ArrayList<LeagueHistoryItem> items;

    public LeagueHistoryViewModel(LeagueApiClient repository) {
        this.repository = repository;
        // The first state has an empty list, three false flags and a null last field, and lasts
        // only until load replaces it at the end of the constructor.
        MutableStateFlow stateHolder = StateFlowKt.MutableStateFlow(new LeagueHistoryUiState(CollectionsKt.emptyList(), false, false, false, null));
        this.state = stateHolder;
        this.uiState = FlowKt.asStateFlow(stateHolder);
        // items must exist before load() runs, because load clears it first and would fail on a
        // null list.
        this.items = new ArrayList<>();
        load();
    }

    public final void load() {
        // Clearing items makes every reload start from an empty list instead of adding to earlier
        // results.
        this.items.clear();
        // Same shape as the first state, but with the first flag set to true to mark loading.
        LeagueHistoryUiState leagueHistoryUiState = new LeagueHistoryUiState(CollectionsKt.emptyList(), true, false, false, null);
        MutableStateFlow stateHolder = this.state;
        stateHolder.setValue(leagueHistoryUiState);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, completion) -> LeagueHistoryLoaderKt.loadHistory(this, completion));
    }
}
