package ui

import androidx.recyclerview.widget.DiffUtil
import app.tables.LanguageEntry
import garsafen.lorrovel.models.QualitativeReactionItem

/**
 * type fixes the item class: 1 is LanguageEntry, and anything else is QualitativeReactionItem
 * (0, CalcMassesItem, moved to ui/CalcAdapter.kt). A list holding any other class throws ClassCastException.
 */
class DiffCallback : DiffUtil.ItemCallback<Any> {
    val type: Int

    constructor(type: Int) {
        this.type = type
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        when (type) {
            // A language is identified by name, and its contents are compared by code.
            1 -> return (oldItem as LanguageEntry).englishName == (newItem as LanguageEntry).englishName
            else -> return (oldItem as QualitativeReactionItem) == newItem as QualitativeReactionItem
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        when (type) {
            1 -> return (oldItem as LanguageEntry).code == (newItem as LanguageEntry).code
            else -> return (oldItem as QualitativeReactionItem) == newItem as QualitativeReactionItem
        }
    }
}
