/*
 * Renders a rank badge and a full-screen grid through a composer. Both functions open a group with
 * a fixed key, use the changed bits to choose between emitting and calling W to skip, and set the
 * emitted node's measure policy, locals and modifier through s_2. They then close with q(true) and
 * attach a lambda built from their own arguments to the group that u() returns. showRankGrid keeps
 * its id list, random grid and content lambda in composer slots, so later passes reuse them.
 */
package app.battlelog

import app.academy.ui.i0_2
import b2.a0_2
import b2.t_2
import c0.i
import c0.n1_2
import f1.q_2
import f1.s_2
import i0.e_2
import j3.k_2
import garsafen.lorrovel.R
import u1.m_2
import u2.f_2
import v0.g1_2
import app.coroutines2.n_2
import y1.g_2

object RankRenderer {

    fun showRank(rankId: String, composer: q_2, changed: Int) {
        composer.f0(-809265736)
        // Adds 4 when g reports rankId as differing, otherwise 2. With changed = 0, an unchanged
        // id gives dirty = 2, so (2 and 3) != 2 is false; a changed id gives 4, and (4 and 3) = 0,
        // so it is true.
        val dirty = changed or (if (composer.g(rankId)) 4 else 2)

        if (composer.T(dirty and 1, (dirty and 3) != 2)) {
            // Title resource and colour are both looked up from rankId, and the colour is resolved
            // once for every t_2.b call below.
            val rankTitleRes = t9.b_2.E(rankId)
            val baseColor = t9.b_2.D(rankId)
            val color = i8.a_2.q(baseColor, composer)
            val badgeShape = e_2.b(12f)
            // The colour goes into t_2.b with 0.25f and 0.8f here and with 1.0f for the text.
            val badgeModifier = c0.c_2.s(
                n_2.i(
                    n_2.f(
                        g_2.b(m_2.a, badgeShape),
                        t_2.b(0.25f, color),
                        a0_2.b
                    ),
                    1.5f,
                    t_2.b(0.8f, color),
                    e_2.b(12f)
                ),
                24f,
                12f
            )
            // Emit the badge box node and apply its measure policy, locals and modifier
            val measurePolicy = c0.m_2.d(u1.c_2.e, false)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materialized = u1.a_2.c(composer, badgeModifier)
            val factory = f_2.b
            composer.h0()
            // Exactly one of l(factory) and r0() runs, chosen by composer.S, before the s_2
            // setters.
            if (composer.S) {
                composer.l(factory)
            } else {
                composer.r0()
            }
            s_2.G(composer, measurePolicy, f_2.e)
            s_2.G(composer, localMap, f_2.d)
            s_2.w(composer, compositeKeyHash, f_2.f)
            s_2.C(composer, f_2.g)
            s_2.G(composer, materialized, f_2.c)
            g1_2.b(
                lb.o_2.J(rankTitleRes, composer)
                    .uppercase(),
                null,
                t_2.b(1.0f, color),
                u7.s_2.z(15),
                k_2.v,
                u7.s_2.y(1.2),
                null,
                0L,
                3,
                false,
                1,
                0,
                null,
                composer,
                12782592,
                3504,
                116562
            )
            composer.q(true)
        } else {
            composer.W()
        }
        // u() may return null, and the lambda captures the original changed, not dirty.
        val endRestartGroup = composer.u()
        if (endRestartGroup != null) {
            endRestartGroup.d = i0_2(this, rankId, changed, 10)
        }
    }

    fun showRankGrid(changed: Int, composer: q_2) {
        composer.f0(1020152306)
        // Only bit 1 counts: changed = 0 calls T(0, false), and changed = 1 calls T(1, true).
        val dirty = changed and 1

        if (composer.T(dirty, dirty != 0)) {
            val empty = f1.l_2.a

            var rankIdsState = composer.Q()
            // The slot is compared by identity with the f1.l_2.a sentinel, so the twelve ids are
            // built and stored only while the slot still holds it.
            if (rankIdsState === empty) {
                rankIdsState = v9.e_2.v(
                    arrayOf(
                        "seeker", "novice", "pupil", "student",
                        "researcher", "analyst", "magister", "professor",
                        "genius", "creator", "architect", "cosmos"
                    )
                )
                composer.o0(rankIdsState)
            }
            val rankIds = rankIdsState as List<String>

            // A 20x20 grid where each cell avoids the ranks of its left and upper neighbours
            var gridState = composer.Q()
            if (gridState === empty) {
                val rows = ArrayList<List<String>>()
                // gridState refers to rows before they are filled, so o0 stores the finished grid.
                gridState = rows
                for (row in 0 until 20) {
                    val rowValues = mutableListOf<String>()
                    for (col in 0 until 20) {

                        // The set also takes both upper diagonals, and col < 19 keeps col + 1
                        // inside the row above. For example, row 0, col 0 excludes nothing, while
                        // row 3, col 19 excludes only left, above and upper-left.
                        val usedIds = mutableSetOf<String>()

                        if (col > 0) usedIds.add(rowValues[col - 1])
                        if (row > 0) usedIds.add(rows[row - 1][col])
                        if (row > 0 && col > 0) usedIds.add(rows[row - 1][col - 1])
                        if (row > 0 && col < 19) usedIds.add(rows[row - 1][col + 1])

                        val possible = rankIds.filter { it !in usedIds }

                        val select = if (possible.isNotEmpty()) possible.random() else rankIds.random()
                        rowValues.add(select)
                    }
                    rows.add(rowValues)
                }

                composer.o0(gridState)
            }
            val grid = gridState as List<List<String>>

            val fillMaxSize = n1_2.c
            val containerModifier = n_2.f(
                fillMaxSize,
                i8.a_2.q(R.color.dark, composer),
                a0_2.b
            )

            val measurePolicy = c0.m_2.d(u1.c_2.a, false)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.m()
            val materialized = u1.a_2.c(composer, containerModifier)
            val factory = f_2.b
            composer.h0()
            if (composer.S) {
                composer.l(factory)
            } else {
                composer.r0()
            }
            s_2.G(composer, measurePolicy, f_2.e)
            s_2.G(composer, localMap, f_2.d)
            s_2.w(composer, compositeKeyHash, f_2.f)
            s_2.C(composer, f_2.g)
            s_2.G(composer, materialized, f_2.c)

            val scrollModifier = g_2.h(
                a0_2.r(fillMaxSize, 0f, 0f, 0f, null, 524031),
                1.4f
            )

            val spacing = i.g(12f)

            val gridChanged = composer.i(grid)
            var content = composer.Q()
            // RankListContent is rebuilt only when i reports the grid changed or the slot still
            // holds the sentinel; otherwise the stored instance is reused.
            if (gridChanged || content === empty) {
                content = RankListContent(0, grid)
                composer.o0(content)
            }

            t7.a0_2.b(
                scrollModifier,
                null,
                null,
                spacing,
                null,
                null,
                false,
                null,
                content as (Any?) -> Any?,
                composer,
                12607488,
                366
            )
            composer.q(true)
        } else {
            composer.W()
        }
        val endRestartGroup = composer.u()
        if (endRestartGroup != null) {
            endRestartGroup.d = b1.n1_2(this, changed, 17)
        }
    }
}
