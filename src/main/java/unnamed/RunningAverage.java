/*
 * Accumulates a sum and count of added floats, halving both once the count reaches
 * Integer.MAX_VALUE.
 */
package unnamed;

/**
 * 求平均值工具类
 *
 */

public class RunningAverage {
    private int count;
    private float sum;

    public void add(float value) {
        sum += value;
        count++;
        if (count == Integer.MAX_VALUE) {
            sum /= 2;
            count /= 2;
        }
    }
}
