/*
 * Zero-argument action on a PlayerProfileViewModel chosen by the int given at construction: 0 and
 * 1 both call load(true), 2 calls loadMore, and any other value calls loadMore when games are
 * already loaded and load(false) otherwise.
 */
package academy.league.ui;

import app.league.ui.PlayerProfileUiState;
import app.league.ui.PlayerProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {
    public final int switching_field;
    public final PlayerProfileViewModel viewModel;

    public ViewModelAction(PlayerProfileViewModel playerProfileViewModel, int i) {
        this.switching_field = i;
        this.viewModel = playerProfileViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                this.viewModel.load(true);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.load(true);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.loadMore();
                return Unit.INSTANCE;
            default:
                PlayerProfileViewModel playerProfileViewModel = this.viewModel;
                // Example: with mode 3 and no games loaded yet, load(false) runs; once
                // getGamesLoaded is true, the same action pages instead.
                if (((PlayerProfileUiState) playerProfileViewModel.state.getValue()).getGamesLoaded()) {
                    playerProfileViewModel.loadMore();
                } else {
                    playerProfileViewModel.load(false);
                }
                return Unit.INSTANCE;
        }
    }
}
