/*
 * Keeps the level ladder screen's state and seeds it from a cached ladder, so the screen can show
 * data before any fetch finishes. The constructor reads the "levels" cache entry for LevelLadder,
 * builds the first state from it plus the caller's xp, rank and sub-level, and then calls
 * load(false). load marks loading only when no ladder is held, then launches
 * LeagueLoadSuspendLambda with the refresh flag.
 */
package app.league.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import academy.league.net.CacheEntry;
import academy.league.net.LeagueApiClient;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.List;

import academy.level.AcademyRanks;

import garsafen.lorrovel.academia.models.level.LevelLadder;

public final class LevelLadderViewModel extends ViewModel {

    public final LeagueApiClient repository;
    public final MutableStateFlow<LevelLadderUiState> state;
    public final StateFlow<LevelLadderUiState> uiState;

    public LevelLadderViewModel(LeagueApiClient repository, int xp, String rank, int subLevel) {
        this.repository = repository;
        // The cache is keyed by class and name; cached is null when nothing is stored under that
        // key.
        CacheEntry cached = repository.getCache().get(LevelLadder.class, "levels");
        LevelLadder levelLadder = cached != null ? (LevelLadder) cached.getData() : null;
        List levels = AcademyRanks.INSTANCE.getIDS();
        // This value fills the fifth state field, which load also sets to true to mark loading. It
        // starts true when the cached ladder fails AcademyRanks.isValid.
        boolean ladderInvalid = !AcademyRanks.isValid(cached != null ? (LevelLadder) cached.getData() : null);
        MutableStateFlow stateHolder = StateFlowKt.MutableStateFlow(new LevelLadderUiState(levelLadder, xp, rank, subLevel, ladderInvalid, false));
        this.state = stateHolder;
        this.uiState = FlowKt.asStateFlow(stateHolder);
        load(false);
    }

    public final void load(boolean refresh) {
        MutableStateFlow stateHolder = this.state;
        // A loading state is published only when there is no ladder, so a cached or earlier ladder
        // stays on screen during a fetch.
        if (((LevelLadderUiState) stateHolder.getValue()).getLadder() == null) {
            LevelLadderUiState current = (LevelLadderUiState) stateHolder.getValue();
            LevelLadderUiState loading = current.copy(current.getLadder(), current.getXp(), current.getRankId(), current.getSubLevel(), true, current.isOffline());
            stateHolder.setValue(loading);
        }
        // The fetch is launched whether or not a cached ladder was found, and refresh is passed on
        // unchanged.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LeagueLoadSuspendLambda(this, refresh));
    }
}
