/*
 * Answers layout queries about a lazy grid from the controller's latest PageLayoutResult. It
 * reports the index of the item CollectionOpsKt.k0 picks from the visible items, the last index,
 * and whether any items are visible. It also estimates how many lines fit in the viewport. Each
 * call re-reads state.g(), so answers follow the newest layout.
 */
package layout;

import app.ui.compose.ColorResources;
import hf.CollectionOpsKt;
import coroutine.state.h1_2;

import java.util.List;

public final class LazyItemsProvider implements g0.p_2 {
    public final ItemController state;

    public LazyItemsProvider(ItemController itemController) {
        this.state = itemController;
    }

    @Override
    public final int b() {
        return ((LazyListItem) CollectionOpsKt.k0((List) this.state.g().items)).index;
    }

    @Override
    public final int a() {
        return this.state.g().lastIndex;
    }

    // Number of lines that fit into the viewport, at least 1.
    @Override
    public final int c() {
        int viewportSize;
        ItemController itemController = this.state;
        int lineSize = 0;
        // With no visible items there is nothing to average, so this returns 0 before the viewport
        // is read.
        if (((List) itemController.g().items).isEmpty()) {
            return 0;
        }
        PageLayoutResult layoutResult = itemController.g();
        h1_2 vertical = h1_2.Vertical;
        // getSizeAndOffset packs e() into the high 32 bits and d() into the low 32 bits. A
        // vertical layout reads the low half, any other orientation reads the high half.
        if (layoutResult.orientation == vertical) {
            viewportSize = (int) (layoutResult.getSizeAndOffset() & 4294967295L);
        } else {
            viewportSize = (int) (layoutResult.getSizeAndOffset() >> 32);
        }
        PageLayoutResult lineResult = itemController.g();
        boolean isVertical = lineResult.orientation == vertical;
        List list = (List) lineResult.items;
        if (!list.isEmpty()) {
            int index = 0;
            int totalSize = 0;
            int lineCount = 0;
            // ColorResources.R gives each item's line number, and consecutive items with the same
            // number form one line. Items with -1 are skipped. Each line contributes its largest
            // item size on the chosen axis.
            while (index < list.size()) {
                int line = ColorResources.R(isVertical, lineResult, index);
                if (line == -1) {
                    index++;
                } else {
                    int maxSize = 0;
                    while (index < list.size() && ColorResources.R(isVertical, lineResult, index) == line) {
                        maxSize = Math.max(maxSize, (int) (isVertical ? ((LazyListItem) list.get(index)).sizeAndOffset & 4294967295L : ((LazyListItem) list.get(index)).sizeAndOffset >> 32));
                        index++;
                    }
                    totalSize += maxSize;
                    lineCount++;
                }
            }
            // Example: two lines with largest sizes 100 and 120 average 110, and crossAxisSpacing
            // 10 makes lineSize 120. A viewport of 500 then gives 4; a viewport under 120 gives 1.
            int averageSize = totalSize / lineCount;
            lineSize = lineResult.crossAxisSpacing + averageSize;
        }
        if (lineSize != 0) {
            int lines = viewportSize / lineSize;
            if (lines >= 1) {
                return lines;
            }
        }
        return 1;
    }

    @Override
    public final boolean d() {
        return !((List) this.state.g().items).isEmpty();
    }

    @Override
    public final int e() {
        // Read through the controller's field d.
        return this.state.d.b.d();
    }
}
