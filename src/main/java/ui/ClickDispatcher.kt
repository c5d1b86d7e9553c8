package ui

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.a1_2
import garsafen.lorrovel.R
import kotlin.jvm.internal.Ref

class ClickDispatcher(val kind: Int, val target: Any, val payload: Any) : View.OnClickListener {

  override fun onClick(view: View) {
    // A tap counter whose target and payload must be an IntRef and a1_2 (kinds 0 and 1, the unit
    // menu of ui/ReactionMassAdapter.kt, moved there).
    when (kind) {
      else -> {
        val counter = target as Ref.IntRef
        val binding = payload as a1_2
        // third tap switches all flasks to the fire image
        if (++counter.element == 3) {
          (binding.c as AppCompatImageView).setImageResource(R.drawable.flask_fire)
          (binding.d as AppCompatImageView).setImageResource(R.drawable.flask_fire)
          (binding.e as AppCompatImageView).setImageResource(R.drawable.flask_fire)
        }
      }
    }
  }
}
