/*
 * Builds the Compose screens for the academy area: a splash screen, a drifting starfield
 * background, a segmented level bar, a round avatar with a level ring, and the profile screen that
 * combines them. The profile screen reads its values from a UserProfileData snapshot. It shows the
 * level both as a ring around the avatar and as a ten-segment bar, and colours both with the rank
 * colour. The splash screen runs its own timer and hands control back only through its completion
 * callback. No state is kept between calls; animation state lives in each composable's remember
 * slots.
 */
package app.academy

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlin.math.sin
import kotlin.random.Random
import garsafen.lorrovel.R
import app.academy.ui2.UserProfileData
import app.rank.rankColorRes
import app.rank.rankTitleRes

object AcademyScreens {

    /** Segmented bar: the first [currentSegment] of [totalSegments] segments are filled. */
    @Composable
    fun drawProgressBar(
        currentSegment: Int,
        totalSegments: Int,
        activeColor: Color,
        heightDp: Float,
        modifier: Modifier = Modifier,
        inactiveColor: Color = Color.LightGray.copy(alpha = 0.1f),
        spacingDp: Float = 2f
    ) {
        // 1) Animate from the previous segment to the new segment
        var oldValue by remember { mutableFloatStateOf(0f) }
        // Keyed on currentSegment, so this runs once after the first composition and again on each
        // change. On first show the bar therefore animates up from 0 to the given value, and later
        // changes animate from wherever the bar currently stands.
        LaunchedEffect(currentSegment) {
            // Changing this target restarts animateFloatAsState from its current value. Any
            // animation still running is not snapped to its end.
            oldValue = currentSegment.toFloat() // the target
        }

        // 2) The visible animated value
        val animatedStep by animateFloatAsState(
            targetValue = oldValue,
            animationSpec = tween(durationMillis = 800, delayMillis = 100),
            label = "progress_anim"
        )

        // The Row height comes from heightDp and each gap from spacingDp. The segments share the
        // remaining width equally through weight(1f).
        Row(
            modifier = modifier.height(heightDp.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(spacingDp.dp)
        ) {
            // A totalSegments of zero or less draws no boxes. A currentSegment above totalSegments
            // simply fills every segment.
            for (i in 0 until totalSegments) {
                // Segments are either full or empty with no partial fill, so the bar fills one
                // whole segment at a time as the animated value crosses each integer. Example:
                // with animatedStep at 2.5, segments 0 and 1 are filled (1 and 2 are at most 2.5)
                // and segment 2 is empty (3 exceeds 2.5).
                val segmentFraction = when {
                    i + 1 <= animatedStep -> 1f // fully filled
                    else -> 0f                   // fully empty
                }

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(2.dp))
                        .background(if (segmentFraction > 0f) activeColor else inactiveColor)
                )
            }
        }
    }

    /** Splash with starfield, flask artwork and a loading bar; fades out, then calls [onFinished]. */
    @Composable
    fun showSplashScreen(onFinished: () -> Unit) {
        // Read once here because the fill box further down uses it as its background colour.
        val flaskColor = colorResource(R.color.flask_wow)
        // Loading progress runs from 0 to at least 1. It drives both the bar width and the end of
        // the timing loop.
        var progress by remember { mutableFloatStateOf(0f) }
        // Alpha for the whole splash. It starts fully opaque and is animated to 0 only after
        // loading completes.
        val fade = remember { Animatable(1f) }
        // Keyed on Unit, so the sequence starts once per entry into composition. If the splash
        // leaves composition early, the coroutine is cancelled and onFinished is not called.
        LaunchedEffect(Unit) {
            // Each tick adds 0.02 every 20 ms, so about fifty ticks are needed: roughly one second
            // plus scheduling overhead. Float rounding can add one extra tick, which is why the
            // bar width is clamped below.
            while (progress < 1f) {
                delay(20)
                progress += 0.02f
            }
            // animateTo suspends until the 400 ms fade ends, so onFinished runs only once the
            // splash is fully transparent.
            fade.animateTo(0f, tween(400))
            // Control returns to the caller here. The caller is expected to swap the splash out of
            // the screen.
            onFinished()
        }

        // The graphicsLayer alpha applies to everything inside, including the dark background. The
        // fade therefore reveals whatever is drawn beneath this Box.
        Box(
            Modifier
                .fillMaxSize()
                .background(colorResource(R.color.dark))
                .graphicsLayer { alpha = fade.value },
            contentAlignment = Alignment.Center
        ) {
            // Drawn first, so the flask and the title stack on top of the moving dots.
            drawStarfield()

            Column(horizontalAlignment = Alignment.Start) {
                with(LocalDensity.current) { 200.dp.toPx() }
                Spacer(modifier = Modifier.weight(1f))
            }

            // The weighted Spacer takes all free height, and the weighted Spacer in the Row below
            // takes all free width. Together they push the flask image into the bottom-right
            // corner.
            Column(horizontalAlignment = Alignment.End) {
                Spacer(modifier = Modifier.weight(1f))

                Row(verticalAlignment = Alignment.CenterVertically) {
                    Spacer(modifier = Modifier.weight(1f))

                    // Shifted 24 dp right and 24 dp down, then rotated 15 degrees. Part of the
                    // flask therefore hangs past the bottom-right edge.
                    Image(
                        painterResource(R.drawable.flask_wow),
                        contentDescription = null,
                        modifier = Modifier
                            .height(220.dp)
                            .offset(x = 24.dp)
                            .offset(y = 24.dp)
                            .graphicsLayer { rotationZ = 15f },
                        contentScale = ContentScale.FillHeight
                    )
                }
            }

            // Centred by the parent Box: the logo and app name block, then the loading track under
            // it.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Column(horizontalAlignment = Alignment.Start) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_academy_splash),
                        contentDescription = null,
                        modifier = Modifier.height(50.dp),
                        contentScale = ContentScale.FillHeight,
                        colorFilter = ColorFilter.tint(colorResource(R.color.white))
                    )

                    // Rendered at 75% white so it reads as secondary to the tinted logo above.
                    Text(
                        stringResource(R.string.name_ab),
                        color = colorResource(R.color.white).copy(alpha = 0.75f),
                        fontWeight = FontWeight.Medium,
                        fontSize = 14.sp
                    )
                }

                // loading bar track with the fill on top
                Box(
                    Modifier
                        .padding(top = 44.dp)
                        .fillMaxWidth(0.4f)
                        .height(3.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(colorResource(R.color.other_fragment2_dark_item))
                ) {
                    // The fill width is a fraction of the track, which itself is 40% of the
                    // available width. At progress 0.5 the fill covers half of that 40%. The value
                    // is clamped to 0..1 in case the float steps overshoot.
                    Box(
                        Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(progress.coerceIn(0f, 1f))
                            .background(flaskColor)
                    )
                }
            }
        }
    }


    /**
     * Animated background: a grid of dots that slowly drifts diagonally,
     * optionally twinkling.
     */
    @Composable
    fun drawStarfield(
        starColor: Color = colorResource(R.color.white).copy(alpha = 0.06f),
        dotRadius: Dp = 3.dp,
        spacing: Dp = 24.dp,
        speed: Dp = 20.dp,          // drift distance per second
        twinkle: Boolean = true,
        modifier: Modifier = Modifier.background(colorResource(R.color.dark))
    ) {
        // All three sizes are converted to pixels with the same density. The drift duration below
        // therefore depends only on the spacing-to-speed ratio, not on screen density.
        val density = LocalDensity.current
        // A radius under one pixel is raised to 1 so every dot stays visible.
        val dotPx = with(density) { dotRadius.toPx() }.coerceAtLeast(1f)
        // Keeping the spacing at least one diameter stops neighbouring dots from overlapping.
        val spacingPx = with(density) { spacing.toPx() }.coerceAtLeast(2 * dotPx)
        // Used only to derive the drift duration; the per-frame motion comes from the animated
        // phase.
        val speedPx = with(density) { speed.toPx() }

        // --- Drift by one grid cell per cycle, never shorter than 3 s ---
        val driftMillis = (spacingPx / speedPx * 1000f).toInt().coerceAtLeast(3000)
        // The phase moves linearly from 0 to one full cell and then restarts. Because the grid
        // after one cell of shift looks the same as at the start, the restart is not visible. With
        // the defaults, 24 / 20 * 1000 gives 1200 ms, which is raised to the 3000 ms minimum.
        val drift by rememberInfiniteTransition(label = "drift").animateFloat(
            initialValue = 0f,
            targetValue = spacingPx,
            animationSpec = infiniteRepeatable(tween(driftMillis, easing = LinearEasing)),
            label = "driftPhase"
        )

        // --- Twinkle phase (independent from drift) ---
        val tw by rememberInfiniteTransition(label = "twinkle").animateFloat(
            initialValue = 0f,
            targetValue = 2f * kotlin.math.PI.toFloat(),
            animationSpec = infiniteRepeatable(tween(2400, easing = LinearEasing)),
            label = "twinklePhase"
        )

        // The default modifier already paints the dark background, so a caller passing its own
        // modifier decides whether there is one.
        Canvas(modifier.fillMaxSize()) {
            // Starting one cell before the top edge (drift - spacing lies between -spacing and 0)
            // keeps the top row covered while the grid slides down.
            var y = drift - spacingPx
            var row = 0
            // Running one cell past the bottom edge means a row is ready to enter as the grid
            // shifts. The same margin is used horizontally.
            while (y < size.height + spacingPx) {
                var x = drift - spacingPx
                var col = 0
                while (x < size.width + spacingPx) {
                    // The sine gives a glow between 0 and 1, so each dot fades from invisible up
                    // to starColor's own alpha. The per-row 0.7 and per-column 1.3 radian offsets
                    // put neighbouring dots out of step. When twinkle is false every dot keeps the
                    // base alpha.
                    val glow = if (twinkle) 0.5f + 0.5f * sin(tw + row * 0.7f + col * 1.3f) else 1f
                    // The base alpha is multiplied rather than replaced, so a faint default colour
                    // (6% white) never twinkles brighter than that.
                    drawCircle(starColor.copy(alpha = starColor.alpha * glow), dotPx, center = Offset(x, y))
                    x += spacingPx
                    col++
                }
                // Both axes advance by the same step and the same drift, so the motion is a
                // diagonal slide toward the bottom right.
                y += spacingPx
                row++
            }
        }
    }


    /** Round avatar with the user's initial and a ring showing level progress. */
    @Composable
    fun showUsernameHeader(
        username: String,
        level: Int,                 // current level (0..10)
        ringColor: Color
    ) {
        // A faint full circle is drawn under the progress arc, so unfilled level space still reads
        // as a ring.
        val trackColor = colorResource(R.color.white).copy(alpha = 0.1f)
        // Levels outside 0..10 are clamped before dividing. For example, level 7 gives 0.7 and a
        // 252 degree sweep, while 15 gives a full circle and -2 gives no arc.
        val frac = level.coerceIn(0, 10) / 10f

        // The 80 dp outer box holds the ring. The 60 dp inner circle leaves a gap between the
        // avatar and the stroke.
        Box(
            modifier = Modifier.size(80.dp),
            contentAlignment = Alignment.Center
        ) {
            // Draws the track and then the arc, so the coloured arc lies on top of the track.
            Canvas(Modifier.fillMaxSize()) {
                // The track radius subtracts the stroke width and the arc is inset by half a
                // stroke on every side. This keeps both strokes inside the canvas instead of being
                // clipped at the edges.
                val stroke = 4.dp.toPx()
                drawCircle(trackColor, radius = (size.minDimension - stroke) / 2f, style = Stroke(stroke))
                // A start angle of -90 places the arc's origin at twelve o'clock, and a positive
                // sweep runs clockwise.
                drawArc(
                    ringColor,
                    startAngle = -90f,
                    sweepAngle = 360f * frac,
                    useCenter = false,
                    topLeft = Offset(stroke / 2f, stroke / 2f),
                    size = Size(size.width - stroke, size.height - stroke),
                    style = Stroke(stroke, cap = StrokeCap.Round)
                )
            }

            // Clipped to a circle before the background and border are applied, so both follow the
            // round shape.
            Box(
                Modifier
                    .size(60.dp)
                    .clip(CircleShape)
                    .background(colorResource(R.color.white).copy(alpha = 0.5f))
                    .border(1.dp, colorResource(R.color.white).copy(alpha = 0.4f), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // Handle
                Text(
                    username.take(1).uppercase(),
                    color = colorResource(R.color.white),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    /** Profile: element artwork, avatar with level ring, rank, points and account actions. */
    @Composable
    fun showAcademyScreen(
        ctx: Context,
        s: UserProfileData,
        onHistorySuccessClick: () -> Unit,
        onLogoutClick: () -> Unit,
        onGuestAuth: () -> Unit,
        onRankClick: () -> Unit
    ) {
        // Reads colours and strings once at the top of the composition. Every value shown below
        // comes from the snapshot s.
        colorResource(R.color.calculator_tab1)
        val points = s.xp
        val rank = s.rankId
        val level = s.level
        val rankTitle = stringResource(rankTitleRes(rank))
        val rankColor = colorResource(rankColorRes(rank))
        val guest = s.isAnonymous
        // The elvis operator binds inside the else branch. A guest always gets the fixed guest
        // title, and a signed-in user gets the nickname, falling back to the username when the
        // nickname is null.
        val headline = if (guest) stringResource(R.string.academy_guest_title) else s.nickname ?: s.username

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopCenter
        ) {
            // A guest gets a taller header block. This height is shared by the artwork, the
            // gradient overlay and the content column, so all three line up.
            val avatarPx = if (guest) 340.dp else 320.dp

            // picked once per composition lifetime
            val avatarRes = remember {
                val ivList: IntArray = intArrayOf(
                    R.drawable.element_1, R.drawable.element_2,
                    R.drawable.element_3, R.drawable.element_6,
                    R.drawable.element_11, R.drawable.element_12,
                    R.drawable.element_13, R.drawable.element_14,
                    R.drawable.element_19, R.drawable.element_20,
                    R.drawable.element_21, R.drawable.element_22,
                    R.drawable.element_23, R.drawable.element_24,
                    R.drawable.element_25, R.drawable.element_28,
                    R.drawable.element_29, R.drawable.element_32,
                    R.drawable.element_34, R.drawable.element_35,
                    R.drawable.element_37, R.drawable.element_38,
                    R.drawable.element_44, R.drawable.element_46,
                    R.drawable.element_49, R.drawable.element_51,
                    R.drawable.element_57, R.drawable.element_58,
                    R.drawable.element_60, R.drawable.element_61,
                    R.drawable.element_62, R.drawable.element_63,
                    R.drawable.element_65, R.drawable.element_66,
                    R.drawable.element_67, R.drawable.element_69,
                    R.drawable.element_70, R.drawable.element_88,
                    R.drawable.element_89, R.drawable.element_90,
                    R.drawable.element_91, R.drawable.element_92,
                    R.drawable.element_94, R.drawable.element_96
                )
                // nextInt(size) returns an index from 0 to size - 1, so any entry of the array can
                // be chosen and none lies outside it.
                ivList[Random.nextInt(ivList.size)]
            }

            // ContentScale.Crop fills the full width at the fixed height, trimming the picture
            // instead of letting it bands.
            Image(
                painter = painterResource(id = avatarRes),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth().height(avatarPx),
                contentScale = ContentScale.Crop
            )

            // Drawn after the artwork, so this dark gradient (70% at the top to opaque at the
            // bottom) dims the picture and blends it into the page background.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(avatarPx)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                colorResource(R.color.dark).copy(alpha = 0.7f),
                                colorResource(R.color.dark)
                            )
                        )
                    )
            )

            // Logout is offered only to signed-in users. The 48 dp top padding keeps the button
            // clear of the top of the screen.
            if (!guest) {
                Box(Modifier.align(Alignment.TopEnd).padding(top = 48.dp, end = 16.dp)) {
                    Box(
                        Modifier
                            .size(44.dp)
                            .clip(CircleShape)
                            .background(colorResource(R.color.dark).copy(alpha = 0.5f))
                            .clickable { onLogoutClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            Icons.AutoMirrored.Filled.ExitToApp,
                            contentDescription = "Logout",
                            modifier = Modifier.size(20.dp),
                            tint = colorResource(R.color.always_white)
                        )
                    }
                }
            }

            // Fixes the content area to the same height as the artwork, so the weighted spacers
            // below have a bounded height to divide.
            Column(Modifier.fillMaxWidth().height(avatarPx)) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(0.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The leftover height is split 3:1 between this spacer and the bottom one,
                    // which places the profile block in the lower part of the header.
                    Spacer(Modifier.weight(3f))

                    // Guests get no avatar ring. Their headline and the guest hint take its place.
                    if (!guest) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Spacer(Modifier.weight(1f))
                            // The same headline is passed in, so the avatar letter is its first
                            // character, uppercased. An empty headline leaves the circle blank.
                            showUsernameHeader(headline, level, rankColor)
                            Spacer(Modifier.weight(1f))
                        }
                    }

                    Column(
                        modifier = Modifier.padding(top = 16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            headline,
                            color = colorResource(R.color.white),
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis
                        )
                    }

                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Row(
                            modifier = Modifier.padding(top = 8.dp).padding(bottom = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Bottom
                        ) {
                            // Points come straight from the xp field with no formatting. The AP
                            // badge beside them uses the rank colour.
                            Text(
                                "$points",
                                color = colorResource(R.color.white),
                                fontSize = 20.sp,
                                fontWeight = FontWeight.SemiBold,
                                overflow = TextOverflow.Ellipsis
                            )
                            Box(
                                Modifier
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(rankColor)
                                    .padding(horizontal = 6.dp, vertical = 3.dp)
                            ) {
                                Text(
                                    "AP",
                                    color = colorResource(R.color.always_white),
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }

                        // Show pending results hint if we have any queued scores
                        if (s.pendingResults > 0) {
                            Text(
                                stringResource(R.string.academy_pending_results, s.pendingResults),
                                modifier = Modifier.padding(bottom = 4.dp),
                                color = colorResource(R.color.white).copy(alpha = 0.6f),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }

                        // Clip is applied before clickable, so the touch ripple keeps the rounded
                        // corners. The whole rank title and bar area is a single click target.
                        Column(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .clickable { onRankClick() }
                                .padding(horizontal = 12.dp, vertical = 4.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Uses the raw level, while the ring clamps it to 0..10. A level above
                            // 10 prints its real value here while the ring and bar both show full.
                            Text(
                                "$rankTitle \u2022 ($level lvl)",
                                color = colorResource(R.color.white).copy(alpha = 0.6f),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                overflow = TextOverflow.Ellipsis
                            )
                            // Ten segments match the ten steps of the avatar ring, so the bar and
                            // the ring show the same level. The 80 dp side padding narrows the bar
                            // under the rank title.
                            drawProgressBar(
                                currentSegment = level,
                                totalSegments = 10,
                                activeColor = rankColor,
                                heightDp = 4f,
                                modifier = Modifier.padding(horizontal = 80.dp)
                            )
                        }

                        // Only signed-in users get the history entry point.
                        if (!guest) {
                            Row(
                                modifier = Modifier
                                    .padding(top = 16.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(colorResource(R.color.white).copy(alpha = 0.2f))
                                    .padding(horizontal = 10.dp)
                                    .padding(vertical = 8.dp)
                                    .clickable { onHistorySuccessClick() },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.Bottom
                                ) {
                                    // The icon is tinted white so it matches the label next to it
                                    // on the translucent pill.
                                    Image(
                                        painterResource(R.drawable.ic_academy_stats_win),
                                        contentDescription = null,
                                        modifier = Modifier.size(14.dp),
                                        colorFilter = ColorFilter.tint(colorResource(R.color.white))
                                    )
                                    Text(
                                        stringResource(R.string.history_main_title),
                                        color = colorResource(R.color.white),
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.Medium
                                    )
                                }
                            }
                        }

                        // Guests see an explanation and a light button that starts authentication
                        // through onGuestAuth, in place of the history entry.
                        if (guest) {
                            Text(
                                stringResource(R.string.academy_guest_hint),
                                modifier = Modifier.padding(top = 14.dp).padding(horizontal = 24.dp),
                                color = colorResource(R.color.white).copy(alpha = 0.7f),
                                fontSize = 13.sp,
                                textAlign = TextAlign.Center
                            )
                            // always_white and always_dark are used here, so the button keeps its
                            // light-on-dark contrast whatever the white and dark resources resolve
                            // to.
                            Box(
                                Modifier
                                    .padding(top = 10.dp)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(colorResource(R.color.always_white))
                                    .clickable { onGuestAuth() }
                                    .padding(horizontal = 20.dp, vertical = 12.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    stringResource(R.string.academy_auth_save_progress),
                                    color = colorResource(R.color.always_dark),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }

                    // The bottom share of the 3:1 split. Without it, the first spacer would take
                    // all free height and push the block to the bottom edge.
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }



}
