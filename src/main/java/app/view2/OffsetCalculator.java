/*
 * Integer-divides, then scales, then adds the offset: inputs 7, 2, 3 and 1 give 7/2=3, 3*3=9,
 * 9+1=10.
 */
package app.view2;

public final class OffsetCalculator {
    public static int computeOffset(int dividend, int divisor, int scale, int offset) {
        return dividend / divisor * scale + offset;
    }
}
