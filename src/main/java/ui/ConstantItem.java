/*
 * Holds a formula, its constant text and a line color as a value object whose equality, hash and
 * text form all cover exactly those three fields.
 */
package ui;

public final class ConstantItem {
    public final String formula;
    public final String constant;
    public final int lineColor;

    public ConstantItem(String formula, String constant, int lineColor) {
        super();
        this.formula = formula;
        this.constant = constant;
        this.lineColor = lineColor;
    }

    @Override
    public final boolean equals(Object other) {
        // An identical reference returns true at once; otherwise other must be a ConstantItem with
        // equal strings and the same color.
        if (this != other) {
            if (other instanceof ConstantItem) {
                ConstantItem item = (ConstantItem) other;
                // equals and hashCode both dereference formula and constant, so neither may be
                // null.
                if (this.formula.equals(item.formula) && this.constant.equals(item.constant) && this.lineColor == item.lineColor) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, in field order, so equal
        // items always hash alike.
        return (this.formula.hashCode() * 31 + this.constant.hashCode()) * 31 + Integer.hashCode(this.lineColor);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ConstantItem(formula=");
        builder.append(this.formula);
        builder.append(", constant=");
        builder.append(this.constant);
        builder.append(", lineColor=");
        builder.append(this.lineColor);
        builder.append(')');

        return builder.toString();
    }

}
