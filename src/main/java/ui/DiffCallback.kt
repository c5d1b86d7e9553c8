package ui

import androidx.recyclerview.widget.DiffUtil
import app.tables.LanguageEntry
import garsafen.lorrovel.models.CalcMassesItem
import garsafen.lorrovel.models.QualitativeReactionItem

/**
 * type fixes the item class: 0 is CalcMassesItem, 1 is LanguageEntry, and anything else is
 * QualitativeReactionItem. A list holding any other class throws ClassCastException.
 */
class DiffCallback : DiffUtil.ItemCallback<Any> {
    val type: Int

    constructor(type: Int) {
        this.type = type
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        when (type) {
            0 -> {
                val item1 = oldItem as CalcMassesItem
                val item2 = newItem as CalcMassesItem
                // Items count as the same when mass and percent both match. Contents are then
                // compared by symbol.
                return item1.mass == item2.mass && item1.percent == item2.percent
            }

            // A language is identified by name, and its contents are compared by code.
            1 -> return (oldItem as LanguageEntry).name == (newItem as LanguageEntry).name
            else -> return (oldItem as QualitativeReactionItem) == newItem as QualitativeReactionItem
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        when (type) {
            0 -> return (oldItem as CalcMassesItem).symbol == (newItem as CalcMassesItem).symbol
            1 -> return (oldItem as LanguageEntry).code == (newItem as LanguageEntry).code
            else -> return (oldItem as QualitativeReactionItem) == newItem as QualitativeReactionItem
        }
    }
}
