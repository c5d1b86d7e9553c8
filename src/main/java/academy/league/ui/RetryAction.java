/*
 * Zero-argument action on a LeagueHistoryViewModel: mode 0 reloads the history, any other mode
 * fetches the next page. The next-page path reads the current state, writes a copy with the
 * loading flag set, and launches a ResumableTask carrying the cursor in the scope from t0_2.h.
 */
package academy.league.ui;

import androidx.lifecycle.t0_2;

import kg.y0;

import app.league.ui.LeagueHistoryUiState;
import app.league.ui.LeagueHistoryViewModel;
import app.league.ui.ResumableTask;

public final class RetryAction implements wf.a_2 {
    public final int switching_field;
    public final LeagueHistoryViewModel viewModel;

    public RetryAction(LeagueHistoryViewModel leagueHistoryViewModel, int i) {
        this.switching_field = i;
        this.viewModel = leagueHistoryViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                this.viewModel.loadHistory();
                return gf.o_2.a;
            default:
                LeagueHistoryViewModel leagueHistoryViewModel = this.viewModel;
                y0 mutableStateFlow = leagueHistoryViewModel.state;
                LeagueHistoryUiState leagueHistoryUiState = (LeagueHistoryUiState) mutableStateFlow.getValue();
                String str = leagueHistoryUiState.nextBefore;
                // Nothing happens when there is no nextBefore cursor or a page load is already
                // marked running, which stops duplicate loads and paging past the end.
                if (str != null && !leagueHistoryUiState.isLoadingMore) {
                    // The new state is written before the task launches, so a second call made
                    // meanwhile sees the state written here and returns early.
                    mutableStateFlow.j(null, LeagueHistoryUiState.copy$default(leagueHistoryUiState, null, true, null, 27));
                    hg.f0_2.A(t0_2.h(leagueHistoryViewModel), null, null, new ResumableTask(leagueHistoryViewModel, str, null, 0), 3);
                }
                return gf.o_2.a;
        }
    }
}
