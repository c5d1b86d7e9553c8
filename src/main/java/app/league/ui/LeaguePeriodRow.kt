/*
 * One league period's result: rank out of total, XP and optional tier.
 */
package app.league.ui

data class LeaguePeriodRow(
  val period: String,
  val rank: Int,
  val total: Int,
  val leagueXP: Int,
  val tier: String?,
)
