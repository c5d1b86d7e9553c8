/*
 * Builds the academy profile screen with stateless Jetpack Compose functions. ProfileScreen
 * stacks, top to bottom, a header from app.academy.AcademyScreens, an optional offline retry
 * strip, a league card, a two-by-two grid of game tiles and four sideways-scrolling property
 * sections. ProfileScreenAlt shows only the grid and the sections. PropertySpecs and
 * RandomGameLauncher are asked for data on every composition, and taps leave through the caller's
 * lambdas or each item's own action. Each Alt function draws the same layout as its counterpart,
 * and the Alt functions call only each other.
 */
package app.academy.ui2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.firebase.auth.FirebaseAuth
import garsafen.lorrovel.R
import properties.MainPropertiesModel
import properties.PropertySpecs
import app.randomgame.MainRandomGameModel
import app.randomgame.RandomGameLauncher

/**
 * The object has no fields, so every composable here depends only on its arguments, resources, the
 * current Firebase user and the lists built by PropertySpecs and RandomGameLauncher.
 */
object AcademyScreens {

    /**
     * The caller owns every input: showRetry, leagueCard and token arrive ready-made. The six
     * lambdas are only passed on: onLogoutClick, onHistoryClick, onGuestAuth and onRankClick go to
     * the header, onLeagueClick to the league card and onRetryProfile to the retry strip. Children
     * appear top to bottom in call order, so moving a call moves that block on screen.
     */
    @Composable
    fun ProfileScreen(
        context: Context,
        profile: UserProfileData,
        onLogoutClick: () -> Unit,
        leagueCard: LeagueCardState,
        token: String?,
        onLeagueClick: () -> Unit,
        onGuestAuth: () -> Unit,
        showRetry: Boolean,
        onRetryProfile: () -> Unit,
        onHistoryClick: () -> Unit,
        onRankClick: () -> Unit
    ) {
        // The outer Box paints the full-screen dark background behind the scrolling column.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.dark))
        ) {
            // statusBarsPadding comes after verticalScroll, so the status-bar inset is part of the
            // scrolled content and moves away as the user scrolls; the 16dp bottom padding ends
            // the content. The first child is the header from app.academy.AcademyScreens, called
            // by its full name because this object is also named AcademyScreens and the short name
            // would resolve here.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .statusBarsPadding()
                    .padding(bottom = 16.dp)
            ) {

                // Profile header
                app.academy.AcademyScreens.showAcademyScreen(
                    context, profile, onHistoryClick, onLogoutClick, onGuestAuth, onRankClick
                )

                // The retry block depends only on the showRetry argument, not on the anonymous
                // check computed below. The two can disagree.
                if (showRetry) {
                    OfflineRetryBlock(onRetryProfile)
                }

                // Anonymous users and users without a name are treated as guests
                val currentUser = FirebaseAuth.getInstance().currentUser
                // A user counts as a guest when Firebase says the account is anonymous, or when
                // there is no academy token. A null currentUser with a token does not count as
                // anonymous, because the safe call gives null and null is not equal to true.
                val isAnonymous = currentUser?.isAnonymous == true || token.isNullOrEmpty()
                // isAnonymous only changes the text of the league card. The card stays clickable
                // for guests too, and a ranked summary still wins over the guest hint.
                LeagueCard(leagueCard, isAnonymous, onLeagueClick)

                // InfoList reads entries 0 to 3 of RandomGameLauncher.buildRandomGames, so that
                // list must hold at least four games.
                InfoList(context)

                // Overview
                val overview = PropertySpecs.overviewProperties(context)
                // The overview section keeps PropertySection's default locked = true, so its cards
                // are clickable and tinted with each item's own itemColor; the default colorBg of
                // Color.Unspecified is therefore never read.
                val overviewColor = colorResource(R.color.read_element_cat_overview)
                PropertySection(
                    overview,
                    R.drawable.read1_atom,
                    stringResource(R.string.read_obsh_head),
                    overviewColor
                )

                // Properties
                val physical = PropertySpecs.periodicProperties(context)
                val physicalColor = colorResource(R.color.read_element_cat_properties)
                // From here on, each section passes locked = false and ab_color. Its cards are
                // marked disabled, ignore taps, use ab_color as the accent instead of itemColor,
                // and show the upper-case develop badge under the title.
                PropertySection(
                    physical,
                    R.drawable.read2_temp,
                    stringResource(R.string.read_properties),
                    physicalColor,
                    false,
                    colorResource(R.color.ab_color)
                )

                // Atomic
                val atomic = PropertySpecs.atomicProperties(context)
                val atomicColor = colorResource(R.color.read_element_cat_favorite)
                // Same disabled card style as the properties section; only the header icon, title
                // and tint differ.
                PropertySection(
                    atomic,
                    R.drawable.read4_atomic,
                    stringResource(R.string.at0),
                    atomicColor,
                    false,
                    colorResource(R.color.ab_color)
                )

                // Nuclear
                val nuclear = PropertySpecs.nucleusProperties(context)
                // The nuclear header tint is read_element_cat_nuclear, while its cards again use
                // ab_color because locked is false.
                val nuclearColor = colorResource(R.color.read_element_cat_nuclear)
                PropertySection(
                    nuclear,
                    R.drawable.read9_nuclear,
                    stringResource(R.string.ys0),
                    nuclearColor,
                    false,
                    colorResource(R.color.ab_color)
                )
            }
        }
    }

    /* -------------------- small composables --------------------- */

    @Composable
    fun PropertyCard(
        modifier: Modifier,
        itemData: MainPropertiesModel,
        locked: Boolean,
        color: Color
    ) {
        // Brush.radialGradient takes its radius in pixels, so 100dp is converted with the current
        // density. For example, at density 2.0 the radius is 200px.
        val radiusPx = with(LocalDensity.current) { 100.dp.toPx() }
        // With locked = true the accent is the item's own itemColor; with locked = false it is the
        // caller's color, which ProfileScreen sets to ab_color for every disabled section.
        val accentColor = if (locked) itemData.itemColor else color
        // Title text is full white on active cards and 70% white on disabled ones.
        val textColor = if (locked) {
            colorResource(R.color.white)
        } else {
            colorResource(R.color.white).copy(alpha = 0.7f)
        }
        // The card is 130dp high with 8dp corners, and clip comes before background and border so
        // both follow the rounded shape. The semantics block marks the card disabled for
        // accessibility exactly when clickable is switched off, so itemData.action runs only while
        // locked is true. Width comes from the caller's modifier, 160dp in PropertySection.
        Box(
            modifier = modifier
                .height(130.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(R.color.other_fragment2_dark_item))
                .border(1.dp, colorResource(R.color.other_fragment2_divider), RoundedCornerShape(8.dp))
                .semantics(mergeDescendants = false) { if (!locked) disabled() }
                .clickable(enabled = locked) { itemData.action() }
        ) {
            // This inner Box stacks three layers in order: the faded picture, the corner glow,
            // then the text column on top.
            Box {
                // Faded background picture on the right side
                Row(modifier = Modifier.alpha(0.15f)) {
                    // The weighted spacer takes all free width and pushes the picture to the
                    // card's right edge. The row's 0.15 alpha dims the fade strip below as well as
                    // the picture.
                    Spacer(Modifier.weight(1f))
                    Box {
                        // The 120dp picture is shifted 50dp right, so part of it lies past the
                        // card edge and is cut off by the card's clip.
                        Image(
                            painter = painterResource(itemData.figure),
                            contentDescription = null,
                            modifier = Modifier
                                .offset(x = 50.dp)
                                .width(120.dp)
                                .height(120.dp),
                            colorFilter = ColorFilter.tint(accentColor)
                        )
                        // This 60dp strip lies over the left half of the picture and runs from the
                        // card colour to transparent, softening the picture's left edge. It has
                        // the same 50dp offset so it stays lined up with the image.
                        Box(
                            modifier = Modifier
                                .width(60.dp)
                                .height(120.dp)
                                .offset(x = 50.dp)
                                .background(
                                    Brush.horizontalGradient(
                                        listOf(
                                            colorResource(R.color.other_fragment2_dark_item).copy(alpha = 1f),
                                            colorResource(R.color.other_fragment2_dark_item).copy(alpha = 0f)
                                        )
                                    )
                                )
                        )
                    }
                }
                // The radial gradient is centred on the box's top-left corner, which is also the
                // card's corner. It fades from 60% accent to transparent over radiusPx, so only a
                // quarter circle of glow shows; the 200dp box is larger than the card and is
                // clipped.
                Box(
                    modifier = Modifier
                        .size(200.dp)
                        .background(
                            Brush.radialGradient(
                                listOf(accentColor.copy(alpha = 0.6f), Color.Transparent),
                                center = Offset(0f, 0f),
                                radius = radiusPx
                            )
                        )
                )
                Column(modifier = Modifier.padding(12.dp)) {
                    // Only active cards show the round 38dp badge holding the item's icon tinted
                    // white.
                    if (locked) {
                        Row {
                            Box(
                                modifier = Modifier
                                    .size(38.dp)
                                    .clip(CircleShape)
                                    .background(accentColor),
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painter = painterResource(itemData.icon),
                                    contentDescription = null,
                                    modifier = Modifier.size(22.dp),
                                    colorFilter = ColorFilter.tint(colorResource(R.color.always_white))
                                )
                            }
                            Spacer(Modifier.weight(1f))
                        }
                    }
                    // This weighted spacer takes the height left in the 130dp card, pushing the
                    // title (and, on disabled cards, the develop pill) to the bottom.
                    Spacer(
                        Modifier
                            .weight(1f)
                            .fillMaxWidth()
                    )
                    Text(text = itemData.title, color = textColor, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                    // Disabled cards get a pill under the title with the develop string in upper
                    // case; Kotlin's uppercase() ignores the device locale.
                    if (!locked) {
                        Box(
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(colorResource(R.color.white).copy(alpha = 0.2f))
                                .padding(horizontal = 6.dp, vertical = 4.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(R.string.list_property_develop).uppercase(),
                                color = textColor,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the same card as PropertyCard, step for step. Only PropertySectionAlt uses it, so a
     * change to the card's look must be made in both functions to keep ProfileScreen and
     * ProfileScreenAlt matching.
     */
    @Composable
    fun PropertyCardAlt(
        modifier: Modifier,
        itemData: MainPropertiesModel,
        locked: Boolean,
        color: Color
    ) {
        val radiusPx = with(LocalDensity.current) { 100.dp.toPx() }
        val accentColor = if (locked) itemData.itemColor else color
        val textColor = if (locked) {
            colorResource(R.color.white)
        } else {
            colorResource(R.color.white).copy(alpha = 0.7f)
        }
        Box(
            modifier = modifier
                .height(130.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(R.color.other_fragment2_dark_item))
                .border(1.dp, colorResource(R.color.other_fragment2_divider), RoundedCornerShape(8.dp))
                .semantics(mergeDescendants = false) { if (!locked) disabled() }
                .clickable(enabled = locked) { itemData.action() }
        ) {
            Box {
                // Faded background picture on the right side
                Row(modifier = Modifier.alpha(0.15f)) {
                    Spacer(Modifier.weight(1f))
                    Box {
                        Image(
                            painter = painterResource(itemData.figure),
                            contentDescription = null,
                            modifier = Modifier
                                .offset(x = 50.dp)
                                .width(120.dp)
                                .height(120.dp),
                            colorFilter = ColorFilter.tint(accentColor)
                        )
                        Box(
                            modifier = Modifier
                                .width(60.dp)
                                .height(120.dp)
                                .offset(x = 50.dp)
                                .background(
                                    Brush.horizontalGradient(
                                        listOf(
                                            colorResource(R.color.other_fragment2_dark_item).copy(alpha = 1f),
                                            colorResource(R.color.other_fragment2_dark_item).copy(alpha = 0f)
                                        )
                                    )
                                )
                        )
                    }
                }
                Box(
                    modifier = Modifier
                        .size(200.dp)
                        .background(
                            Brush.radialGradient(
                                listOf(accentColor.copy(alpha = 0.6f), Color.Transparent),
                                center = Offset(0f, 0f),
                                radius = radiusPx
                            )
                        )
                )
                Column(modifier = Modifier.padding(12.dp)) {
                    if (locked) {
                        Row {
                            Box(
                                modifier = Modifier
                                    .size(38.dp)
                                    .clip(CircleShape)
                                    .background(accentColor),
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painter = painterResource(itemData.icon),
                                    contentDescription = null,
                                    modifier = Modifier.size(22.dp),
                                    colorFilter = ColorFilter.tint(colorResource(R.color.always_white))
                                )
                            }
                            Spacer(Modifier.weight(1f))
                        }
                    }
                    Spacer(
                        Modifier
                            .weight(1f)
                            .fillMaxWidth()
                    )
                    Text(text = itemData.title, color = textColor, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                    if (!locked) {
                        Box(
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(colorResource(R.color.white).copy(alpha = 0.2f))
                                .padding(horizontal = 6.dp, vertical = 4.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(R.string.list_property_develop).uppercase(),
                                color = textColor,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * type is the drawable resource id of the header icon, which is tinted with color. locked and
     * colorBg are passed unchanged to every card in the row.
     */
    @Composable
    fun PropertySection(
        list: ArrayList<MainPropertiesModel>,
        type: Int,
        propertiesTitle: String,
        color: Color,
        locked: Boolean = true,
        colorBg: Color = Color.Unspecified
    ) {
        // The header row has 24dp above, 16dp below and 16dp at each side, with the icon and the
        // title 16dp apart.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 16.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(type),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                colorFilter = ColorFilter.tint(color)
            )
            Text(
                text = propertiesTitle,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.white),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }

        // Cards are 160dp wide and 4dp apart, and LazyRow composes only the visible ones. items
        // has no key, so cards are matched by position; an empty list leaves just the header.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 2.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            items(list) { item ->
                PropertyCard(Modifier.width(160.dp), item, locked, colorBg)
            }
        }
    }

    /**
     * Same header and row as PropertySection, except that every card is a PropertyCardAlt.
     */
    @Composable
    fun PropertySectionAlt(
        list: ArrayList<MainPropertiesModel>,
        type: Int,
        propertiesTitle: String,
        color: Color,
        locked: Boolean = true,
        colorBg: Color = Color.Unspecified
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 16.dp)
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(type),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                colorFilter = ColorFilter.tint(color)
            )
            Text(
                text = propertiesTitle,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.white),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 2.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            items(list) { item ->
                PropertyCardAlt(Modifier.width(160.dp), item, locked, colorBg)
            }
        }
    }

    /**
     * Draws one 140dp game tile. Unlike the property cards it is always clickable and runs
     * itemData.action; the accent colour, picture, title and subtitle all come from the
     * MainRandomGameModel.
     */
    @Composable
    fun InfoRow(modifier: Modifier, itemData: MainRandomGameModel) {
        val accentColor = itemData.color
        val cardColor = colorResource(R.color.other_fragment2_dark_item)
        val dividerColor = colorResource(R.color.other_fragment2_divider)
        val titleColor = colorResource(R.color.white)
        val subtitleColor = colorResource(R.color.white).copy(alpha = 0.8f)
        Box(
            modifier = modifier
                .height(140.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(cardColor)
                .border(1.dp, dividerColor, RoundedCornerShape(12.dp))
                .clickable { itemData.action() }
        ) {
            // The picture is aligned to the top-right, dimmed to 14% and moved 24dp right, so its
            // right part is clipped by the tile's rounded shape.
            Image(
                painter = painterResource(itemData.figure),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(130.dp)
                    .alpha(0.14f)
                    .offset(x = 24.dp),
                colorFilter = ColorFilter.tint(accentColor)
            )
            // This vertical fade runs from transparent at the top to the opaque card colour at the
            // bottom and is drawn over the picture, fading out its lower part.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                colorResource(R.color.other_fragment2_dark_item).copy(alpha = 0f),
                                colorResource(R.color.other_fragment2_dark_item).copy(alpha = 1f)
                            )
                        )
                    )
            )
            // The content column fills the tile, with items 12dp apart; the closing weighted
            // spacer keeps the accent bar and the texts at the top.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // A 6dp accent bar in the game's colour, with a faint border at 60% of the divider
                // colour.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(6.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(accentColor)
                        .border(1.dp, dividerColor.copy(alpha = 0.6f), RoundedCornerShape(20.dp))
                )
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Title sits above the subtitle, 4dp apart; the subtitle is drawn at 80%
                    // white.
                    Text(text = itemData.title, color = titleColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                    Text(text = itemData.subtitle, color = subtitleColor, fontSize = 12.sp)
                }
                Spacer(Modifier.weight(1f))
            }
        }
    }

    /**
     * Draws the same tile as InfoRow in every step; InfoListAlt is its only caller in this object.
     */
    @Composable
    fun InfoRowAlt(modifier: Modifier, itemData: MainRandomGameModel) {
        val accentColor = itemData.color
        val cardColor = colorResource(R.color.other_fragment2_dark_item)
        val dividerColor = colorResource(R.color.other_fragment2_divider)
        val titleColor = colorResource(R.color.white)
        val subtitleColor = colorResource(R.color.white).copy(alpha = 0.8f)
        Box(
            modifier = modifier
                .height(140.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(cardColor)
                .border(1.dp, dividerColor, RoundedCornerShape(12.dp))
                .clickable { itemData.action() }
        ) {
            Image(
                painter = painterResource(itemData.figure),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(130.dp)
                    .alpha(0.14f)
                    .offset(x = 24.dp),
                colorFilter = ColorFilter.tint(accentColor)
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                colorResource(R.color.other_fragment2_dark_item).copy(alpha = 0f),
                                colorResource(R.color.other_fragment2_dark_item).copy(alpha = 1f)
                            )
                        )
                    )
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(6.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(accentColor)
                        .border(1.dp, dividerColor.copy(alpha = 0.6f), RoundedCornerShape(20.dp))
                )
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(text = itemData.title, color = titleColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                    Text(text = itemData.subtitle, color = subtitleColor, fontSize = 12.sp)
                }
                Spacer(Modifier.weight(1f))
            }
        }
    }

    @Composable
    fun OfflineRetryBlock(onRetryClick: () -> Unit) {
        // The first two paddings come before clip and background, so they act as an outer margin.
        // The last padding sits inside the border and spaces the content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .padding(bottom = 8.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(R.color.other_fragment2_dark_item))
                .border(1.dp, colorResource(R.color.other_fragment2_divider), RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 lets the title and subtitle take all width not used by the retry label, so
            // long text wraps instead of pushing the label off the strip.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.academy_offline_title),
                    color = colorResource(R.color.white),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    text = stringResource(R.string.academy_offline_subtitle),
                    color = colorResource(R.color.white).copy(alpha = 0.7f),
                    fontSize = 12.sp
                )
            }
            // Only this label is clickable, not the whole strip. clip comes before clickable so
            // the ripple is rounded, and padding comes after it so the touch area includes the 8dp
            // by 4dp padding.
            Text(
                text = stringResource(R.string.academy_guest_retry),
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .clickable { onRetryClick() }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = colorResource(R.color.white),
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }

    /**
     * The league card: the user's place and league points this week, or the guest's hint; it
     * opens the league.
     */
    @Composable
    fun LeagueCard(state: LeagueCardState, isAnonymous: Boolean, onClick: () -> Unit) {
        // me is null when either the summary or its me entry is missing; in both cases the ranked
        // line below is skipped.
        val me = state.summary?.me
        // The 8dp margin is applied first, then clip, background and clickable. The ripple
        // therefore has rounded corners, and the whole card, including the 12dp inner padding,
        // opens the league through onClick.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(R.color.other_fragment2_dark_item))
                .clickable { onClick() }
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                stringResource(R.string.academy_home_league),
                color = colorResource(R.color.white),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            // Branches are tried in order: a positive rank wins even for guests and in the offline
            // state, then the guest hint, then the offline text, then the unranked text. For rank
            // 3 in a summary with total 20 and leagueXP 150, the rank string gets the arguments 3,
            // 20 and 150; a rank of 0 or below falls through. state.summary is non-null in the
            // first branch because me was read from it.
            val line = when {
                me != null && me.rank > 0 -> stringResource(R.string.academy_home_league_rank, me.rank, state.summary.total, me.leagueXP)
                isAnonymous -> stringResource(R.string.academy_guest_hint)
                state.isOffline -> stringResource(R.string.academy_offline_subtitle)
                else -> stringResource(R.string.academy_home_league_unranked)
            }
            // The chosen line is drawn at 70% white under the league title.
            Text(line, color = colorResource(R.color.white).copy(alpha = 0.7f), fontSize = 13.sp)
        }
    }


    /**
     * Lays out the first four games as a two-by-two grid, each tile weighted equally in its row.
     * Indexing fails on a list shorter than four, and entries after the fourth are not shown.
     */
    @Composable
    fun InfoList(context: Context) {

        // The call is not wrapped in remember, so the game list is rebuilt, with fresh action
        // lambdas, on every recomposition of this function.
        val items = RandomGameLauncher.buildRandomGames(context)

        Column(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                InfoRow(Modifier.weight(1f), items[0])
                InfoRow(Modifier.weight(1f), items[1])
            }
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                InfoRow(Modifier.weight(1f), items[2])
                InfoRow(Modifier.weight(1f), items[3])
            }
        }
    }

    /**
     * Same two-by-two grid as InfoList, built from InfoRowAlt tiles.
     */
    @Composable
    fun InfoListAlt(context: Context) {

        val items = RandomGameLauncher.buildRandomGames(context)

        Column(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                InfoRowAlt(Modifier.weight(1f), items[0])
                InfoRowAlt(Modifier.weight(1f), items[1])
            }
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                InfoRowAlt(Modifier.weight(1f), items[2])
                InfoRowAlt(Modifier.weight(1f), items[3])
            }
        }
    }

    /**
     * Needs only a Context. It draws the same background, scroll column and four property sections
     * as ProfileScreen, but has no header, retry strip or league card. It therefore reads no
     * Firebase user and takes no callbacks; taps reach only each item's own action.
     */
    @Composable
    fun ProfileScreenAlt(context: Context) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.dark))
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .statusBarsPadding()
                    .padding(bottom = 16.dp)
            ) {
                // The game grid is the first child here, so it sits directly below the status-bar
                // padding.
                InfoListAlt(context)

                // Overview
                val overview = PropertySpecs.overviewProperties(context)
                val overviewColor = colorResource(R.color.read_element_cat_overview)
                // The overview cards stay clickable through the default locked = true; the three
                // sections after it pass false and ab_color, as in ProfileScreen.
                PropertySectionAlt(
                    overview,
                    R.drawable.read1_atom,
                    stringResource(R.string.read_obsh_head),
                    overviewColor
                )

                // Properties
                val physical = PropertySpecs.periodicProperties(context)
                val physicalColor = colorResource(R.color.read_element_cat_properties)
                PropertySectionAlt(
                    physical,
                    R.drawable.read2_temp,
                    stringResource(R.string.read_properties),
                    physicalColor,
                    false,
                    colorResource(R.color.ab_color)
                )

                // Atomic
                val atomic = PropertySpecs.atomicProperties(context)
                val atomicColor = colorResource(R.color.read_element_cat_favorite)
                PropertySectionAlt(
                    atomic,
                    R.drawable.read4_atomic,
                    stringResource(R.string.at0),
                    atomicColor,
                    false,
                    colorResource(R.color.ab_color)
                )

                // Nuclear
                val nuclear = PropertySpecs.nucleusProperties(context)
                val nuclearColor = colorResource(R.color.read_element_cat_nuclear)
                PropertySectionAlt(
                    nuclear,
                    R.drawable.read9_nuclear,
                    stringResource(R.string.ys0),
                    nuclearColor,
                    false,
                    colorResource(R.color.ab_color)
                )
            }
        }
    }
}
