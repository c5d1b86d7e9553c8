/*
 * Renders one indexed row from a list of items and a payload, with kind choosing among history
 * games, calc items, molecules and compound items. Each row method compares scope and index with
 * the previous composition. It then either composes the row inside a replace group or skips to the
 * group end. The payload's meaning follows kind: a selection callback, a FlagComposables, a
 * RowRenderer or a Context.
 */
package app.game.history;

import android.content.Context;

import f1.Composer;
import f1.ViewCallback;

import app.lazy.Unit;

import app.calc.CalcListModel;

import app.game.flags.FlagComposables;

import molecule.Molecule;

import db.RowRenderer;

import quatator.QuataTorItem;

import compounds.CompoundScreen;

import functions.Function0;
import functions.Function1;
import functions.Function4;

import java.util.List;

import garsafen.lorrovel.academia.models.game.HistoryGameItem;

public final class HistoryListRenderer implements Function4 {
    public final int kind;
    public final List items;
    public final Object payload;

    public HistoryListRenderer(List items, Object payload, int kind) {
        this.kind = kind;
        this.items = items;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c, Object d) {
        // Arguments arrive untyped: b and d must be Numbers and c the Composer. Kinds 0 to 2
        // expect an e0.c_2 scope, and any other kind expects an f0.i.
        switch (kind) {
            case 0:
                return renderHistory((e0.c_2) a, ((Number) b).intValue(), (Composer) c, ((Number) d).intValue());
            case 1:
                return renderFlag((e0.c_2) a, ((Number) b).intValue(), (Composer) c, ((Number) d).intValue());
            case 2:
                return renderMolecule((e0.c_2) a, ((Number) b).intValue(), (Composer) c, ((Number) d).intValue());
            default:
                return renderAromatic((f0.i) a, ((Number) b).intValue(), (Composer) c, ((Number) d).intValue());
        }
    }

    private Unit renderHistory(e0.c_2 scope, int index, Composer composer, int flags) {
        Function1 onSelect = (Function1) this.payload;
        // Mark which of the scope and index arguments changed since the last composition.
        int mask = flags;
        if ((flags & 6) == 0) {
            mask = (composer.changed(scope) ? 4 : 2) | flags;
        }
        if ((flags & 48) == 0) {
            mask |= composer.changed(index) ? 32 : 16;
        }
        // With incoming flags 0 and an unchanged scope and index, mask becomes 2 and then 18; 18 &
        // 147 is 18, not 146, so the second argument is true. With incoming flags 146, both checks
        // are skipped and mask & 147 equals 146, which gives false.
        if (composer.T(mask & 1, (mask & 147) != 146)) {
            HistoryGameItem item = (HistoryGameItem) this.items.get(index);
            composer.startReplaceGroup(720223882);
            HistoryComposables secondary = HistoryComposables.Secondary;
            // A new thunk is built only when onSelect or the item instance changed, or when the
            // remembered value is f1.l_2.a. Otherwise the same HistoryItemThunk is reused, so
            // showHistoryItem gets the same action across recompositions.
            boolean changed = composer.changed(onSelect) | composer.changedInstance(item);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == f1.l_2.a) {
                remembered = new HistoryItemThunk(onSelect, item);
                composer.updateRememberedValue(remembered);
            }
            secondary.showHistoryItem(item, (Function0) remembered, composer, HistoryGameItem.$stable | 384);
            composer.q(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private Unit renderFlag(e0.c_2 scope, int index, Composer composer, int flags) {
        // Uses the same changed-mask check as renderHistory, but the item goes straight to
        // showCalcItem with a mask of 0, and nothing is remembered.
        int mask = flags;
        if ((flags & 6) == 0) {
            mask = (composer.changed(scope) ? 4 : 2) | flags;
        }
        if ((flags & 48) == 0) {
            mask |= composer.changed(index) ? 32 : 16;
        }
        if (composer.T(mask & 1, (mask & 147) != 146)) {
            CalcListModel item = (CalcListModel) this.items.get(index);
            composer.startReplaceGroup(-1762045121);
            ((FlagComposables) this.payload).showCalcItem(item, composer, 0);
            composer.q(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private Unit renderMolecule(e0.c_2 scope, int index, Composer composer, int flags) {
        // Molecule rows follow the same pattern and delegate drawing to the RowRenderer payload.
        int mask = flags;
        if ((flags & 6) == 0) {
            mask = (composer.changed(scope) ? 4 : 2) | flags;
        }
        if ((flags & 48) == 0) {
            mask |= composer.changed(index) ? 32 : 16;
        }
        if (composer.T(mask & 1, (mask & 147) != 146)) {
            Molecule item = (Molecule) this.items.get(index);
            composer.startReplaceGroup(-998102263);
            ((RowRenderer) this.payload).render(item, composer, 0);
            composer.q(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private Unit renderAromatic(f0.i scope, int index, Composer composer, int flags) {
        Context context = (Context) this.payload;
        int mask = flags;
        if ((flags & 6) == 0) {
            mask = (composer.changed(scope) ? 4 : 2) | flags;
        }
        if ((flags & 48) == 0) {
            mask |= composer.changed(index) ? 32 : 16;
        }
        if (composer.T(mask & 1, (mask & 147) != 146)) {
            QuataTorItem item = (QuataTorItem) this.items.get(index);
            composer.startReplaceGroup(52795250);
            // A ViewCallback built from the Context is remembered. It is rebuilt only when a
            // different Context instance arrives or the remembered value is f1.l_2.a, and is then
            // given to CompoundRow as its Function1.
            boolean changed = composer.changedInstance(context);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == f1.l_2.a) {
                remembered = new ViewCallback(context, 2);
                composer.updateRememberedValue(remembered);
            }
            CompoundScreen.INSTANCE.CompoundRow(item, (Function1) remembered, composer, 392);
            composer.q(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
