package app.league.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.t0_2;

import academy.league.net.CacheEntry;
import academy.league.net.LeagueApiClient;

import coroutines.CoroutineLauncher;

import flow.FlowHolder2;
import flow.MutableStateHolder;
import flow.StateFlows;

import java.util.List;

import levels.LevelRules;

import garsafen.lorrovel.academia.models.level.LevelLadder;

public final class LevelLadderViewModel extends ViewModel {

    public final LeagueApiClient repository;
    public final MutableStateHolder state;
    public final FlowHolder2 uiState;

    public LevelLadderViewModel(LeagueApiClient repository, int xp, String rank, int subLevel) {
        this.repository = repository;
        // Reads the cached "levels" ladder so the screen can show it before the network answers.
        // With no cached entry, ladder starts as null.
        CacheEntry cached = repository.cache.get(LevelLadder.class, "levels");
        LevelLadder levelLadder = cached != null ? (LevelLadder) cached.data : null;
        List levels = LevelRules.levels;
        // Validity is checked on the same cached value. A missing entry is passed as null to
        // isValid.
        boolean ladderInvalid = !LevelRules.isValid(cached != null ? (LevelLadder) cached.data : null);
        MutableStateHolder stateHolder = StateFlows.create(new LevelLadderUiState(levelLadder, xp, rank, subLevel, ladderInvalid, false));
        this.state = stateHolder;
        this.uiState = new FlowHolder2(stateHolder);
        load(false);
    }

    public final void load(boolean refresh) {
        MutableStateHolder stateHolder = this.state;
        // The loading state is set only when no ladder is shown yet. With a cached ladder, a
        // reload runs quietly in the background.
        if (((LevelLadderUiState) stateHolder.getValue()).ladder == null) {
            LevelLadderUiState loading = LevelLadderUiState.copy((LevelLadderUiState) stateHolder.getValue(), null, true, false, 47);
            stateHolder.updateState(null, loading);
        }
        CoroutineLauncher.launch(t0_2.h(this), null, null, new LeagueLoadSuspendLambda(this, refresh, null, 1), 3);
    }
}
