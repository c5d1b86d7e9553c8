/*
 * Implements a two-argument function whose behavior is picked once, by caseId at construction,
 * through one switch in invoke. Cases 0 and 1 fold over context elements: one finds the first
 * thread element, the other records each thread element and its updated state in a ResultBuffer.
 * Case 5 gathers saved state from every registry in a StateHolder into that holder's savedStates
 * map. Case 6 returns its second argument. The remaining cases take a Composer and an Integer of
 * flags and pass the composer on to screen, icon or layout calls.
 */
package app.ui.lambdas2;

import app.ui.calculator.SubstanceCard;

import collection.ImageState;

import context.ContextElement;

import app.lazy.Unit;

import functions.Function2;

import graphics.ColorUtils;

import graphics.SolidColor;

import icons.ResultKt;

import java.util.Map;

import garsafen.lorrovel.R;

import app.telnevik.ui.TelneVikScreen;

import app.premium.PremiumScreens;

import resources.ColorResources;

import runtime.Composer;

import runtime.ComposerKt;

import saveable.Registry;

import saveable.StateHolder;

import threads.ThreadElement;

import app.academy.ui.ButtonKt;

import app.util3.AppUtils;

import vector.ChartDataset;

import vector.ImageVector;

import vector.ImageVectorBuilder;

import vector.PathBuilder;

public final class MultiLambda implements Function2 {
    /**
     * Set in the constructor and read only by invoke's switch; any value outside 0 to 28 falls to
     * the default branch.
     */
    public final int caseId;

    /**
     * Keeps caseId, which alone decides what invoke does.
     */
    public MultiLambda(byte marker, int caseId) {
        this.caseId = caseId;
    }

    /**
     * Casts both arguments to the types the selected case expects, so a caller must pass matching
     * types or get a ClassCastException; most cases return Unit.INSTANCE, while cases 0, 1, 5 and
     * 6 return an argument, a value built from the arguments, or null.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int flags;
        switch (this.caseId) {
            case 0:
                ThreadElement current = (ThreadElement) obj;
                ContextElement element = (ContextElement) obj2;
                // Once an earlier step has found a thread element it is passed along unchanged, so
                // the first one met wins and no later element replaces it.
                if (current != null) {
                    return current;
                }
                // Otherwise the current element becomes the result if it is a thread element, and
                // null keeps the search open for the next step.
                if (element instanceof ThreadElement) {
                    return (ThreadElement) element;
                }
                return null;
            case 1:
                ResultBuffer resultBuffer = (ResultBuffer) obj;
                ContextElement next = (ContextElement) obj2;
                // Elements that are not thread elements leave the buffer untouched and it is
                // returned as is.
                if (next instanceof ThreadElement) {
                    ThreadElement threadElement = (ThreadElement) next;
                    // Each thread element gets the buffer's parent context, and its returned state
                    // goes into values at the same index the element takes in nodes, so values[i]
                    // belongs to nodes[i].
                    Object state = threadElement.updateState(resultBuffer.parent);
                    Object[] stateValues = resultBuffer.values;
                    int position = resultBuffer.count;
                    stateValues[position] = state;
                    ThreadElement[] nodes = resultBuffer.nodes;
                    // count grows by one per thread element, so the buffer must be sized for at
                    // least as many thread elements as the fold visits, or the array store throws
                    // ArrayIndexOutOfBoundsException.
                    resultBuffer.count = position + 1;
                    nodes[position] = threadElement;
                }
                return resultBuffer;
            case 2:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                // Bit 0 of flags goes to shouldRun as an int and the test (flags & 3) != 2 as a
                // boolean: flags 2 gives 0 and false, flags 3 gives 1 and true. When shouldRun
                // returns false the group is skipped instead of running its content; cases 3, 4, 8
                // onward and the default use the same test.
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    new TelneVikScreen().Content(0, composer);
                } else {
                    composer.skipGroup();
                }
                // Every Composer case returns Unit.INSTANCE whether its content ran or was
                // skipped.
                return Unit.INSTANCE;
            case 3:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    // The icon is built once and stored in ResultKt.closeIcon; later calls find it
                    // non-null and reuse it.
                    ImageVector imageVector = ResultKt.closeIcon;
                    if (imageVector == null) {
                        // The four size arguments are all 24, matching the path coordinates below,
                        // which stay between 5 and 19.
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultType = ChartDataset.defaultType;
                        SolidColor fill = new SolidColor(ColorUtils.defaultColor);
                        PathBuilder path = new PathBuilder();
                        // The outline is one path of twelve points joined by straight lines and
                        // closed back to the start, then added with a solid fill of
                        // ColorUtils.defaultColor.
                        path.moveTo(19.0f, 6.41f);
                        path.lineTo(17.59f, 5.0f);
                        path.lineTo(12.0f, 10.59f);
                        path.lineTo(6.41f, 5.0f);
                        path.lineTo(5.0f, 6.41f);
                        path.lineTo(10.59f, 12.0f);
                        path.lineTo(5.0f, 17.59f);
                        path.lineTo(6.41f, 19.0f);
                        path.lineTo(12.0f, 13.41f);
                        path.lineTo(17.59f, 19.0f);
                        path.lineTo(19.0f, 17.59f);
                        path.lineTo(13.41f, 12.0f);
                        path.close();
                        ImageVectorBuilder.addPath(builder, path.nodes, fill);
                        imageVector = builder.build();
                        ResultKt.closeIcon = imageVector;
                    }
                    // Draws the cached icon, passing the string Back and the text_primary color
                    // resolved through the composer.
                    ButtonKt.drawIcon(imageVector, "Back", null, ColorResources.colorOf(R.color.text_primary, composer), composer, 48, 4);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            case 4:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    SubstanceCard.INSTANCE.drawHeader(6, composer);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            case 5:
                StateHolder holder = (StateHolder) obj2;
                // Results go into the holder's own savedStates map, so entries from earlier calls
                // stay unless a registry with the same key now saves nothing.
                Map savedStates = holder.savedStates;
                ImageState registries = holder.registries;
                // keys, values and metadata form a flat table: metadata has one long per group of
                // eight slots, and a slot's key and value sit at index group * 8 + slot.
                Object[] keys = registries.keys;
                Object[] values = registries.values;
                long[] metadata = registries.metadata;
                // lastIndex is the last group to scan; a metadata array of length 1 gives -1 and
                // the whole loop is skipped.
                int lastIndex = metadata.length - 2;
                if (lastIndex >= 0) {
                    int group = 0;
                    while (true) {
                        long slots = metadata[group];
                        // only groups holding at least one occupied slot
                        if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                            // slotCount is 8 except on the group equal to lastIndex: for group 0
                            // and lastIndex 2, ~(-2) is 1 and 1 >>> 31 is 0, giving 8; for group
                            // 2, ~0 is -1 and -1 >>> 31 is 1, giving 7.
                            int slotCount = 8 - (~(group - lastIndex) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                // The low byte of slots is this slot's metadata; a value under
                                // 128, top bit clear, marks a slot that holds an entry, and the
                                // shift by 8 at the end of each step brings the next slot's byte
                                // down.
                                if ((0xffL & slots) < 128L) {
                                    // For example group 1, slot 3 gives index 11.
                                    int index = (group << 3) + slot;
                                    Object key = keys[index];
                                    Map saved = ((Registry) values[index]).save();
                                    // A registry that saves nothing removes its key instead of
                                    // storing an empty map.
                                    if (saved.isEmpty()) {
                                        savedStates.remove(key);
                                    } else {
                                        savedStates.put(key, saved);
                                    }
                                }
                                slots >>= 8;
                            }
                            // A group scanned with fewer than eight slots is the last one, so the
                            // loop ends here.
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        // Groups with no entries come straight to this check, which stops the scan
                        // after lastIndex.
                        if (group == lastIndex) {
                            break;
                        }
                        group++;
                    }
                }
                // Null, not an empty map, is returned when nothing is saved.
                return savedStates.isEmpty() ? null : savedStates;
            case 6:
                // Ignores the first argument and hands back the second unchanged.
                return obj2;
            case 7:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike the other Composer cases, this one does not test shouldRun and always
                // calls drawEmptyBox, with flags from ComposerKt.updateFlags(7) instead of the
                // incoming ones.
                AppUtils.drawEmptyBox(ComposerKt.updateFlags(7), composer);
                return Unit.INSTANCE;
            case 8:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    // Cases 8 to 28 and the default differ only in the arguments passed to
                    // showGoProPage on a fresh PremiumScreens(4); cases 15 to 21 repeat the
                    // arguments of cases 8 to 14 in the same order.
                    new PremiumScreens(4).showGoProPage(9, false, false, composer, 54, 4);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            case 9:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(10, false, false, composer, 6, 6);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            case 10:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(7, false, false, composer, 6, 6);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            case 11:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(13, false, false, composer, 6, 6);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            case 12:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(1, false, false, composer, 6, 6);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            case 13:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(2, false, false, composer, 6, 6);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            case 14:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    // Cases 14 and 21 are the only ones that pass true as the third argument.
                    new PremiumScreens(4).showGoProPage(5, false, true, composer, 390, 2);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            case 15:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(9, false, false, composer, 54, 4);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            case 16:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(10, false, false, composer, 6, 6);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            case 17:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(7, false, false, composer, 6, 6);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            case 18:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(13, false, false, composer, 6, 6);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            case 19:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(1, false, false, composer, 6, 6);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            case 20:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(2, false, false, composer, 6, 6);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            case 21:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(5, false, true, composer, 390, 2);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            case 22:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(5, false, false, composer, 54, 4);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            case 23:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(0, false, false, composer, 6, 6);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            case 24:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(10, false, false, composer, 6, 6);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            case 25:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(7, false, false, composer, 6, 6);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            case 26:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(1, false, false, composer, 6, 6);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            case 27:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(2, false, false, composer, 6, 6);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            case 28:
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(8, false, false, composer, 6, 6);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            default:
                // Any caseId not listed above, negative ones included, ends here.
                composer = (Composer) obj;
                flags = (Integer) obj2;
                if (composer.shouldRun(flags & 1, (flags & 3) != 2)) {
                    new PremiumScreens(4).showGoProPage(3, false, false, composer, 390, 2);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
        }
    }

    // always creates the case 7 lambda, whatever the argument
    public MultiLambda(int ignored) {
        this.caseId = 7;
    }
}
