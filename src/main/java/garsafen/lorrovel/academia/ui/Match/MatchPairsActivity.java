/*
 * Hosts a MatchPairs quiz session configured by intent extras. onCreate parses the property,
 * difficulty, total, time limit and lives, and restores or creates a session id. It then builds a
 * MatchPairsViewModel through a factory backed by a QuizDataSource and QuizRepository, and passes
 * a wrapped MatchPairsContent to c.b_2.b. MatchPairsContent reads the view model and id back
 * through static accessors, and the id is saved across recreation. The companion builds matching
 * intents from a Profile, and generatorFor maps a property to a MatchGenerator.
 */
package garsafen.lorrovel.academia.ui.Match;

import quiz.Difficulty;
import quiz.PropertyId;

import quizprofile.Profile;

import matchviewmodel.MatchPairsViewModel;

import W5.g_2;

import matchgenerator.AtomicMassMatchGenerator;
import matchgenerator.AtomicNumberMatchGenerator;
import matchgenerator.MatchGenerator;
import matchgenerator.NameMatchGenerator;
import matchgenerator.SymbolMatchGenerator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import garsafen.lorrovel.ui.BaseActivity;

import session.QuizSessionFactory;

import data.QuizDataSource;
import data.QuizRepository;

import matchui.MatchPairsScorer;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class MatchPairsActivity extends BaseActivity {
    public static final int $stable = 8;
    @org.jetbrains.annotations.NotNull()
    public static final MatchPairsActivity.MatchPairsCompanion companion = new MatchPairsActivity.MatchPairsCompanion();
    /**
     * Both fields are null until onCreate assigns them. MatchPairsContent reads them through the
     * static getters below.
     */
    private MatchPairsViewModel viewModel;
    private java.lang.String personalQuizId;

    public MatchPairsActivity() {
    }

    public static final java.lang.String getPersonalQuizId(MatchPairsActivity activity) {
        return activity.personalQuizId;
    }

    public static final MatchPairsViewModel getViewModel(MatchPairsActivity activity) {
        return activity.viewModel;
    }

    /**
     * Dispatches on ordinal, so declaration order in PropertyId decides the mapping. Ordinals 0 to
     * 3 give the Symbol, Name, AtomicNumber and AtomicMass generators, and any other constant
     * throws IllegalStateException naming it.
     */
    private static final MatchGenerator createGenerator(PropertyId pid) {
        switch (pid.ordinal()) {
            case 3:
                return new AtomicMassMatchGenerator();
            case 0:
                return new SymbolMatchGenerator();
            case 2:
                return new AtomicNumberMatchGenerator();
            case 1:
                return new NameMatchGenerator();
            default:
                throw new IllegalStateException("MatchPairs generator is not defined for " + pid);
        }
    }

    @java.lang.Override()
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        java.lang.String propExtra = getIntent().getStringExtra("extra_prop");
        // A missing extra falls back to OVERVIEW_SYMBOL. An unknown name makes valueOf throw
        // IllegalArgumentException.
        PropertyId propertyId = propExtra != null ? PropertyId.valueOf(propExtra) : PropertyId.OVERVIEW_SYMBOL;
        java.lang.String diffExtra = getIntent().getStringExtra("extra_diff");
        Difficulty difficulty = diffExtra != null ? Difficulty.valueOf(diffExtra) : Difficulty.AUTO;
        // The extra defaults to 6 and is passed through g_2.l with 2 and 20. The resulting value
        // feeds both the session id and the factory, so they always agree on it.
        int total = g_2.l(getIntent().getIntExtra("extra_total", 6), 2, 20);
        // a negative value means there is no limit
        int timeExtra = getIntent().getIntExtra("extra_time", -1);
        // For example, 0 stays a limit of 0, while -1 or an absent extra becomes null.
        // createIntent writes -1 for null.
        Integer timeLimit = timeExtra < 0 ? null : timeExtra;
        int livesExtra = getIntent().getIntExtra("extra_lives", -1);
        Integer lives = livesExtra < 0 ? null : livesExtra;
        // An id saved by onSaveInstanceState is reused after recreation. A new one is created only
        // on first launch or when the saved value is null.
        java.lang.String sessionId = savedInstanceState != null ? savedInstanceState.getString("quiz_session_id") : null;
        if (sessionId == null) {
            sessionId = new QuizSessionFactory().createSessionId(propertyId.name(), difficulty.name(), total, timeLimit, lives);
        }
        personalQuizId = sessionId;
        Context applicationContext = getApplicationContext();
        QuizDataSource dataSource = new QuizDataSource(applicationContext);
        QuizRepository repository = new QuizRepository(dataSource);
        MatchPairsScorer scorer = new MatchPairsScorer();
        MatchPairsViewModel.Factory factory = new MatchPairsViewModel.Factory(repository, propertyId, difficulty, total,
                timeLimit, lives, scorer);
        // The factory runs only when this activity holds no MatchPairsViewModel yet. Otherwise the
        // existing instance is returned and the values built above are not applied to it.
        viewModel = new ViewModelProvider(this, factory).get(MatchPairsViewModel.class);
        // This must follow the field assignments that MatchPairsContent reads. The key matches the
        // one MatchPairsContent passes to y_2.U.
        c.b_2.b(this, null, k0.h_2.b(785874147, true, new MatchPairsContent(this, propertyId, difficulty)), 1, null);
    }

    @java.lang.Override()
    protected void onSaveInstanceState(@org.jetbrains.annotations.NotNull()
    Bundle outState) {
        // The id is written under the key that onCreate reads back.
        outState.putString("quiz_session_id", personalQuizId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Фабрика генератора для конкретного PropertyId.
     */
    @org.jetbrains.annotations.NotNull()
    public static MatchGenerator generatorFor(@org.jetbrains.annotations.NotNull()
    PropertyId pid) {
        // Public entry to createGenerator, with the same mapping and exception.
        return createGenerator(pid);
    }

    /**
     * Компаньон активити `MatchPairsActivity`, используемый для создания intents.
     */
    public static final class MatchPairsCompanion {

        private MatchPairsCompanion() {
            super();
        }

        @org.jetbrains.annotations.NotNull()
        public final Intent createIntent(@org.jetbrains.annotations.NotNull()
        Context context, @org.jetbrains.annotations.NotNull()
        PropertyId propertyId, @org.jetbrains.annotations.NotNull()
        Profile profile) {
            // Difficulty and total are always taken from the profile. onCreate still applies its
            // own bounds to the total.
            Intent intent = new Intent(context, MatchPairsActivity.class).putExtra("extra_prop", propertyId.name())
                    .putExtra("extra_diff", profile.getDifficulty().name()).putExtra("extra_total", profile.getTotal());
            Integer timeLimit = profile.getTimeLimit();
            // A null time limit or lives count is written as -1, which onCreate maps back to null.
            intent = intent.putExtra("extra_time", timeLimit != null ? timeLimit.intValue() : -1);
            Integer lives = profile.getLives();
            intent = intent.putExtra("extra_lives", lives != null ? lives.intValue() : -1);
            return intent;
        }
    }
}
