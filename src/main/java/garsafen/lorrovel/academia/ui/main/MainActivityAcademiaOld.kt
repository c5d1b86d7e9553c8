/*
 * Builds an activity screen in onCreate: it sets the status bar appearance, inflates the layout,
 * fills two Compose views (one with AcademyScreens.contentLambda, one with light status bar icons)
 * and wires a back button that finishes the activity.
 */
package garsafen.lorrovel.academia.ui.main

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.a1_2

import util.onSingleClick

import app.academy.ui2.AcademyScreens

import appearance.WindowAppearanceHelper

import garsafen.lorrovel.ui.BaseActivity

/**
 * Main container for the Academy feature.
 */
class MainActivityAcademiaOld : BaseActivity() {

    private lateinit var binding: a1_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Status bar appearance
        WindowAppearanceHelper.applyStatusBarAppearance(window, true)

        // Inflation must come before each binding access below, since reading the lateinit binding
        // earlier throws UninitializedPropertyAccessException.
        binding = a1_2.l(layoutInflater)
        setContentView(binding.b as RelativeLayout)

        // Setup Compose content
        (binding.e as ComposeView).setContent(AcademyScreens.contentLambda)

// UI bindings
        (binding.c as AppCompatImageButton).onSingleClick {
            // A tap finishes the activity only while isDialogOpen() returns false, so it does
            // nothing with a dialog open.
            if (!isDialogOpen()) finish()
        }
        (binding.f as TextView).text = "Academy"

        // Setup Compose for status bar icons

        (binding.d as ComposeView).setContent {
            StatusBarIconController(
                activity = this,
                useLightIcons = true
            )
        }
    }
}
