/*
 * ViewModel factory that builds one of two models by variant: 0 makes a HistoryViewModel from the
 * source repository and the target activity, and any other value makes a PlayerProfileViewModel
 * from a LeagueApiClient over the source activity and the target string. Only the CreationExtras
 * overload builds a model, and modelClass is never checked.
 */
package app.profile;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.academy.network.GameResultSubmitter;

import academy.league.net.LeagueApiClient;

import garsafen.lorrovel.academia.ui.history.HistoryActivity;
import garsafen.lorrovel.academia.ui.league.PlayerProfileActivity;

import app.league.ui.PlayerProfileViewModel;

public final class PlayerProfileArgs implements ViewModelProvider.Factory {
    public final int variant;
    public final Object target;
    public final Object source;

    /**
     * source and target stay untyped until create casts them, so a mismatch with the variant
     * surfaces there as a ClassCastException.
     */
    public PlayerProfileArgs(int variant, Object source, Object target) {
        this.variant = variant;
        this.source = source;
        this.target = target;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        switch (variant) {
            case 0: {
                // Hands off to the interface default; this overload never returns a model.
                ViewModelProvider.Factory.super.create(modelClass);
                throw null;
            }
            default: {
                ViewModelProvider.Factory.super.create(modelClass);
                throw null;
            }
        }
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        switch (variant) {
            case 0: {
                return new HistoryViewModel((GameResultSubmitter) this.source, (HistoryActivity) this.target);
            }
            default: {
                return new PlayerProfileViewModel(new LeagueApiClient((PlayerProfileActivity) this.source), (String) this.target);
            }
        }
    }
}
