package app.rank

import academy.level.AcademyRanks
import garsafen.lorrovel.R

// The title and colour of each rank id of AcademyRanks.IDS, in the same order; an id that is not
// in the list shows as the first rank.
private val titles = intArrayOf(
    R.string.academy_rank_seeker, R.string.academy_rank_novice, R.string.academy_rank_pupil,
    R.string.academy_rank_student, R.string.academy_rank_researcher, R.string.academy_rank_analyst,
    R.string.academy_rank_magister, R.string.academy_rank_professor, R.string.academy_rank_genius,
    R.string.academy_rank_creator, R.string.academy_rank_architect, R.string.academy_rank_cosmos,
)

/**
 * Must keep the length and order of titles. Both arrays are read with the same index.
 */
private val colors = intArrayOf(
    R.color.academy_rank_seeker, R.color.academy_rank_novice, R.color.academy_rank_pupil,
    R.color.academy_rank_student, R.color.academy_rank_researcher, R.color.academy_rank_analyst,
    R.color.academy_rank_magister, R.color.academy_rank_professor, R.color.academy_rank_genius,
    R.color.academy_rank_creator, R.color.academy_rank_architect, R.color.academy_rank_cosmos,
)

/**
 * indexOf gives -1 for an unknown id, and coerceAtLeast(0) turns that into 0, the first rank. An
 * id whose position in IDS is 12 or more throws ArrayIndexOutOfBoundsException.
 */
fun rankTitleRes(rankId: String): Int = titles[AcademyRanks.IDS.indexOf(rankId).coerceAtLeast(0)]

fun rankColorRes(rankId: String): Int = colors[AcademyRanks.IDS.indexOf(rankId).coerceAtLeast(0)]
