/*
 * Value type holding a background color, an icon and a width. Equality and hashing both use all
 * three fields, so instances work as map keys and in sets.
 */
package icondata;

import e6.FileNames;
import r5.BlockRunner;
import unnamed.ErrorCodeFormatter;

public final class IconData {
    public final int backgroundColor;
    public final int icon;
    public final int width;

    /**
     * The two-argument form fills width with -2.
     */
    public IconData(int backgroundColor, int icon) {
        this(backgroundColor, icon, -2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IconData)) {
            return false;
        }
        IconData iconData = (IconData) obj;
        return this.backgroundColor == iconData.backgroundColor && this.icon == iconData.icon && this.width == iconData.width;
    }

    @Override
    public final int hashCode() {
        // Mixes the icon into the background color's hash times 31 through BlockRunner.d, then
        // adds the width's hash. Equal objects therefore hash equally.
        return Integer.hashCode(this.width) + BlockRunner.d(this.icon, Integer.hashCode(this.backgroundColor) * 31, 31);
    }

    @Override
    public final String toString() {
        // Produces text of the form IconData(backgroundColor=…, icon=…, width=…) through two
        // string-building helpers.
        return ErrorCodeFormatter.q(FileNames.p("IconData(backgroundColor=", ", icon=", this.backgroundColor, ", width=", this.icon), this.width, ")");
    }

    public IconData(int backgroundColor, int icon, int width) {
        this.backgroundColor = backgroundColor;
        this.icon = icon;
        this.width = width;
    }
}
