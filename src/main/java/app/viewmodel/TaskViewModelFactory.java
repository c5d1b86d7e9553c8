/*
 * Builds either a QuizViewModel or a YesNoViewModel for androidx's ViewModelProvider, choosing by
 * the int type fixed at construction. The constructor only stores its arguments, and the work
 * happens in the two-argument create. That method makes a SavedStateHandle from the
 * CreationExtras, invokes creator on source to get the question object, and passes it with repo,
 * mode and the three Integer values to the chosen view model.
 */
package app.viewmodel;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import properties.Difficulty;
import properties.Level2;
import app.quiz.QuestionGenerator;
import quiz.QuestionBuilder;
import app.store.ItemTableBinding;
import kotlin.jvm.functions.Function1;
import yesno.YesNoViewModel;

public final class TaskViewModelFactory implements ViewModelProvider.Factory {
    public final ItemTableBinding repo;
    public final Level2 source;
    public final Difficulty mode;
    public final Function1<Level2, Object> creator;
    public final Integer sizeValue;
    public final Integer countValue;
    public final Integer indexValue;
    // 0 builds a QuizViewModel, any other value a YesNoViewModel
    public final int type;

    /**
     * Values are stored as given without checks; the Integer arguments may be null and are then
     * passed on unchanged to whichever view model create builds.
     */
    public TaskViewModelFactory(ItemTableBinding repo, Level2 source, Difficulty mode, Function1<Level2, Object> creator, Integer sizeValue, Integer countValue, Integer indexValue, int type) {
        this.type=type;
        this.repo = repo;
        this.source = source;
        this.mode = mode;
        this.creator = creator;
        this.sizeValue = sizeValue;
        this.countValue = countValue;
        this.indexValue = indexValue;
    }


    /**
     * Both branches delegate to the interface's default create, so type makes no difference on
     * this path; the view models are constructed only by the CreationExtras overload below.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        switch (type) {
            case 0:
                return ViewModelProvider.Factory.super.create(modelClass);
            default:
                return ViewModelProvider.Factory.super.create(modelClass);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // modelClass is never consulted: the object returned is chosen by type alone and cast
        // unchecked to T. A requested class that doesn't match type therefore fails only where the
        // result is used as T. Each call invokes creator again, so every view model gets a new
        // question object.
        switch (type) {
            case 0:
                var handle = SavedStateHandleSupport.createSavedStateHandle(extras);
                // The creator's result must be a QuestionGenerator when type is 0 and a
                // QuestionBuilder otherwise, or this cast throws.
                var quizSource = (QuestionGenerator) creator.invoke(source);
                var size = sizeValue;
                var count = countValue;
                var index = indexValue;
                return (T) new QuizViewModel(repo, quizSource, mode, handle, size, count, index);
            default:
                var handleB = SavedStateHandleSupport.createSavedStateHandle(extras);
                var questionBuilder = (QuestionBuilder) creator.invoke(source);
                var sizeb = sizeValue;
                var countb = countValue;
                var indexb = indexValue;
                return (T) new YesNoViewModel(repo, questionBuilder, mode, handleB, sizeb, countb, indexb);
        }
    }

}
