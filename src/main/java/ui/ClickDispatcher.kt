package ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.a1_2
import app.reaction.Substance
import garsafen.lorrovel.R
import kotlin.jvm.internal.Ref

class ClickDispatcher(val kind: Int, val target: Any, val payload: Any) : View.OnClickListener {

  override fun onClick(view: View) {
    // Kinds 0 and 1 open the unit menu anchored on the text or the image; any other kind is a tap
    // counter whose target and payload must be an IntRef and a1_2.
    when (kind) {
      0 -> {
        val holder = target as ReactionViewHolder
        val model = payload as Substance
        val userUnitSpinner = holder.binding.userUnitSpinner as TextView
        holder.showUnitMenu(userUnitSpinner, model)
      }
      1 -> {
        val holder = target as ReactionViewHolder
        val model = payload as Substance
        val userUnitSpinnerImg = holder.binding.userUnitSpinnerImg as ImageView
        holder.showUnitMenu(userUnitSpinnerImg, model)
      }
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
