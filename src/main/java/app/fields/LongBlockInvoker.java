/*
 * Adapts a long value to the TwoArgFunction shape, so a caller holding only a Renderer and an int
 * bit set can trigger BlockRunner.runWithOffset with it. The caller's Renderer first decides
 * through shouldRender whether to go ahead. On yes, the long and that same Renderer go to
 * runWithOffset; on no, skipRender is called on the Renderer. Both fields are final and fixed by
 * the constructor, so repeated calls on one instance differ only by their arguments. The switch on
 * mode has identical branches, so every mode, known or not, leads to the same behavior and the
 * same VoidResult.instance result.
 */
package app.fields;

import app.lazy.VoidResult;
import functions.TwoArgFunction;
import render.Renderer;
import runners.BlockRunner;

/**
 * Exécute le bloc avec la valeur longue si le rendu doit avoir lieu, sinon saute le groupe courant.
 */
public final class LongBlockInvoker implements TwoArgFunction {
    /**
     * Selects the switch branch in invoke. Cases 0 to 22 are spelled out, and every other int goes
     * to default, yet all branches do the same work.
     */
    public final int mode;
    /**
     * A primitive, so it can never be null. It is passed as the first argument to
     * BlockRunner.runWithOffset on every call that renders.
     */
    public final long offset;

    /**
     * Takes the mode first and the long second, the opposite order from BlockInvoker's
     * constructor. No range check is made on either value.
     */
    public LongBlockInvoker(int mode, long offset) {
        this.mode = mode;
        this.offset = offset;

    }

    /**
     * arg1 must be a Renderer and arg2 a boxed Integer. A mismatched type throws
     * ClassCastException, a null arg2 throws NullPointerException when unboxed, and a null arg1
     * throws at shouldRender. A call that completes normally returns VoidResult.instance.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Shared locals declared before the switch, so each case can assign them without
        // redeclaring.
        Renderer renderer;
        int changed;
        // Each case casts and tests its arguments exactly like the others, so the value of mode
        // never changes which path runs.
        switch (this.mode) {
            case 0 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                // Bit 0 of changed is passed as an int; the boolean is false only when the two low
                // bits equal binary 10. Example: changed = 2 gives 0 and false; changed = 7 gives
                // 1 and true, since 7 & 3 = 3; changed = 4 gives 0 and true, since 4 & 3 = 0.
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    // Runs only after shouldRender returned true. The third argument is the
                    // literal 0 in each branch.
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    // The alternative when shouldRender returns false; runWithOffset is then not
                    // called on this call.
                    renderer.skipRender();
                }
                // The same object is returned whether the work ran or was skipped.
                return VoidResult.instance;
            }
            case 1 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 2 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 3 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 4 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 5 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 6 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            // Mode 7 repeats the same casts and test, so callers may pick any mode without
            // changing the outcome.
            case 7 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 8 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 9 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 10 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 11 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            // For mode 12, changed = 10 gives 10 & 1 = 0 and 10 & 3 = 2, so the boolean is false.
            case 12 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 13 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 14 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 15 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 16 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            // Mode 17 works like mode 0; a changed value of 1 passes 1 and true.
            case 17 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 18 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 19 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 20 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 21 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            // Case 22 ends the explicit list; mode 23 and any negative mode reach default.
            case 22 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            // Handles every mode not listed above without throwing for the mode itself, and runs
            // the same render-or-skip logic.
            default -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                // The unchanged bit test, so the long is used on exactly the same changed values
                // as in the numbered cases.
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runWithOffset(offset, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                // Final exit shared by all paths. Any result of runWithOffset is discarded, and
                // null is never returned.
                return VoidResult.instance;
            }
        }
    }

}
