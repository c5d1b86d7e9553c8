/*
 * Renders the start and onboarding screens of the navigation graph, one per index given at
 * construction. Each branch draws one page and wires its button to a call on the shared
 * NavHostController, moving from the start pages to home and forward through the onboarding pages.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.onboarding.OnboardingScreen
import app.onboarding2.OnboardingContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScreenContent(
    private val route: NavHostController,
    private val index: Int
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // Index 0 and 1 are start pages leading home, 2 to 4 are onboarding pages 0 to 2, and
        // every other index is a start screen leading to start_route.
        when (index) {
            0 -> OnboardingScreens.showStartPage(onStartClick = {
                route.navigate("home_route") {
                    // Inclusive popUpTo removes start_route itself from the back stack, so Back
                    // from home does not return to this page.
                    popUpTo("start_route") { inclusive = true }
                }
            }, composer, 0)

            // Nothing is popped here, so this start page stays beneath home on the back stack.
            1 -> OnboardingScreen.StartPage(onStartClick = { route.navigate("home_route") }, composer, 0)
            2 -> {
                val allOnboardingPages = OnboardingScreen.pages
                OnboardingScreen.PageItem(
                    page = allOnboardingPages[0],
                    onNext = {
                        CoroutineScope(Dispatchers.Main).launch {
                            route.navigate("onboarding_route")
                        }
                    }, index = 0,
                    lastIndex = allOnboardingPages.size, composer = composer, changed = 384
                )
            }

            // Second onboarding page, leading to page_2; it passes its own position as index and
            // the page count as lastIndex.
            3 -> {
                val allOnboardingPages = OnboardingScreen.pages
                OnboardingScreen.PageItem(
                    page = allOnboardingPages[1],
                    onNext = {
                        CoroutineScope(Dispatchers.Main).launch {
                            route.navigate("page_2")
                        }
                    }, index = 1,
                    lastIndex = allOnboardingPages.size, composer = composer, changed = 384
                )
            }

            // Third onboarding page, leading to page_3 in the same way.
            4 -> {
                val allOnboardingPages = OnboardingScreen.pages
                OnboardingScreen.PageItem(
                    page = allOnboardingPages[2],
                    onNext = {
                        CoroutineScope(Dispatchers.Main).launch {
                            route.navigate("page_3")
                        }
                    }, index = 2,
                    lastIndex = allOnboardingPages.size, composer = composer, changed = 384
                )
            }

            else -> OnboardingContent.showStartScreen(onStartClick = {
                route.navigate("start_route") {
                    // Clears the back stack down to and including onboarding_route, so Back cannot
                    // reach those pages after this step.
                    popUpTo("onboarding_route") { inclusive = true }
                }
            }, composer, 0)
        }
    }

}
