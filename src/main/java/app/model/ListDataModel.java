/*
 * Immutable pair of ints compared by value, with a third component fixed at 2 that appears only in
 * the hash and the text form.
 */
package app.model;

public final class ListDataModel {
    public final int name;
    public final int inFree;

    public ListDataModel(int name, int inFree) {
        this.name = name;
        this.inFree = inFree;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and any other type fail this check and end in false; field order matters, so (1, 2)
        // and (2, 1) are unequal.
        if (obj instanceof ListDataModel) {
            ListDataModel vSListDataModel = (ListDataModel) obj;
            if (this.name == vSListDataModel.name && this.inFree == vSListDataModel.inFree) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // inPro is fixed at 2
        return Integer.hashCode(2) + r5.a_2.d(this.inFree, Integer.hashCode(this.name) * 31, 31);
    }

    @Override
    public final String toString() {
        return "VSListDataModel(name=" + this.name + ", inFree=" + this.inFree + ", inPro=2)";
    }
}
