package garsafen.lorrovel.ui.main

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Html
import app.fragments.TermAnimatorListener
import app.fragments.TermFadeListener
import app.tables.ElectronConfigTable
import com.google.android.material.appbar.AppBarLayout
import garsafen.lorrovel.R
import garsafen.lorrovel.databinding.ActivityReadElObolochkaTermBinding
import garsafen.lorrovel.tables.ElectronShellActivity
import garsafen.lorrovel.ui.BaseActivity

/**
 * The electron shells and the electron configuration of the element at the extra "ElementIndex"
 * (0-based); its name shows in the toolbar once the header is scrolled away.
 */
class ReadElObolochka_Term : BaseActivity() {

    lateinit var binding: ActivityReadElObolochkaTermBinding

    /**
     * Remembers the last collapsed state so the reverse fade runs once per expansion, not on every
     * offset callback.
     */
    var collapsed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read_el_obolochka_term)
        binding = ActivityReadElObolochkaTermBinding(this)
        // A missing extra gives 0, the first element. The index is used in three arrays and must
        // be in range for each.
        val i = intent.getIntExtra("ElementIndex", 0)
        binding.backBtn.setOnClickListener { onBackPressed() }
        binding.mainText.text = resources.getStringArray(R.array.element_name)[i]
        // The counts are separated by dashes, such as "K2-L8-M1" for three shells.
        binding.shellTv.text = getString(R.string.el_obolochka) + "\n" + ElectronConfigTable.electronConfigs[i].replace("-", " ")
        // Flag 0 is FROM_HTML_MODE_LEGACY. This overload needs API 24 or later.
        binding.configTv.text = Html.fromHtml(getString(R.string.el_config) + "<br>" +
            ElectronShellActivity.formatElectronConfig(ElectronConfigTable.electronConfigLong[i]), 0)
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            // The offset is zero or negative, so total scroll range plus offset equals zero only at
            // full collapse; a range of 300 with offset -300 gives 0.
            if (appBarLayout.totalScrollRange + offset == 0) {
                // Fades in over 300 ms while the header is fully collapsed.
                val fade = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(300L)
                fade.addUpdateListener(TermFadeListener(this, 0))
                fade.addListener(TermAnimatorListener(this, 0))
                fade.start()
                collapsed = true
            } else if (collapsed) {
                // Fades back only if the last state seen was collapsed.
                val fade = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(300L)
                fade.addUpdateListener(TermFadeListener(this, 1))
                fade.addListener(TermAnimatorListener(this, 1))
                fade.start()
                collapsed = false
            }
        })
    }
}
