/*
 * Builds the onboarding flow as Compose screens: a start page, one page per entry in
 * quizQuestions, and a finish page, all joined by a NavHost that showAnswerPager creates.
 * showAnswerPager keeps the answers in one MutableState list with one slot per question.
 * onboardingGraph gives each question page a callback that writes the chosen entry's id into that
 * page's slot and then moves to the next route. The finish page's button calls completeOnboarding,
 * which stores the first three answers in the app_prefs shared preferences and then calls
 * finishOnboarding. finishOnboarding logs an analytics event, sets the onboarding-shown and
 * tour_eligible flags and finishes the hosting activity.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.analytics.AnalyticsLogger
import app.integrity.GuideTourStore
import garsafen.lorrovel.R

/**
 * A singleton with no mutable fields; all mutable state lives in the MutableState that
 * showAnswerPager remembers, so any screen here can be redrawn at any time.
 */
object OnboardingScreens {

    @JvmField
    val quizQuestions = listOf(
        QuestionData(
            R.string.onboard_quest_level_title,
            R.drawable.element_61,
            R.color.setting_list_color_full_screen,
            listOf(
                QuestionEntry("level_school", R.string.onboard_quest_level_answer_1),
                QuestionEntry("level_student", R.string.onboard_quest_level_answer_2),
                QuestionEntry("level_pro", R.string.onboard_quest_level_answer_3),
                QuestionEntry("level_teacher", R.string.onboard_quest_level_answer_4),
                QuestionEntry("level_love", R.string.onboard_quest_level_answer_5),
            ),
        ),
        QuestionData(
            R.string.onboard_quest_chastota_title,
            R.drawable.element_59,
            R.color.setting_list_color_form_color2,
            listOf(
                QuestionEntry("chastota_every_day", R.string.onboard_quest_chastota_answer_1),
                QuestionEntry("chastota_week", R.string.onboard_quest_chastota_answer_2),
                QuestionEntry("chastota_month", R.string.onboard_quest_chastota_answer_3),
                QuestionEntry("chastota_redko", R.string.onboard_quest_chastota_answer_4),
            ),
        ),
        QuestionData(
            R.string.onboard_quest_func_title,
            R.drawable.element_69,
            R.color.setting_list_color_form_color1,
            listOf(
                QuestionEntry("purpose_study", R.string.onboard_quest_purpose_answer_1),
                QuestionEntry("purpose_exams", R.string.onboard_quest_purpose_answer_2),
                QuestionEntry("purpose_university", R.string.onboard_quest_purpose_answer_3),
                QuestionEntry("purpose_work", R.string.onboard_quest_purpose_answer_4),
                QuestionEntry("purpose_hobby", R.string.onboard_quest_purpose_answer_5),
                QuestionEntry("purpose_other", R.string.onboard_quest_func_answer_4),
            ),
        ),
        QuestionData(
            R.string.onboard_quest_find_title,
            R.drawable.element_96,
            R.color.setting_list_color_hand_color1,
            listOf(
                QuestionEntry("find_gp", R.string.onboard_quest_find_answer_1),
                QuestionEntry("find_friend", R.string.onboard_quest_find_answer_2),
                QuestionEntry("find_social", R.string.onboard_quest_find_answer_3),
                QuestionEntry("find_web", R.string.onboard_quest_find_answer_4),
                QuestionEntry("find_other", R.string.onboard_quest_find_answer_5),
            ),
        ),
    )

    /**
     * Final screen; its single button commits the answers. The answers snapshot is whatever
     * onboardingGraph passed when this route was composed.
     */
    @Composable
    fun showFinishPage(context: Context, answers: QuestionList) {
        // The activity comes from casting the composition's context. If that context is not an
        // Activity, this is null and finishOnboarding sets its flags but skips finishing.
        val activity = LocalContext.current as? Activity
        // Children of the Box stack in order: the dark background, then the gradient over it, then
        // the column of text and button on top.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.always_dark)),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Gradient overlay that fades from transparent into the dark background
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                colorResource(R.color.dark).copy(alpha = 0f),
                                colorResource(R.color.dark),
                                colorResource(R.color.dark),
                            ),
                        ),
                    ),
            )
            Column(modifier = Modifier.fillMaxSize()) {
                // The weighted spacer takes all free height, which pushes the text and button to
                // the bottom of the screen.
                Spacer(Modifier.weight(1f))
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 32.dp),
                ) {
                    Column(
                        modifier = Modifier.padding(vertical = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // The heading uses the same string as the button below, where it is shown
                        // uppercased.
                        Text(
                            text = stringResource(R.string.onboard_finish_btn),
                            modifier = Modifier,
                            color = colorResource(R.color.white),
                            fontSize = 26.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        Text(
                            text = stringResource(R.string.onboard_finish_subtitle),
                            modifier = Modifier,
                            color = colorResource(R.color.white),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal,
                        )
                    }
                    Row {
                        // The clip comes before background and clickable, so both the fill and the
                        // ripple follow the rounded outline. RoundedCornerShape(30) is a
                        // percentage of the shorter side, which gives 15dp corners at 50dp height.
                        Column(
                            modifier = Modifier
                                .height(50.dp)
                                .clip(RoundedCornerShape(30))
                                .background(colorResource(R.color.pro2_vs_icon2))
                                .clickable { completeOnboarding(answers, context, activity) },
                            verticalArrangement = Arrangement.Center,
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 20.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = stringResource(R.string.onboard_finish_btn).uppercase(),
                                    color = colorResource(R.color.always_white),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * First screen; it holds no state and only reports the tap through onContinue, which
     * onboardingGraph wires to navigate to question_0.
     */
    @Composable
    fun showStartPage(onContinue: () -> Unit) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.always_dark)),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Gradient overlay that fades from transparent into the dark background
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Transparent,
                                colorResource(R.color.red).copy(alpha = 0f),
                                colorResource(R.color.dark),
                                colorResource(R.color.dark),
                            ),
                        ),
                    ),
            )
            Column(modifier = Modifier.fillMaxSize()) {
                Spacer(Modifier.weight(1f))
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp),
                ) {
                    Image(
                        painter = painterResource(R.drawable.app_icon_1024),
                        contentDescription = "",
                        modifier = Modifier
                            .size(80.dp)
                            .clip(RoundedCornerShape(16.dp)),
                        contentScale = ContentScale.Crop,
                    )
                    Column(
                        modifier = Modifier.padding(vertical = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        Text(
                            text = stringResource(R.string.name_ab),
                            color = colorResource(R.color.white),
                            fontSize = 26.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        Text(
                            text = stringResource(R.string.onboard_start_subtitle),
                            modifier = Modifier,
                            color = colorResource(R.color.white),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal,
                        )
                    }
                    Row {
                        // The spacer takes the row's free width, so the button sits at the row's
                        // right end.
                        Spacer(Modifier.weight(1f))
                        Column(
                            modifier = Modifier
                                .height(48.dp)
                                .clip(RoundedCornerShape(30))
                                .background(colorResource(R.color.pro2_vs_icon2))
                                .clickable { onContinue() },
                            verticalArrangement = Arrangement.Center,
                        ) {
                            Row(
                                modifier = Modifier.padding(horizontal = 20.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = stringResource(R.string.onboard_start_btn),
                                    color = colorResource(R.color.always_white),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                                // The arrow is tinted always_white so it matches the label next to
                                // it.
                                Image(
                                    painter = painterResource(R.drawable.arrow_next),
                                    contentDescription = "",
                                    contentScale = ContentScale.Crop,
                                    colorFilter = ColorFilter.tint(colorResource(R.color.always_white)),
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws pageCount equal-width bars. Every bar up to and including currentPage takes its own
     * colour from dotColors, and the rest take inactiveColor. For example, currentPage 1 and
     * pageCount 4 colour bars 0 and 1 with dotColors[0] and dotColors[1] and leave bars 2 and 3
     * inactive. dotColors needs an entry for every index up to currentPage that is below
     * pageCount; otherwise the lookup throws IndexOutOfBoundsException.
     */
    @Composable
    fun showProgressDots(currentPage: Int, pageCount: Int, dotColors: ArrayList<Color>) {
        val inactiveColor = colorResource(R.color.pro2_divider)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With pageCount 0 the loop runs no times and the row stays empty.
            for (index in 0 until pageCount) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(3.dp)
                        .clip(RoundedCornerShape(8))
                        .background(
                            if (index <= currentPage) {
                                dotColors[index]
                            } else {
                                inactiveColor
                            },
                        ),
                )
            }
        }
    }

    /**
     * One question screen. It renders data's title, image and answer list, and reports a tap
     * through onAnswerSelected without storing anything itself. currentPage and pageCount only
     * feed the progress bar.
     */
    @Composable
    fun showQuestionPage(
        data: QuestionData,
        onAnswerSelected: (QuestionEntry) -> Unit,
        currentPage: Int,
        pageCount: Int,
    ) {
        // The two columns overlap inside the Box. The first keeps the image at the top, and the
        // second pushes the title and answers to the bottom, so a long answer list can cover the
        // image.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.dark)),
        ) {
            Column {
                elementImage(data.answerImage)
                Spacer(Modifier.weight(1f))
            }
            Column(modifier = Modifier.fillMaxWidth()) {
                Spacer(Modifier.weight(1f))
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(vertical = 8.dp),
                ) {
                    Column {
                        Text(
                            text = stringResource(data.answerLabel),
                            modifier = Modifier,
                            color = colorResource(R.color.white),
                            fontSize = 30.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        // The colours come from every entry of quizQuestions, not from data, so
                        // each bar shows its own question's colour. Because pageCount equals
                        // quizQuestions.size, this list is long enough for showProgressDots.
                        val dotColors = quizQuestions.map { colorResource(it.answerColor) } as ArrayList<Color>
                        OnboardingScreens.showProgressDots(currentPage, pageCount, dotColors)
                    }
                    (data.questions as List<QuestionEntry>).forEach { entry ->
                        val title = stringResource(entry.answerTitle)
                        // Each entry gets its own row, and the lambda captures that entry, so the
                        // callback receives the one that was tapped.
                        questionSection(title) { onAnswerSelected(entry) }
                    }
                }
            }
        }
    }

    /**
     * Entry point of the flow. The nav controller and the answers state are remembered, so
     * recomposition keeps the current route and the chosen answers. Both are lost if this
     * composable leaves the composition.
     */
    @Composable
    fun showAnswerPager(context: Context) {
        val navController = rememberNavController()
        val answers = remember {
            // Makes one empty-string slot per question, four for the current list. A slot stays
            // empty until its question is answered, and the list's size never changes afterwards.
            mutableStateOf(QuestionList(ArrayList(List(quizQuestions.size) { "" })))
        }
        // The graph built inside receives the shared answers state so every page writes into the
        // same list.
        NavHost(navController, startDestination = "start_route") {
            // The answers state is passed by reference, so writes made in the question callbacks
            // are visible to the finish route.
            onboardingGraph(navController, context, answers)
        }
    }

    // start_route, then question_0 to question_(n-1) in quizQuestions order, then finish_route.
    private fun NavGraphBuilder.onboardingGraph(navController: NavHostController, context: Context, answers: MutableState<QuestionList>) {
        // start_route is the NavHost's startDestination; tapping continue pushes question_0 onto
        // the back stack.
        composable("start_route") { showStartPage { navController.navigate("question_0") } }
        quizQuestions.forEachIndexed { index, data ->
            composable("question_$index") {
                showQuestionPage(data, { entry ->
                    // The answer's key goes into this question's slot; the state gets a new list so
                    // the finish page reads the answers as they are now.
                    val questions = ArrayList(answers.value.questions)
                    // If the user goes back and picks again, the same slot is overwritten, so each
                    // slot holds only the latest choice for its question.
                    questions[index] = entry.id
                    answers.value = QuestionList(questions)
                    // With four questions, index 2 goes to question_3, and index 3 fails 4 < 4 and
                    // goes to finish_route. Each navigate pushes a new entry, so system back
                    // returns to the previous page.
                    navController.navigate(if (index + 1 < quizQuestions.size) "question_${index + 1}" else "finish_route")
                }, index, quizQuestions.size)
            }
        }
        // The last question's callback replaces answers.value before it navigates, so the value
        // read while composing this route already holds every answer.
        composable("finish_route") { showFinishPage(context, answers.value) }
    }

    // The level, frequency and purpose answers are kept in app_prefs, where analytics and the
    // reports read them.
    private fun completeOnboarding(answers: QuestionList, context: Context, activity: Activity?) {
        // Mode 0 is MODE_PRIVATE. Slot 3, the answer to the fourth question, is not written here,
        // and any unanswered slot is stored as an empty string. apply writes asynchronously, and
        // finishOnboarding runs right after without waiting for it.
        context.getSharedPreferences("app_prefs", 0).edit()
            .putString("chemistry_level", answers.questions[0] as String)
            .putString("study_frequency", answers.questions[1] as String)
            .putString("study_purpose", answers.questions[2] as String)
            .apply()
        finishOnboarding(context, activity)
    }

    @JvmStatic
    fun finishOnboarding(context: Context, activity: Activity?) {
        AnalyticsLogger.logEventNameOnly("onboarding_v1")
        val preferences = context.getSharedPreferences("app_prefs", 0)
        // This flag and tour_eligible are both written with apply, so both writes are queued
        // before the activity is finished.
        preferences.edit().putBoolean("onboarding_shown_08122025", true).apply()
        // The launcher starts the guided tour once onboarding is done.
        GuideTourStore(context).prefs.edit().putBoolean("tour_eligible", true).apply()
        // When activity is null, the flags are still set but the onboarding screen stays open.
        activity?.finish()
    }

    /**
     * Shows a question's illustration at full width. FillWidth scales the image to the width while
     * keeping its aspect ratio, so its height follows the image's proportions.
     */
    @Composable
    private fun elementImage(imageRes: Int) {
        Image(
            painter = painterResource(imageRes),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
    }

    /**
     * The outer vertical padding sits outside the clip and clickable, which leaves small gaps
     * between rows that do not respond to taps. The inner 16dp padding lies inside them, so the
     * whole rounded pill responds to a tap.
     */
    @Composable
    private fun questionSection(title: String, onClick: () -> Unit) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(colorResource(R.color.pro2_divider))
                .clickable(onClick = onClick)
                .padding(16.dp),
            color = colorResource(R.color.white),
            fontSize = 16.sp,
        )
    }
}
