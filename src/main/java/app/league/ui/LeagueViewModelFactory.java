/*
 * Builds one of three view models for the activity it was given, chosen by kind. The two-argument
 * create does the work. Each branch casts activity to the activity class that kind expects, builds
 * a LeagueApiClient from it, and adds values read from stored preferences where that view model
 * needs them. Every branch of the one-argument create makes the same call to the interface's
 * default create.
 */
package app.league.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import academy.league.net.LeagueApiClient;

import app.auth.AcademyPrefsKt;

import garsafen.lorrovel.academia.ui.league.LeagueActivity;
import garsafen.lorrovel.academia.ui.league.LeagueHistoryActivity;
import garsafen.lorrovel.academia.ui.league.LevelLadderActivity;
import garsafen.lorrovel.ui.BaseActivity;

import app.prefs.LeaguePrefs;

public final class LeagueViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Must be an instance of the activity class that matches kind, or the cast in the two-argument
     * create throws ClassCastException.
     */
    public final BaseActivity activity;

    // 0: league history, 1: league, anything else: level ladder
    public final int kind;

    public LeagueViewModelFactory(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final ViewModel create(Class cls) {
        switch (this.kind) {
            case 0:
                return ViewModelProvider.Factory.super.create(cls);
            case 1:
                return ViewModelProvider.Factory.super.create(cls);
            default:
                return ViewModelProvider.Factory.super.create(cls);
        }
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        switch (this.kind) {
            case 0:
                // Kind 0 needs only an API client, built from the activity cast to
                // LeagueHistoryActivity.
                LeagueApiClient leagueApiClient = new LeagueApiClient((LeagueHistoryActivity) this.activity);
                return new LeagueHistoryViewModel(leagueApiClient);
            case 1:
                LeagueApiClient leagueApiClient2 = new LeagueApiClient((LeagueActivity) this.activity);
                LeaguePrefs leaguePrefs = new LeaguePrefs((LeagueActivity) this.activity);
                String mongoId = AcademyPrefsKt.getMongoId((LeagueActivity) this.activity);
                // The third argument is true only when a non-empty mongo id is stored; a null id
                // or "" gives false.
                return new LeagueViewModel(leagueApiClient2, leaguePrefs, !(mongoId == null || mongoId.length() == 0));
            // Every kind other than 0 and 1, such as 2 or -1, ends up here.
            default:
                LeagueApiClient leagueApiClient3 = new LeagueApiClient((LevelLadderActivity) this.activity);
                // xp, rank and sub-level are read once, when the view model is created, so later
                // changes to the stored values do not reach it.
                return new LevelLadderViewModel(leagueApiClient3, AcademyPrefsKt.getXp((LevelLadderActivity) this.activity), AcademyPrefsKt.getRank((LevelLadderActivity) this.activity), AcademyPrefsKt.getSubLevel((LevelLadderActivity) this.activity));
        }
    }
}
