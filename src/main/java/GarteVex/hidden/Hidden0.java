package GarteVex.hidden;

import java.lang.invoke.LambdaForm$Hidden;

import jdk.internal.vm.annotation.Hidden;

/**
 * Metodi nativi nascosti usati nell'inizializzazione statica delle classi.
 */
public class Hidden0 {

    /**
     * The annotations keep these frames out of stack traces; calling before the native code is
     * linked throws UnsatisfiedLinkError.
     */
    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_0_170(Class clinitType);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_1_20(Class clinitType);

    @Hidden
    @LambdaForm$Hidden
    public static native void special_clinit_2_50(Class clinitType);
}
