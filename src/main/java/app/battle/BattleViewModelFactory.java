/*
 * Builds `BattleViewModel` instances for the lifecycle `ViewModelProvider`. Every constructor
 * argument is kept as given and passed on unchanged at each creation. The one exception is the
 * question factory: it is not stored but obtained by calling `tableProvider` with `scope` each
 * time `create` runs. The `SavedStateHandle` is taken from the `CreationExtras` that the provider
 * supplies.
 */
package app.battle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.store.ItemTableBinding;

import kotlin.jvm.functions.Function1;

import properties.Difficulty;
import properties.Level2;

import quiz2.GridQuestionFactory;

public final class BattleViewModelFactory implements ViewModelProvider.Factory {
    public final ItemTableBinding repository;
    public final Level2 scope;
    public final Function1 tableProvider;
    public final Difficulty mode;
    public final int firstParam;
    public final int secondParam;
    public final int thirdParam;
    public final Integer firstOptional;
    public final Integer secondOptional;

    public BattleViewModelFactory(ItemTableBinding repository, Level2 scope, Difficulty mode, int firstParam, int secondParam, int thirdParam, Integer firstOptional, Integer secondOptional, Function1 tableProvider) {
        this.repository=repository;
        this.scope=scope;
        this.tableProvider=tableProvider;
        this.mode=mode;
        this.firstParam=firstParam;
        this.secondParam=secondParam;
        this.thirdParam=thirdParam;
        this.firstOptional=firstOptional;
        this.secondOptional=secondOptional;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The one-argument form just defers to the interface default; only the extras-based
        // overload below constructs the view model.
        return ViewModelProvider.Factory.super.create(modelClass);
    }

    @Override
    @SuppressWarnings("unchecked")
    public  <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // `createSavedStateHandle` needs extras that carry a saved-state registry owner and a view
        // model store owner, as a provider set up from an activity or fragment supplies.
        SavedStateHandle savedStateHandle=SavedStateHandleSupport.createSavedStateHandle(extras);
        // The result of `tableProvider` must be a `GridQuestionFactory`. The returned object is a
        // `BattleViewModel` whatever `modelClass` names, cast to `T`.
        return (T) new BattleViewModel(repository, (GridQuestionFactory)tableProvider.invoke(scope), mode, firstParam, secondParam, thirdParam, firstOptional, secondOptional, savedStateHandle);
    }
}
