/*
 * A node element that creates a LayoutModifierNode and, on update, copies state and block into the
 * existing node. The orientation is always set to Vertical.
 */
package app.ui.lambdas

import coroutine.state.h1_2

import u2.w0

private class LayoutNodeElement<T>(
  @JvmField val state : c8.s_2,
  @JvmField val block : (r3.l_2, r3.a_2) -> Pair<l0_2, Any?>,
) : w0() {
  override fun g() : u1.o_2 = LayoutModifierNode().also { it.state = state; it.block = block; it.orientation = h1_2.Vertical }
  override fun h(node : u1.o_2) {
    node as LayoutModifierNode
    node.state = state
    node.block = block
    node.orientation = h1_2.Vertical
  }

  // The block is compared by identity.
  override fun equals(other : Any?) : Boolean {
    if (this === other) return true
    return other is LayoutNodeElement<*> && state == other.state && block === other.block
  }

  /**
   * The constant Vertical is mixed into the hash, while equals compares only state and block.
   */
  override fun hashCode() : Int {
    var result = state.hashCode()
    result = 31 * result + block.hashCode()
    return 31 * result + h1_2.Vertical.hashCode()
  }
}
