/*
 * Holds one property value for Kotlin delegation and passes each assignment through the
 * beforeChange veto, then stores it and reports the old and new values to afterChange.
 */
package app.delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableValue(private var value: Any?) : ReadWriteProperty<Any?, Any?> {

  open fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) = true

  override fun getValue(thisRef: Any?, property: KProperty<*>) = value

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
    val oldValue = this.value
    // A false return keeps the old value and skips afterChange.
    if (!beforeChange(property, oldValue, value)) return
    this.value = value
    afterChange(property, oldValue, value)
  }

  override fun toString(): String = "ObservableProperty(value=$value)"

  abstract fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?)
}
