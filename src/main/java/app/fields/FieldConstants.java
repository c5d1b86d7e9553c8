/*
 * Builds, once at class initialization, sixteen KeyedLambda constants, each wrapping a
 * ColumnClickAction whose second argument runs from 2 to 17 in field order. Every constant gets
 * false as its first argument and an int of its own as its second. Each wrapped action gets byte 0
 * as its first argument. The class is abstract and declares only static fields, so callers read
 * the constants through the class name and never create an instance.
 */
package app.fields;

import app.dispatch2.ColumnClickAction;
import lambdas.KeyedLambda;

/**
 * Lambdas pré-construites, chacune enveloppant une ColumnClickAction de variante 2 à 17.
 */
public abstract class FieldConstants {

    /**
     * The numeric suffix of each field name matches the ColumnClickAction's second argument, so
     * fieldTag2 wraps variant 2 and fieldTag17 wraps variant 17.
     */
    public static final KeyedLambda fieldTag2 = new KeyedLambda(false, -1437635145, new ColumnClickAction((byte) 0, 2));
    public static final KeyedLambda fieldTag3 = new KeyedLambda(false, -1134747754, new ColumnClickAction((byte) 0, 3));
    public static final KeyedLambda fieldTag4 = new KeyedLambda(false, -831860363, new ColumnClickAction((byte) 0, 4));
    public static final KeyedLambda fieldTag5 = new KeyedLambda(false, -528972972, new ColumnClickAction((byte) 0, 5));
    public static final KeyedLambda fieldTag6 = new KeyedLambda(false, -226085581, new ColumnClickAction((byte) 0, 6));
    public static final KeyedLambda fieldTag7 = new KeyedLambda(false, 76801810, new ColumnClickAction((byte) 0, 7));
    public static final KeyedLambda fieldTag8 = new KeyedLambda(false, 379689201, new ColumnClickAction((byte) 0, 8));
    public static final KeyedLambda fieldTag9 = new KeyedLambda(false, 682576592, new ColumnClickAction((byte) 0, 9));
    public static final KeyedLambda fieldTag10 = new KeyedLambda(false, 1134225939, new ColumnClickAction((byte) 0, 10));
    public static final KeyedLambda fieldTag11 = new KeyedLambda(false, -1449462990, new ColumnClickAction((byte) 0, 11));
    public static final KeyedLambda fieldTag12 = new KeyedLambda(false, 261815377, new ColumnClickAction((byte) 0, 12));
    public static final KeyedLambda fieldTag13 = new KeyedLambda(false, 1973093744, new ColumnClickAction((byte) 0, 13));
    public static final KeyedLambda fieldTag14 = new KeyedLambda(false, -610595185, new ColumnClickAction((byte) 0, 14));
    public static final KeyedLambda fieldTag15 = new KeyedLambda(false, 1100683182, new ColumnClickAction((byte) 0, 15));
    public static final KeyedLambda fieldTag16 = new KeyedLambda(false, -1483005747, new ColumnClickAction((byte) 0, 16));
    /**
     * Last of the series. No two int keys among these sixteen constants are equal.
     */
    public static final KeyedLambda fieldTag17 = new KeyedLambda(false, 228272620, new ColumnClickAction((byte) 0, 17));
}
