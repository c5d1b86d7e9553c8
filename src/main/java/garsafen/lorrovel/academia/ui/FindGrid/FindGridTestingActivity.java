/*
 * Hosts a FindGrid quiz session configured by intent extras. onCreate parses the property,
 * difficulty, total, grid size, time limit and lives, and restores or creates a session id. It
 * then builds a FindGridViewModel through a factory backed by a QuizDataSource and QuizRepository,
 * and passes a wrapped FindGridContent to c.b_2.b. FindGridContent reads the view model and id
 * back through static accessors, and the id is saved across recreation. The nested companion
 * builds matching intents from a Profile, and generatorFor maps a property to a FindGridGenerator.
 */
package garsafen.lorrovel.academia.ui.FindGrid;

import quiz.Difficulty;
import quiz.PropertyId;

import quizprofile.Profile;

import findgridviewmodel.FindGridViewModel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import garsafen.lorrovel.ui.BaseActivity;

import session.QuizSessionFactory;

import data.QuizDataSource;
import data.QuizRepository;

import findgridui.FindGridScorer;

import findgridgenerator.AtomicMassFindGridGenerator;
import findgridgenerator.AtomicNumberFindGridGenerator;
import findgridgenerator.FindGridGenerator;
import findgridgenerator.NameFindGridGenerator;
import findgridgenerator.SymbolFindGridGenerator;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class FindGridTestingActivity extends BaseActivity {
    public static final int $stable = 8;
    @org.jetbrains.annotations.NotNull()
    public static final FindGridTestingActivity.FindGridCompanion companion = new FindGridTestingActivity.FindGridCompanion();
    /**
     * Both fields are null until onCreate assigns them. FindGridContent reads them through the
     * static getters below.
     */
    private FindGridViewModel viewModel;
    private java.lang.String personalQuizId;

    public FindGridTestingActivity() {
    }

    public static final java.lang.String getPersonalQuizId(FindGridTestingActivity activity) {
        return activity.personalQuizId;
    }

    public static final FindGridViewModel getViewModel(FindGridTestingActivity activity) {
        return activity.viewModel;
    }

    /**
     * Dispatches on ordinal, not on constant name, so the mapping follows the declaration order of
     * PropertyId. Ordinals 0, 1, 2 and 3 give the Symbol, Name, AtomicNumber and AtomicMass
     * generators. Any other constant, for example ordinal 4, throws IllegalStateException naming
     * that constant.
     */
    private static final FindGridGenerator createGenerator(PropertyId pid) {
        switch (pid.ordinal()) {
            case 3:
                return new AtomicMassFindGridGenerator();
            case 0:
                return new SymbolFindGridGenerator();
            case 2:
                return new AtomicNumberFindGridGenerator();
            case 1:
                return new NameFindGridGenerator();
            default:
                throw new IllegalStateException("FindGrid generator is not defined for " + pid);
        }
    }

    @java.lang.Override()
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        java.lang.String propExtra = getIntent().getStringExtra("extra_prop");
        // A missing extra falls back to OVERVIEW_NAME. A string that names no constant makes
        // valueOf throw IllegalArgumentException, and the same holds for the difficulty below.
        PropertyId propertyId = propExtra != null ? PropertyId.valueOf(propExtra) : PropertyId.OVERVIEW_NAME;
        java.lang.String diffExtra = getIntent().getStringExtra("extra_diff");
        Difficulty difficulty = diffExtra != null ? Difficulty.valueOf(diffExtra) : Difficulty.AUTO;
        // These defaults apply only when an extra is absent. createIntent always writes cols and
        // rows, using 4 columns when the profile has none. So a profile without columns yields a 4
        // by 3 grid, while a hand-built intent lacking the extras yields 3 by 3.
        int total = getIntent().getIntExtra("extra_total", 10);
        int cols = getIntent().getIntExtra("extra_cols", 3);
        int rows = getIntent().getIntExtra("extra_rows", 3);
        // a negative value means there is no limit
        int timeExtra = getIntent().getIntExtra("extra_time", -1);
        // For example, an extra of 0 keeps a limit of 0, while -1 (also the default) becomes null.
        // createIntent writes -1 for a null limit, so null survives the round trip.
        Integer timeLimit = timeExtra < 0 ? null : timeExtra;
        int livesExtra = getIntent().getIntExtra("extra_lives", -1);
        Integer lives = livesExtra < 0 ? null : livesExtra;
        // After recreation the id written by onSaveInstanceState is reused. A new id is created
        // only on first launch or when the saved value is null.
        java.lang.String sessionId = savedInstanceState != null ? savedInstanceState.getString("quiz_session_id") : null;
        if (sessionId == null) {
            sessionId = new QuizSessionFactory().createSessionId(propertyId.name(), difficulty.name(), total, timeLimit, lives);
        }
        personalQuizId = sessionId;
        Context applicationContext = getApplicationContext();
        QuizDataSource dataSource = new QuizDataSource(applicationContext);
        QuizRepository repository = new QuizRepository(dataSource);
        FindGridScorer scorer = new FindGridScorer();
        FindGridViewModel.Factory factory = new FindGridViewModel.Factory(repository, propertyId, difficulty, total, cols,
                rows, timeLimit, lives, true, scorer);
        // ViewModelProvider invokes the factory only when this activity holds no FindGridViewModel
        // yet. On recreation the existing one is returned, and the new repository, scorer and
        // extras are not used for it.
        viewModel = new ViewModelProvider(this, factory).get(FindGridViewModel.class);
        // This must follow the assignments of viewModel and personalQuizId, which FindGridContent
        // reads. The key matches the one FindGridContent passes to y_2.U.
        c.b_2.b(this, null, k0.h_2.b(-1825372405, true, new FindGridContent(this, propertyId, difficulty)), 1, null);
    }

    @java.lang.Override()
    protected void onSaveInstanceState(@org.jetbrains.annotations.NotNull()
    Bundle outState) {
        // The id is written before the super call, under the same key onCreate reads back.
        outState.putString("quiz_session_id", personalQuizId);
        super.onSaveInstanceState(outState);
    }

    @java.lang.Override()
    protected void onStart() {
        super.onStart();
        // onScreenStart runs after super.onStart, and onScreenStop runs before super.onStop, so
        // the two calls bracket the started period.
        viewModel.onScreenStart();
    }

    @java.lang.Override()
    protected void onStop() {
        viewModel.onScreenStop();
        super.onStop();
    }

    /**
     * Фабрика для генератора FindGrid для конкретного свойства.
     */
    @org.jetbrains.annotations.NotNull()
    public static FindGridGenerator generatorFor(@org.jetbrains.annotations.NotNull()
    PropertyId pid) {
        // Public entry to createGenerator, with the same mapping and the same
        // IllegalStateException for unmapped properties.
        return createGenerator(pid);
    }

    /**
     * Компаньон активити `FindGridTestingActivity`, используемый для создания intents.
     */
    public static final class FindGridCompanion {

        private FindGridCompanion() {
            super();
        }

        @org.jetbrains.annotations.NotNull()
        public final Intent createIntent(@org.jetbrains.annotations.NotNull()
        Context context, @org.jetbrains.annotations.NotNull()
        PropertyId propertyId, @org.jetbrains.annotations.NotNull()
        Profile profile) {
            // The keys here are the ones onCreate reads. Difficulty and total are always taken
            // from the profile, so onCreate's defaults for them do not apply to these intents.
            Intent intent = new Intent(context, FindGridTestingActivity.class).putExtra("extra_prop", propertyId.name())
                    .putExtra("extra_diff", profile.getDifficulty().name()).putExtra("extra_total", profile.getTotal());
            Integer cols = profile.getCols();
            intent = intent.putExtra("extra_cols", cols != null ? cols.intValue() : 4);
            Integer rows = profile.getRows();
            intent = intent.putExtra("extra_rows", rows != null ? rows.intValue() : 3);
            Integer timeLimit = profile.getTimeLimit();
            // A null time limit or lives count is written as -1, which onCreate turns back into
            // null.
            intent = intent.putExtra("extra_time", timeLimit != null ? timeLimit.intValue() : -1);
            Integer lives = profile.getLives();
            intent = intent.putExtra("extra_lives", lives != null ? lives.intValue() : -1);
            return intent;
        }
    }
}
