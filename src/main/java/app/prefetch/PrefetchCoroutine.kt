package app.prefetch

import app.viewmodel.InfiniteTestViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits, then loads the next question while time and lives remain, the target is not reached
// and no question is currently shown
fun prefetchNext(
    viewModel: InfiniteTestViewModel,
    delayMillis: Long
): suspend CoroutineScope.() -> Unit = {
    delay(delayMillis)
    val st = viewModel.state.value
    val localInt = st.timeLeftSec ?: 0
    if (localInt > 0 && st.currentIndex + 1 < st.totalTarget && st.lives > 0 && st.currentQuestion == null) {
        // A null timeLeftSec counts as zero, so no question is loaded when no time is set; the
        // null currentQuestion check keeps a shown question from being replaced.
        viewModel.loadNextQuestion()
    }
}
