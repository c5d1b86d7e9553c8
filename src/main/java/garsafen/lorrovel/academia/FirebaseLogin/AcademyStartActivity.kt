package garsafen.lorrovel.academia.FirebaseLogin

import academy.AcademyStartViewModel

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.x0_2

import garsafen.lorrovel.ui.BaseActivity

import utils.WindowUtils

class AcademyStartActivity : BaseActivity() {

    lateinit var binding: x0_2
    companion object{
        const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowUtils.setupWindow(this.window, true)
        // The root view is set as content and child views are cast by name, so those casts fail at
        // runtime if the layout changes.
        binding = x0_2.u(layoutInflater)
        setContentView(binding.b as RelativeLayout)

        with(binding){
            (f as TextView).text = ""
            with(d as ComposeView){
                setContent {
                    ScreenContent()
                }
            }
        }

    }

    @Composable
    fun ScreenContent(
        viewModel: AcademyStartViewModel = viewModel()
    ) {
        // Recomposes when isReady emits, which drives the finish check below.
        val state by viewModel.isReady.collectAsState()
        // Starts once per composition, not on recomposition, so the countdown is started a single
        // time while the screen is shown.
        LaunchedEffect(Unit) { viewModel.calculateSeconds() }
        // Re-runs whenever the collected state changes
        LaunchedEffect(state) { if (state) finish() }

    }

}
