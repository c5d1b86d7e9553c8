package util2

import android.view.View

fun View.setOnClick(action: () -> Unit) {
    // Any listener set earlier is replaced; action gets no argument.
    setOnClickListener { action() }
}
