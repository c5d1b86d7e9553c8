package app.league.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.t0_2;

import academy.league.net.LeagueApiClient;

import coroutines.CoroutineLauncher;

import flow.FlowHolder2;
import flow.MutableStateHolder;
import flow.StateFlows;

import java.util.ArrayList;

import app.academy.ui.BackgroundJob;

public final class LeagueHistoryViewModel extends ViewModel {

    public final LeagueApiClient repository;
    public final MutableStateHolder state;
    public final FlowHolder2 uiState;

    public final ArrayList items;

    public LeagueHistoryViewModel(LeagueApiClient repository) {
        this.repository = repository;
        // The state starts as not loading. The load call at the end of the constructor switches it
        // to loading at once.
        MutableStateHolder stateHolder = StateFlows.create(new LeagueHistoryUiState(null, false, null, 31));
        this.state = stateHolder;
        this.uiState = new FlowHolder2(stateHolder);
        this.items = new ArrayList<>();
        load();
    }

    public final void load() {
        // The list is cleared before each reload so a refresh never adds pages onto old entries.
        this.items.clear();
        LeagueHistoryUiState leagueHistoryUiState = new LeagueHistoryUiState(null, true, null, 29);
        MutableStateHolder stateHolder = this.state;
        stateHolder.updateState(null, leagueHistoryUiState);
        CoroutineLauncher.launch(t0_2.h(this), null, null, new BackgroundJob(this, null, 23), 3);
    }
}
