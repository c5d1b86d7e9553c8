package app.guide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import garsafen.lorrovel.R

/**
 * One step of the tour: its title and text, with buttons to close the tour or go on.
 */
@Composable
fun GuideScreen(state: GuideState, onClose: () -> Unit, onNext: () -> Unit) {
    // The step's ordinal indexes both string arrays below. guide_step_titles and guide_step_texts
    // therefore need one entry per GuideStep, in enum order; a shorter array throws
    // ArrayIndexOutOfBoundsException here.
    val index = state.currentStep().ordinal
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringArrayResource(R.array.guide_step_titles)[index], color = colorResource(R.color.white), style = MaterialTheme.typography.titleLarge)
        Text(stringArrayResource(R.array.guide_step_texts)[index], color = colorResource(R.color.white))
        // Arrangement.End packs both buttons at the right edge, with close before next.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onClose) { Text(stringResource(R.string.guide_close)) }
            Button(onClick = onNext) { Text(stringResource(R.string.guide_next)) }
        }
    }
}
