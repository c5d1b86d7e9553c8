/*
 * Draws element tiles in Jetpack Compose from the current question of a YesNoUiState. The four
 * question composables read currentQuestion and look up the element's symbol in AtomicTypeData and
 * its name in the element_name string array, both at questionElementNumber. They then hand these
 * texts to ElementItem or ElementGroupCard in different slots. Both tiles are 220dp squares that
 * stack a large text over a smaller line and end in a thin bar coloured by the element's category
 * letter. Every entry point needs a non-null currentQuestion and an index that is valid in all
 * three lookups.
 */
package app.sync

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.tables.AtomicTypeData as Data
import yesno.YesNoUiState

import garsafen.lorrovel.R

object ElementScreens {
  /**
   * Puts the symbol in the large slot and the correct answer in the smaller line below it, with no
   * answer row because the fourth argument keeps its empty default; throws NullPointerException
   * when no question is current.
   */
  @Composable
  fun PropertyCard(ui: YesNoUiState) {
    val question = ui.currentQuestion!!
    val name = Data.symbols[question.questionElementNumber]
    ElementItem(question.questionElementNumber, name, question.correctAnswer)
  }

  /**
   * Stacks a panel holding the property label and the correct answer at 40sp above a group tile
   * with the symbol and name, so here the answer sits outside the tile.
   */
  @Composable
  fun ElementDetailCard(ui: YesNoUiState) {
    val question = ui.currentQuestion!!
    val names = stringArrayResource(R.array.element_name)
    val idx = question.questionElementNumber
    val x = names[idx]
    val y = Data.symbols[idx]
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
      // clip comes before background so that the fill follows the 20dp rounded corners; the border
      // then draws the same shape on top.
      Box(
        modifier = Modifier
          .padding(bottom = 16.dp)
          .width(220.dp)
          .clip(RoundedCornerShape(20.dp))
          .background(colorResource(R.color.other_fragment2_dark_item))
          .border(1.dp, colorResource(R.color.academy_property_color3), RoundedCornerShape(20.dp)),
        contentAlignment = Alignment.Center
      ) {
        Column(
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(vertical = 16.dp),
          verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
          Text(
            text = stringResource(R.string.main_property_number),
            color = colorResource(R.color.white),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
          )
          Text(
            text = question.correctAnswer,
            color = colorResource(R.color.white),
            fontSize = 40.sp,
            fontWeight = FontWeight.ExtraLight
          )
        }
      }
      ElementGroupCard(idx, y, x)
    }
  }

  /**
   * Puts the correct answer in the large slot and the element's name beneath it; the symbol is not
   * shown.
   */
  @Composable
  fun ElementNameCard(ui: YesNoUiState) {
    val question = ui.currentQuestion!!
    val names = stringArrayResource(R.array.element_name)
    val idx = question.questionElementNumber
    ElementItem(idx, question.correctAnswer, names[idx])
  }

  /**
   * This is the only caller here that fills ElementItem's answer slot, so the tile shows the
   * symbol, the name and a row with the correct answer plus its label.
   */
  @Composable
  fun ElementSymbolCard(ui: YesNoUiState) {
    val question = ui.currentQuestion!!
    val names = stringArrayResource(R.array.element_name)
    val idx = question.questionElementNumber
    ElementItem(question.questionElementNumber, Data.symbols[idx], names[idx], question.correctAnswer)
  }

  /**
   * x is drawn at 70sp and y at 22sp beneath it, and the answer row appears only when answer is
   * non-empty. Letters without a branch, such as "F", fall to cat1, the same colour that "B" maps
   * to.
   */
  @Composable
  fun ElementItem(i: Int, x: String, y: String, answer: String = "") {
    // Category letter of the element picks the colour of the bottom bar
    val bg = when (Data.categories[i]) {
      "A" -> colorResource(R.color.cat3)
      "B" -> colorResource(R.color.cat1)
      "C" -> colorResource(R.color.cat5)
      "D" -> colorResource(R.color.cat7)
      "E" -> colorResource(R.color.cat9)
      "G" -> colorResource(R.color.cat2)
      "H" -> colorResource(R.color.cat4)
      "I" -> colorResource(R.color.cat6)
      "J" -> colorResource(R.color.cat8)
      "K" -> colorResource(R.color.cat10)
      "L" -> colorResource(R.color.cat11)
      else -> colorResource(R.color.cat1)
    }
    Box(
      modifier = Modifier
        .width(220.dp)
        .height(220.dp)
        .clip(RoundedCornerShape(30.dp))
        .background(colorResource(R.color.other_fragment2_dark_item))
        .border(1.dp, colorResource(R.color.other_fragment2_divider), RoundedCornerShape(30.dp))
    ) {
      Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Row {
          // Takes all free width in the Row, pushing the atomic number to the right edge.
          Spacer(modifier = Modifier.weight(1f))
          Text(
            // i is the element's index; its atomic number is one more.
            text = "${i + 1}",
            color = colorResource(R.color.white),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium
          )
        }
        // Takes the Column's free height, pushing the texts and the bar to the bottom of the tile.
        Spacer(modifier = Modifier.weight(1f))
        Text(
          text = x,
          modifier = Modifier.fillMaxWidth(),
          color = colorResource(R.color.white),
          fontSize = 70.sp,
          fontWeight = FontWeight.ExtraLight
        )
        Text(
          text = y,
          color = colorResource(R.color.white),
          fontSize = 22.sp,
          fontWeight = FontWeight.Medium
        )
        if (answer.isNotEmpty()) {
          Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Bottom
          ) {
            Text(
              text = answer,
              color = colorResource(R.color.white),
              fontSize = 20.sp,
              fontWeight = FontWeight.Medium
            )
            // Fills the string's format argument with an empty value and trims the leftover
            // whitespace, so only the resource's fixed text sits beside the answer.
            Text(
              text = stringResource(R.string.read_gramm_moll, "").trim(),
              color = colorResource(R.color.white),
              fontSize = 15.sp,
              fontWeight = FontWeight.Medium
            )
          }
        }
        // A 4dp full-width bar, clipped to rounded ends before it is filled with the category
        // colour.
        Box(
          modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .height(4.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(bg)
        )
      }
    }
  }

  /**
   * The same tile as ElementItem without the atomic-number row; a non-empty extra adds a second
   * 22sp line instead of the answer row, and the colour lookup and fallback match ElementItem's.
   */
  @Composable
  fun ElementGroupCard(i: Int, x: String, y: String, extra: String = "") {
    // Category letter of the element picks the colour of the bottom bar
    val bg = when (Data.categories[i]) {
      "A" -> colorResource(R.color.cat3)
      "B" -> colorResource(R.color.cat1)
      "C" -> colorResource(R.color.cat5)
      "D" -> colorResource(R.color.cat7)
      "E" -> colorResource(R.color.cat9)
      "G" -> colorResource(R.color.cat2)
      "H" -> colorResource(R.color.cat4)
      "I" -> colorResource(R.color.cat6)
      "J" -> colorResource(R.color.cat8)
      "K" -> colorResource(R.color.cat10)
      "L" -> colorResource(R.color.cat11)
      else -> colorResource(R.color.cat1)
    }
    Box(
      modifier = Modifier
        .width(220.dp)
        .height(220.dp)
        .clip(RoundedCornerShape(30.dp))
        .background(colorResource(R.color.other_fragment2_dark_item))
        .border(1.dp, colorResource(R.color.other_fragment2_divider), RoundedCornerShape(30.dp))
    ) {
      Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Spacer(modifier = Modifier.weight(1f))
        Text(
          text = x,
          modifier = Modifier.fillMaxWidth(),
          color = colorResource(R.color.white),
          fontSize = 70.sp,
          fontWeight = FontWeight.ExtraLight
        )
        Text(
          text = y,
          color = colorResource(R.color.white),
          fontSize = 22.sp,
          fontWeight = FontWeight.Medium
        )
        if (extra.isNotEmpty()) {
          Text(
            text = extra,
            color = colorResource(R.color.white),
            fontSize = 22.sp,
            fontWeight = FontWeight.Medium
          )
        }
        Box(
          modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .height(4.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(bg)
        )
      }
    }
  }
}
