/*
 * Adapts a stored FlaskMascot to the TwoArgFunction shape, so a caller holding only a Renderer and
 * an int bit set can trigger it. The caller's Renderer is asked through shouldRender whether to
 * proceed. On yes, the work goes to BlockRunner.runBlock with that same Renderer; on no, the
 * Renderer's skipRender is called instead. Both fields are final and set once in the constructor,
 * so an instance holds no state that changes between calls. The mode field picks a switch branch,
 * yet every branch, default included, runs the same steps and returns VoidResult.instance.
 */
package app.fields;

import app.lazy.VoidResult;
import app.mascot.FlaskMascot;
import functions.TwoArgFunction;
import render.Renderer;
import runners.BlockRunner;

/**
 * Exécute le bloc si le rendu doit avoir lieu, sinon saute le groupe courant.
 */
public final class BlockInvoker implements TwoArgFunction {
    /**
     * Picks the switch branch in invoke. Values 0 to 22 have their own case, and any other int,
     * negative ones included, lands in default; all of them behave identically.
     */
    public final int mode;
    /**
     * Handed unchanged to BlockRunner.runBlock on each call that renders. The constructor does not
     * check it for null.
     */
    public final FlaskMascot block;

    /**
     * Takes the block first and the mode second, the reverse of LongBlockInvoker, whose
     * constructor takes the mode first; swapping arguments at a call site would not compile here
     * since the types differ.
     */
    public BlockInvoker(FlaskMascot block, int mode) {
        this.mode = mode;
        this.block = block;

    }

    /**
     * Expects arg1 to be a Renderer and arg2 a boxed Integer. A wrong type throws
     * ClassCastException at the cast, a null arg2 throws NullPointerException on unboxing, and a
     * null arg1 fails at the shouldRender call. Any call that returns normally yields
     * VoidResult.instance, never null.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Declared once outside the switch and reassigned inside each case, so every branch shares
        // the same two local names.
        Renderer renderer;
        int changed;
        // Only one branch runs per call, and since all branches are identical, the mode chosen at
        // construction changes nothing observable in this method.
        switch (this.mode) {
            case 0 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                // The first argument keeps only bit 0 of changed; the second is false only when
                // bits 0 and 1 are exactly binary 10. Example: changed = 6 gives 6 & 1 = 0 and 6 &
                // 3 = 2, so the flag is false; changed = 3 gives 1 and true; changed = 0 gives 0
                // and true. Bits above bit 1 affect neither expression.
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    // The third argument is the literal 0 in every branch, and the renderer passed
                    // on is the same object that was just asked whether to render.
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    // Reached whenever shouldRender returns false, so the block is not run at all
                    // on this call.
                    renderer.skipRender();
                }
                // Returned on both the render path and the skip path, giving callers one shared
                // result object.
                return VoidResult.instance;
            }
            case 1 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 2 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 3 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 4 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 5 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 6 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            // Like every numbered case, mode 7 decodes arg2 the same way, so only the two low bits
            // of changed can influence which path is taken.
            case 7 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 8 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 9 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 10 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 11 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            // For mode 12, changed = 5 gives 5 & 1 = 1 and 5 & 3 = 1, so shouldRender receives 1
            // and true.
            case 12 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 13 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 14 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 15 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 16 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            // Mode 17 follows the same path. A changed value of 2 still passes 0 and false to
            // shouldRender here.
            case 17 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 18 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 19 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 20 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            case 21 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            // Case 22 is the highest explicit mode; mode 23 or above falls through to default.
            case 22 -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                return VoidResult.instance;
            }
            // Catches every mode outside 0 to 22, including negative values, and still runs the
            // render-or-skip logic rather than failing.
            default -> {
                renderer = (Renderer) arg1;
                changed = (Integer) arg2;
                // Same bit test as in the numbered cases, so an unexpected mode does not alter the
                // decision.
                if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
                    BlockRunner.runBlock(block, renderer, 0);
                } else {
                    renderer.skipRender();
                }
                // Every path out of invoke ends with this shared instance. The value from
                // runBlock, if any, is not used, and no branch returns null.
                return VoidResult.instance;
            }
        }
    }

}
