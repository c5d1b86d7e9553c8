// Part of the Play Feature Delivery stand-in (see ../SplitInstall.kt): the session states it reports.
package com.google.android.play.core.splitinstall.model

object SplitInstallSessionStatus {
    const val DOWNLOADING = 2
    const val INSTALLED = 5
    const val FAILED = 6
    const val CANCELED = 7
}
