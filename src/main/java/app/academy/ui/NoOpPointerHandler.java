/*
 * Pointer input handler that returns Unit at once without reading the scope or suspending. The two
 * shared instances differ only in kind, and both kinds take the same path.
 */
package app.academy.ui;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoOpPointerHandler implements PointerInputEventHandler {
	public static final NoOpPointerHandler standard = new NoOpPointerHandler(0);
	public static final NoOpPointerHandler alternate = new NoOpPointerHandler(1);
	public final int kind;
    
    public NoOpPointerHandler(int kind) {
    	this.kind = kind;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
    	switch(kind) {
    		case 1: return Unit.INSTANCE;
    		case 0:
    		default:
		    	return Unit.INSTANCE;
    	}
    }
}
