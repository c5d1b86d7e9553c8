/*
 * Forwards a call to one of two AcademyComposables sections for a PlayerProfile, chosen by
 * variant: 0 calls statsSection and every other value calls leagueSection.
 */
package academy.league.ui;

import garsafen.lorrovel.academia.models.league.PlayerProfile;

public final class ProfileSectionContent implements wf.e_2 {
    public final int variant;
    public final AcademyComposables composables;
    public final PlayerProfile profile;
    public final int changedFlags;

    public ProfileSectionContent(AcademyComposables composables, PlayerProfile profile, int changedFlags, int variant) {
        this.variant = variant;
        this.composables = composables;
        this.profile = profile;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        f1.q_2 composer = (f1.q_2) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                {
                    // Both branches set the low bit of the stored changedFlags and pass the result
                    // of f1.s_2.J as the section's flags.
                    int updatedFlags = f1.s_2.J(changedFlags | 1);
                    composables.statsSection(profile, composer, updatedFlags);
                    break;
                }
            default:
                {
                    int updatedFlags = f1.s_2.J(changedFlags | 1);
                    composables.leagueSection(profile, composer, updatedFlags);
                    break;
                }
        }
        return gf.o_2.a;
    }
}
