/*
 * Maps a numeric code to one of four arithmetic operations, its display symbol and its result on
 * two ints.
 */
package net.elneren.braingame.util;

/**
 * The four operations of a problem. A problem's operation code is the constant's ordinal, and
 * getValue() is the symbol the screens show.
 */
public enum Operation {
    PLUS("+"), MINUS("-"), MULTIPLY("x"), DIVIDE("/");

    private final String value;

    Operation(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static Operation getOperationByCode(int code) {
        // code is an ordinal from 0 to 3, so reordering the constants changes every code; any
        // other value throws ArrayIndexOutOfBoundsException.
        return values()[code];
    }

    /**
     * Computes in int before widening, so DIVIDE truncates: 7 / 2 gives 3.0.
     */
    public double operationResult(int n1, int n2) {
        switch (this) {
            case PLUS:
                return n1 + n2;
            case MINUS:
                return n1 - n2;
            case MULTIPLY:
                return n1 * n2;
            default:
                // A zero n2 throws ArithmeticException.
                return n1 / n2;
        }
    }
}
