/*
 * Builds a promotional card through a composer. drawContent emits a rounded, bordered row holding
 * a column, which holds a header row (tinted icon, title and body text) and a list column with a
 * divider and three QR rows; drawQrItem draws each QR row from its own icon, color and string
 * resources. Both drawing methods open a restart group and fold argument-change checks into a bit
 * mask. They then either emit nested nodes or skip to the group end, and finally attach a restart
 * callback built from the original arguments. Every startNode is closed in nesting order.
 * Separately, zza maps the kind field to a flag accessor's value.
 */
package app.promo;

import android.os.Looper;

import app.academy.ui.ComposeLambda;
import callbacks.QrItemLambda;

import com.google.android.gms.internal.measurement.zzna;
import com.google.android.gms.internal.measurement.zzng;
import com.google.android.gms.internal.measurement.zznr;
import com.google.android.gms.internal.measurement.zzns;
import com.google.android.gms.internal.measurement.zznx;
import com.google.android.gms.internal.measurement.zzny;
import com.google.android.gms.internal.measurement.zzoe;
import com.google.android.gms.internal.measurement.zzoj;
import com.google.android.gms.internal.measurement.zzov;
import com.google.android.gms.internal.measurement.zzph;
import com.google.android.gms.internal.measurement.zzpn;

import config.ValueSupplier;

import draw.Clipping;

import flags.FlagSupplier;

import app.coroutines2.AppUtils;
import foundation.Decorations;

import graphics.ShapeDefaults;
import graphics.TintFilter;

import images.WindowAppearanceHelper;

import layout.Arrangements;
import layout.BoxPolicies;
import layout.ColumnPolicies;
import layout.ColumnPolicy;
import layout.Paddings;
import layout.RowPolicies;
import layout.RowPolicy;
import layout.Sizing;
import layout.VerticalArrangement;

import material.IconView;
import material.TextView;

import measure.MeasureRule;

import garsafen.lorrovel.R;

import node.NodeAction;
import node.NodeFactory;
import node.NodeOps;
import node.NodeSetter;

import nodes.FileNames;

import paint.ImagePainter;

import res.ColorResources;

import runtime.ChartBinding;
import runtime.ComposeWriter;
import runtime.LocalMap;
import runtime.Updaters;

import shapes.RoundedShapes;

import strings.StringResources;

import text.TextWeight;

import ui.Alignments;
import ui.EmptyModifier;
import ui.HorizontalAlignment;
import ui.Materializer;
import ui.ValueSource;
import ui.VerticalAlignment;

import units.IntentUtils;

public class PromoScreen implements FlagSupplier, ValueSupplier {

    /**
     * Set once by the constructor, which accepts any int, and read only by zza to choose a flag
     * accessor; the drawing methods never read it.
     */
    public final int kind;

    public PromoScreen(int i) {
        this.kind = i;
    }

    /** Tint filter that paints with the given color (blend mode 5). */
    public static TintFilter solidColor(long color) {
        return new TintFilter(5, color);
    }

    public static boolean isMainThread() {
        // True only when the calling thread's looper is the main looper; a thread without a looper
        // gets null from myLooper, so the result is false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * i carries the caller's flag bits; its bit 0 and the receiver's change state feed
     * shouldExecute, and the restart group opened here is closed by endRestartGroup at the end on
     * both paths.
     */
    public void drawContent(int i, ComposeWriter composer) {
        composer.startRestartGroup(-1809472470);
        // Adds the receiver's change state to the caller's bits: 4 if changedObject reports a
        // change, otherwise 2. With i = 0, an unchanged receiver gives i2 = 2 and a changed one
        // gives i2 = 4.
        int i2 = i | (composer.changedObject(this) ? 4 : 2);
        // The second argument is false only when the low two bits equal 2, the unchanged case: i2
        // = 2 gives 2 & 3 = 2, so false; i2 = 4 gives 0 and i2 = 3 gives 3, both true.
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
            EmptyModifier modifier = EmptyModifier.instance;
            // The card modifier chain, in call order: full width, two padding passes, then on the
            // next lines a clip to a rounded shape of radius 16 before the background, and a
            // border drawn on the same rounded shape.
            ValueSource valueSourceT = Paddings.symmetric(Paddings.symmetric(Sizing.fillWidth(modifier, 1.0f), 0.0f, 10, 1), 8, 0.0f, 2);
            // This 16 is the card's corner radius, the header row's spacing and part of the header
            // padding, so changing it changes all three.
            float fWidth = 16;
            ValueSource background = Decorations.background(Clipping.clip(valueSourceT, RoundedShapes.rounded(fWidth)), ColorResources.color(R.color.pro2_windows_back, composer), ShapeDefaults.rectangle);
            // Width 1, used for the card border and again as the divider's thickness.
            float fWidth1 = 1;
            ValueSource valueSourceI = Decorations.border(background, fWidth1, ColorResources.color(R.color.pro2_divider, composer), RoundedShapes.rounded(fWidth));
            RowPolicy rowPolicy = RowPolicies.row(Arrangements.start, Alignments.top, composer, 0);
            // Every node here is set up the same way: capture the key hash, current locals and
            // materialized modifier, call startNode, create or reuse the node, then run the
            // setters. Long.hashCode folds the 64-bit key into an int by XORing its high and low
            // halves.
            int i3 = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocals();
            ValueSource valueSourceC = Materializer.materialize(composer, valueSourceI);
            NodeFactory feature = NodeOps.factory;
            composer.startNode();
            // inserting chooses between creating a new node from the factory and calling useNode.
            if (composer.inserting) {
                composer.createNode(feature);
            } else {
                composer.useNode();
            }
            // The setters fetched here are reused by every nested node in this method. Each node
            // applies them in one order: policy, locals, key hash with its action, then modifier.
            NodeSetter setPolicy = NodeOps.setPolicy;
            Updaters.set(composer, rowPolicy, setPolicy);
            NodeSetter setLocals = NodeOps.setLocals;
            Updaters.set(composer, locals, setLocals);
            Integer keyHash = i3;
            NodeSetter setKeyHash = NodeOps.setKeyHash;
            Updaters.setKeyHash(composer, keyHash, setKeyHash);
            NodeAction keyHashAction = NodeOps.keyHashAction;
            Updaters.apply(composer, keyHashAction);
            NodeSetter setModifier = NodeOps.setModifier;
            Updaters.set(composer, valueSourceC, setModifier);

            ValueSource valueSourceC2 = Sizing.fillWidth(modifier, 1.0f);
            VerticalArrangement top = Arrangements.top;
            HorizontalAlignment start = Alignments.start;
            ColumnPolicy columnPolicy = ColumnPolicies.column(top, start, composer, 0);
            int i4 = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals2 = composer.currentLocals();
            ValueSource valueSourceC3 = Materializer.materialize(composer, valueSourceC2);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(feature);
            } else {
                composer.useNode();
            }
            Updaters.set(composer, columnPolicy, setPolicy);
            Updaters.set(composer, locals2, setLocals);
            // bindPair receives the same key hash, setter and action that the card row passes to
            // setKeyHash and apply one at a time.
            AppUtils.bindPair(i4, composer, setKeyHash, composer, keyHashAction);
            Updaters.set(composer, valueSourceC3, setModifier);

            ValueSource valueSourceT2 = Paddings.symmetric(Paddings.symmetric(modifier, fWidth, 0.0f, 2), 0.0f, 24, 1);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            // Header row: the icon and the text column are spaced 16 apart and centered
            // vertically.
            RowPolicy rowPolicy2 = RowPolicies.row(Arrangements.spacedBy(fWidth), centerVertically, composer, 54);
            int i5 = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals3 = composer.currentLocals();
            ValueSource valueSourceC4 = Materializer.materialize(composer, valueSourceT2);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(feature);
            } else {
                composer.useNode();
            }
            Updaters.set(composer, rowPolicy2, setPolicy);
            Updaters.set(composer, locals3, setLocals);
            AppUtils.bindPair(i5, composer, setKeyHash, composer, keyHashAction);
            Updaters.set(composer, valueSourceC4, setModifier);

            ImagePainter painter = WindowAppearanceHelper.painter(R.drawable.gopro14, 0, composer);
            ValueSource valueSourceG = Sizing.size(modifier, 26);
            long iconColor = ColorResources.color(R.color.gopro14_color1, composer);
            // The 26-sized icon is tinted with TintFilter(5, iconColor), the same filter that
            // solidColor builds for a given color.
            Decorations.image(painter, null, valueSourceG, null, null, 0.0f, new TintFilter(5, iconColor), composer, 440, 56);

            ColumnPolicy columnPolicy2 = ColumnPolicies.column(top, start, composer, 0);
            int i6 = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals4 = composer.currentLocals();
            ValueSource valueSourceC5 = Materializer.materialize(composer, modifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(feature);
            } else {
                composer.useNode();
            }
            Updaters.set(composer, columnPolicy2, setPolicy);
            Updaters.set(composer, locals4, setLocals);
            AppUtils.bindPair(i6, composer, setKeyHash, composer, keyHashAction);
            Updaters.set(composer, valueSourceC5, setModifier);

            String strJ = StringResources.string(R.string.gopro14_title, composer);
            long qVar = ColorResources.color(R.color.white, composer);
            TextWeight titleWeight = TextWeight.bold;
            TextView.text(strJ, null, qVar, IntentUtils.sp(19), titleWeight, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026);
            String strJ2 = StringResources.string(R.string.gopro14, composer);
            long qVar2 = ColorResources.color(R.color.white, composer);
            TextWeight bodyWeight = TextWeight.regular;
            TextView.text(strJ2, null, qVar2, IntentUtils.sp(14), bodyWeight, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026);
            // Closes the text column, then the header row; the outer column stays open for the
            // list below.
            composer.end(true);
            composer.end(true);

            ColumnPolicy columnPolicy3 = ColumnPolicies.column(top, start, composer, 0);
            int i7 = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals5 = composer.currentLocals();
            ValueSource valueSourceC6 = Materializer.materialize(composer, modifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(feature);
            } else {
                composer.useNode();
            }
            Updaters.set(composer, columnPolicy3, setPolicy);
            Updaters.set(composer, locals5, setLocals);
            AppUtils.bindPair(i7, composer, setKeyHash, composer, keyHashAction);
            Updaters.set(composer, valueSourceC6, setModifier);

            ColorResources.divider(null, ColorResources.color(R.color.setting_style_divider, composer), fWidth1, 0.0f, composer, 384);

            long qrItemColor1 = ColorResources.color(R.color.qr_main_list0, composer);
            String qrItemTitle = StringResources.string(R.string.qr_main_list0_0, composer);
            String qrItemSubTitle = StringResources.string(R.string.qr_main_list0_1, composer);
            // Shifting by 12 and masking with 57344 keeps only bits 13 to 15, so i2 = 4 passes
            // 16384 and i2 = 2 passes 8192. The groups that drawQrItem tests (6, 48, 384, 3072)
            // are therefore always zero, and it compares every argument for changes itself.
            drawQrItem(R.drawable.ic_qr0, i2 << 12 & 57344, qrItemColor1, composer, qrItemTitle, qrItemSubTitle);

            long qrItemColor2 = ColorResources.color(R.color.qr_main_list1, composer);
            String qrItemTitle2 = StringResources.string(R.string.qr_main_list1_0, composer);
            String qrItemSubTitle2 = StringResources.string(R.string.qr_main_list1_1, composer);
            drawQrItem(R.drawable.ic_qr1, i2 << 12 & 57344, qrItemColor2, composer, qrItemTitle2, qrItemSubTitle2);

            long qrItemColor3 = ColorResources.color(R.color.qr_main_list2, composer);
            String qrItemTitle3 = StringResources.string(R.string.qr_main_list2_0, composer);
            String qrItemSubTitle3 = StringResources.string(R.string.qr_main_list2_1, composer);
            drawQrItem(R.drawable.ic_qr2, i2 << 12 & 57344, qrItemColor3, composer, qrItemTitle3, qrItemSubTitle3);

            // Three nodes are still open here (the list column, the outer column and the card
            // row), and endNodes receives one true flag for each.
            FileNames.endNodes(composer, true, true, true);
        } else {
            // On this path no node is started or set; the whole body is skipped as one group.
            composer.skipToGroupEnd();
        }
        ChartBinding chartBindingU = composer.endRestartGroup();
        if (chartBindingU != null) {
            // The callback is built from the receiver and the original i, not the widened i2.
            chartBindingU.onRestart = new ComposeLambda(this, i, 6);
        }
    }

    /**
     * Emits one list row: a 44-sized centered box holding a 24-sized icon, followed by a column
     * with a primary and a secondary line of white text. Any bit group that is zero in flags means
     * that argument is compared here.
     */
    public void drawQrItem(int iconRes, int flags, long bgColor, ComposeWriter composer, String primaryText, String secondaryText) {
        composer.startRestartGroup(-1752321641);
        int dirty;
        // Each argument has a two-bit group, where the lower value means unchanged: 2/4 for
        // iconRes, 16/32 for bgColor, 128/256 for primaryText and 1024/2048 for secondaryText. A
        // group the caller already set in flags is kept as is.
        if ((flags & 6) == 0) {
            dirty = (composer.changedInt(iconRes) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        if ((flags & 48) == 0) {
            dirty |= composer.changedLong(bgColor) ? 32 : 16;
        }
        if ((flags & 384) == 0) {
            dirty |= composer.changedObject(primaryText) ? 256 : 128;
        }
        if ((flags & 3072) == 0) {
            dirty |= composer.changedObject(secondaryText) ? 2048 : 1024;
        }
        // 1171 selects bit 0 and the four unchanged bits, and 1170 is all four unchanged with bit
        // 0 clear. If nothing changed, 2 + 16 + 128 + 1024 = 1170 and the second argument is
        // false; if primaryText changed, 256 replaces 128, the masked value becomes 1042, and the
        // argument is true.
        if (composer.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            EmptyModifier modifier = EmptyModifier.instance;
            ValueSource valueSourceT = Paddings.symmetric(Paddings.symmetric(Sizing.fillWidth(modifier, 1.0f), 0.0f, 12, 1), 10, 0.0f, 2);
            VerticalAlignment centerVertically = Alignments.centerVertically;
            RowPolicy rowPolicy = RowPolicies.row(Arrangements.start, centerVertically, composer, 48);
            int i2 = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals = composer.currentLocals();
            ValueSource valueSourceC = Materializer.materialize(composer, valueSourceT);
            NodeFactory feature = NodeOps.factory;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(feature);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = NodeOps.setPolicy;
            Updaters.set(composer, rowPolicy, setPolicy);
            NodeSetter setLocals = NodeOps.setLocals;
            Updaters.set(composer, locals, setLocals);
            Integer keyHash = i2;
            NodeSetter setKeyHash = NodeOps.setKeyHash;
            Updaters.setKeyHash(composer, keyHash, setKeyHash);
            NodeAction keyHashAction = NodeOps.keyHashAction;
            Updaters.apply(composer, keyHashAction);
            NodeSetter setModifier = NodeOps.setModifier;
            Updaters.set(composer, valueSourceC, setModifier);

            ValueSource valueSourceG = Sizing.size(modifier, 44);
            MeasureRule boxPolicy = BoxPolicies.box(Alignments.center, false);
            int i3 = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals2 = composer.currentLocals();
            ValueSource valueSourceC2 = Materializer.materialize(composer, valueSourceG);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(feature);
            } else {
                composer.useNode();
            }
            Updaters.set(composer, boxPolicy, setPolicy);
            Updaters.set(composer, locals2, setLocals);
            AppUtils.bindPair(i3, composer, setKeyHash, composer, keyHashAction);
            Updaters.set(composer, valueSourceC2, setModifier);

            // dirty & 14 hands the iconRes bits to the painter, and dirty << 6 & 7168 moves the
            // bgColor bits (16, 32) to 1024 and 2048, combined with 440. bgColor reaches only this
            // icon call, not any background modifier.
            IconView.icon(WindowAppearanceHelper.painter(iconRes, dirty & 14, composer), null, Sizing.size(modifier, 24), bgColor, composer, dirty << 6 & 7168 | 440);
            composer.end(true);

            ValueSource valueSourceC3 = Paddings.only(modifier, 16, 0.0f, 0.0f, 0.0f, 14);
            ColumnPolicy columnPolicy = ColumnPolicies.column(Arrangements.top, Alignments.start, composer, 0);
            int i4 = Long.hashCode(composer.compoundKeyHash);
            LocalMap locals3 = composer.currentLocals();
            ValueSource valueSourceC4 = Materializer.materialize(composer, valueSourceC3);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(feature);
            } else {
                composer.useNode();
            }
            Updaters.set(composer, columnPolicy, setPolicy);
            Updaters.set(composer, locals3, setLocals);
            AppUtils.bindPair(i4, composer, setKeyHash, composer, keyHashAction);
            Updaters.set(composer, valueSourceC4, setModifier);

            long primarySize = IntentUtils.sp(16);
            TextWeight primaryWeight = TextWeight.semiBold;
            // dirty >> 6 & 14 moves primaryText's group down to bits 1 to 3, so a changed text
            // flag of 256 becomes 4.
            TextView.text(primaryText, null,
                    ColorResources.color(R.color.white, composer), primarySize, primaryWeight,
                    0L, null, 0L, 0, false, 0, 0, null, composer, dirty >> 6 & 14 | 199680, 0, 131026);

            long secondarySize = IntentUtils.sp(14);
            // dirty >> 9 & 14 likewise maps secondaryText's group down, so 2048 becomes 4; unlike
            // the primary line, no font weight is passed.
            TextView.text(secondaryText, null,
                    ColorResources.color(R.color.white, composer), secondarySize, null,
                    0L, null, 0L, 0, false, 0, 0, null, composer, dirty >> 9 & 14 | 3072, 0, 131058);
            // Closes the text column, then the row; the icon box was already closed after the
            // icon.
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ChartBinding chartBindingU = composer.endRestartGroup();
        if (chartBindingU != null) {
            // Built from every argument and the original flags rather than the computed dirty
            // mask.
            chartBindingU.onRestart = new QrItemLambda(this, iconRes, bgColor, primaryText, secondaryText, flags, 1);
        }
    }

    /** Returns the default value of the flag selected by {@link #kind}. */
    @Override
    public Object zza() {
        // Cases 7 to 28 each call one accessor, and several kinds share zzng.
        switch (this.kind) {
            case 7:
                return zzpn.zzk();
            case 8:
                return zzpn.zzh();
            case 9:
                return zznx.zzb();
            case 10:
                return zzov.zzb();
            case 11:
                return zznr.zzc();
            case 12:
                return zzna.zza();
            case 13:
                // The int cast makes the result box to Integer, as in case 18 and the default
                // case.
                return (int) zzng.zzag();
            case 14:
                return zzng.zzbb();
            case 15:
                return zzng.zzu();
            case 16:
                return zzng.zzr();
            case 17:
                return zzng.zzt();
            case 18:
                return (int) zzng.zzh();
            case 19:
                return zzph.zzb();
            case 20:
                return zzph.zza();
            case 21:
                return zzoj.zza();
            case 22:
                return zzng.zzba();
            case 23:
                return zzng.zzat();
            case 24:
                return zzng.zzy();
            case 25:
                return zzoe.zzc();
            case 26:
                return zzoe.zzd();
            case 27:
                return zzny.zzc();
            case 28:
                return zzns.zzb();
            default:
                // Any kind outside 7 to 28, including 0 to 6 and negative values, lands here.
                return (int) zzng.zzan();
        }
    }
}
