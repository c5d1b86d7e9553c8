/*
 * Defers calling action with a fixed PdfWriter argument. Both branches make the same call and
 * return gf.o_2.a, so kind has no effect.
 */
package billing;

public final class InvokeWithArgument implements wf.a_2 {
    public final wf.c_2 action;
    public final PdfWriter argument;

    public final int kind;

    public InvokeWithArgument(wf.c_2 action, PdfWriter argument, int kind) {
        this.kind = kind;
        this.action = action;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            action.invoke(argument);
        } else {
            action.invoke(argument);
        }
        return gf.o_2.a;
    }
}
