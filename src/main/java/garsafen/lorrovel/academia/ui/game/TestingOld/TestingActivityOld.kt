/*
 * Reads quiz settings from the launching intent, keeps one quiz session id across activity
 * recreation, and builds a QuizViewModel through a QuizConfig factory. The Compose content is set
 * only after the view model exists. The view model is started in onStart and stopped in onStop, so
 * each visible period of the screen starts it again.
 */
package garsafen.lorrovel.academia.ui.game.TestingOld

import a0.ActivityLauncher
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import fh.ActivityHolder
import io.ktor.utils.io.d_2
import garsafen.lorrovel.ui.BaseActivity
import q6.QuizSessions
import qf.Difficulty
import qf.OverviewKind
import vf.QuizConfig
import vf.QuizViewModel
import yg.QuizRepository

class TestingActivityOld : BaseActivity() {
    lateinit var personalQuizId: String
    lateinit var vm: QuizViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is absent, the value falls back to OVERVIEW_NAME. A name that matches no
        // constant makes valueOf throw, so onCreate fails.
        val initialProp = intent.getStringExtra("extra_prop")
            ?.let { name -> OverviewKind.valueOf(name) }
            ?: OverviewKind.OVERVIEW_NAME

        val initialDiff = intent.getStringExtra("extra_diff")
            ?.let { s -> Difficulty.valueOf(s) }
            ?: Difficulty.EASY

        // The value -1 marks a missing extra. The total must be positive, so 0 also becomes null,
        // while time and lives accept 0: for example, extra_time=0 stays 0 but extra_total=0
        // becomes null.
        val totalQuestionsCount: Int? = intent.getIntExtra("extra_total", -1).takeIf { it > 0 }
        val limitSeconds: Int? = intent.getIntExtra("extra_time", -1).takeIf { it >= 0 }
        val maxWrong: Int? = intent.getIntExtra("extra_lives", -1).takeIf { it >= 0 }

        // Reuse the session id after recreation, otherwise build a new one
        personalQuizId = savedInstanceState?.getString("quiz_session_id")
            ?: QuizSessions.create(
                chem = initialProp.name,
                quiz = initialDiff.name,
                totalQuestions = totalQuestionsCount ?: 0,
                limitSec = limitSeconds,
                maxWrong = maxWrong
            )

        val repo = QuizRepository(ActivityHolder(this))
        val config = QuizConfig(
            repository = repo,
            initialProp = initialProp,
            initialDiff = initialDiff,
            d_2(15),
            totalQuestions = totalQuestionsCount,
            limitSeconds = limitSeconds,
            maxWrong = maxWrong
        )
        // ViewModelProvider returns the existing QuizViewModel after recreation, so config is used
        // only when no instance exists yet.
        vm = ViewModelProvider(this, config).get(QuizViewModel::class.java)


        setContent {
            ActivityLauncher(this, initialProp, initialDiff)
        }
    }

    /**
     * The id is written before super so that onCreate finds it after recreation and reuses it
     * instead of creating a new session.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("quiz_session_id", personalQuizId)
        super.onSaveInstanceState(outState)
    }


    /**
     * This runs on every return to the foreground, always after onCreate has set vm.
     */
    override fun onStart() {
        super.onStart()
        vm.start()
    }

    /**
     * Clearing the flag and cancelling both jobs comes before super. timerJob is set to null,
     * while progressJob keeps its cancelled reference.
     */
    override fun onStop() {
        vm.isRunning = false
        vm.timerJob?.cancel()
        vm.timerJob = null
        vm.progressJob?.cancel()
        super.onStop()
    }
}
