/*
 * Carries one compound's data and makes it Parcelable. The secondary constructor reads the fields
 * in exactly the order writeToParcel writes them, so a change to one must be mirrored in the
 * other. Each nullable float travels as a 0/1 flag, and the value follows only when present.
 */
package quatator

import android.os.Parcel
import android.os.Parcelable

data class QuataTorItem(
    val formula: String,
    val molarMass: Float,
    val ringsCount: Int,
    val casNumber: String,
    val meltingPointC: Float?,
    val boilingPointC: Float?,
    val waterSolubility: Float?,
    val isCarcinogen: Boolean,
    val color: Int,
    val image: Int,
    var name: String
): Parcelable {


    /**
     * For meltingPointC = 25.5 the parcel holds 1 then 25.5; for null it holds only 0, and the
     * next read moves on to boilingPointC's flag. Strings are asserted non-null, matching
     * writeString calls on non-null fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            if (parcel.readInt() == 0) null else parcel.readFloat(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!
    )

    override fun describeContents(): Int {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(formula)
            writeFloat(molarMass)
            writeInt(ringsCount)
            writeString(casNumber)
            if (meltingPointC == null) writeInt(0) else {
                writeInt(1)
                writeFloat(meltingPointC)
            }
            if (boilingPointC == null) writeInt(0) else {
                writeInt(1)
                writeFloat(boilingPointC)
            }
            if (waterSolubility == null) writeInt(0) else {
                writeInt(1)
                writeFloat(waterSolubility)
            }
            writeInt(if (isCarcinogen) 1 else 0)
            writeInt(color)
            writeInt(image)
            writeString(name)
        }
    }

    /**
     * Android finds the creator through the static CREATOR field, which this companion, named
     * CREATOR, provides.
     */
    companion object CREATOR : Parcelable.Creator<QuataTorItem> {
        override fun createFromParcel(parcel: Parcel): QuataTorItem {
            return QuataTorItem(parcel)
        }

        override fun newArray(size: Int): Array<QuataTorItem?> {
            return arrayOfNulls(size)
        }
    }

}
