/*
 * Supplies theme values to composed content. renderThemedContent takes colors, shapes, types, dims
 * and content, remembers a highlight pair derived from the primary color, and provides six values
 * through f1.s_2.b around an s_2 wrapper of content. renderFromLocals reads colors, types and dims
 * from their locals unless bit 0 of changed says to reuse the passed ones. It reads shapes from
 * LocalAppTheme and then delegates to renderThemedContent. When composer.u() returns non-null,
 * both methods set its d field to an object holding their original arguments.
 */
package app.academy.ui;

import app.academy.ui.e3_2;
import app.academy.ui.f3_2;
import app.academy.ui.h1_2;
import app.academy.ui.i1_2;
import app.academy.ui.q3_2;
import app.academy.ui.q5_2;
import app.academy.ui.r2_2;
import app.academy.ui.r3_2;
import app.academy.ui.r5_2;
import app.academy.ui.s_2;
import app.academy.ui.x_2;
import app.academy.ui.y_2;

public abstract class ScaffoldHost {
    public static final f1.s2_2 LocalAppTheme;

    static {
        // The result of t7.a0_2.t is discarded; only the a6.h_2 built with 10 backs LocalAppTheme.
        t7.a0_2.t(new a6.h_2(9));
        a6.h_2 factory = new a6.h_2(10);
        LocalAppTheme = new f1.s2_2(factory);
    }

    public static final void renderThemedContent(x_2 localColors, r2_2 localShapes, q3_2 localTypes, q5_2 localDims, n1.e_2 content, f1.q_2 composer, int changed) {
        composer.f0(904511636);
        int dirty;
        // Each parameter adds one of two bits to dirty, chosen by composer.g or composer.i, but
        // only when its bits in changed are zero. Otherwise the caller's bits are kept as passed.
        if ((changed & 6) == 0) {
            dirty = (composer.g(localColors) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.g(localShapes) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.g(localTypes) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.g(localDims) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.i(content) ? 16384 : 8192;
        }
        if (composer.T(dirty & 1, (dirty & 0x2493) != 9362)) {
            composer.Y();
            if ((changed & 1) != 0 && !composer.C()) {
                composer.W();
            }
            composer.r();
            f3_2 aText = e3_2.a();
            long primary = localColors.a;
            // The u0.w0 pair holds primary and b2.t_2.b(0.4F, primary). It is rebuilt only when
            // primary changes or nothing is stored, so passes with the same primary reuse one
            // object.
            boolean primaryChanged = composer.f(primary);
            Object remembered = composer.Q();
            if (primaryChanged || remembered == f1.l_2.a) {
                remembered = new u0.w0(primary, b2.t_2.b(0.4F, primary));
                composer.o0(remembered);
            }
            // The six entries go in a fixed order: colors, shapes via LocalAppTheme, the e3_2 text
            // value, types, the highlight pair and dims.
            f1.o1_2[] provided = new f1.o1_2[6];
            u0.w0 highlightColors = (u0.w0) remembered;
            provided[0] = y_2.a.a(localColors);
            provided[1] = ScaffoldHost.LocalAppTheme.a(localShapes);
            provided[2] = w.x0.a.a(aText);
            provided[3] = r3_2.a.a(localTypes);
            provided[4] = u0.x0.a.a(highlightColors);
            provided[5] = r5_2.a.a(localDims);
            f1.s_2.b(provided, n1.f_2.d(-1750539308, new s_2(1, localDims, content), composer), composer, 56);
        } else {
            composer.W();
        }
        f1.q1_2 keyedStore = composer.u();
        if (keyedStore != null) {
            keyedStore.d = new i1_2(localColors, localShapes, localTypes, localDims, content, changed, 0);
        }
    }

    public static final void renderFromLocals(x_2 localColors, q3_2 localTypes, q5_2 localDims, n1.e_2 content, f1.q_2 composer, int changed) {
        composer.f0(-449719819);
        int dirty = changed | 0x92;
        q3_2 types;
        q5_2 dims;
        x_2 colors;
        if (composer.T(dirty & 1, (dirty & 0x493) != 1170)) {
            composer.Y();
            // The passed colors, types and dims are used only when bit 0 of changed is set and
            // composer.C() is false, or on the skip path. Otherwise they come from the y_2.a,
            // r3_2.a and r5_2.a locals.
            if ((changed & 1) != 0 && !composer.C()) {
                composer.W();
                colors = localColors;
                types = localTypes;
                dims = localDims;
            } else {
                colors = (x_2) composer.k(y_2.a);
                types = (q3_2) composer.k(r3_2.a);
                dims = (q5_2) composer.k(r5_2.a);
            }
            composer.r();
            // Shapes always come from LocalAppTheme here, since this method takes no shapes
            // parameter.
            renderThemedContent(colors, (r2_2) composer.k(LocalAppTheme), types, dims, content, composer, 24576);
        } else {
            composer.W();
            colors = localColors;
            types = localTypes;
            dims = localDims;
        }
        f1.q1_2 keyedStore = composer.u();
        if (keyedStore != null) {
            keyedStore.d = new h1_2(colors, types, dims, content, changed, 0);
        }
    }
}
