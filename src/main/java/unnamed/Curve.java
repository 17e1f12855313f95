/*
 * Defines time-indexed curves that give one value per channel, along with their derivatives and
 * sample times, and picks the implementation in create. Only the constant variant is defined here;
 * it returns its stored values at any time and zero slopes.
 */
package unnamed;

public abstract class Curve {
    public static Curve create(int type, double[] time, double[][] y) {
        // A single time point cannot be interpolated, so it always becomes a constant curve; e.g.
        // create(0, {0.5}, {{3, 4}}) returns a ConstantCurve giving 3 and 4 at every time.
        // Otherwise 0 selects linear, 2 constant and any other type a spline.
        if (time.length == 1) {
            type = 2;
        }
        if (type != 0) {
            return type != 2 ? new SplineCurve(time, y) : new ConstantCurve(time[0], y[0]);
        }
        return new LinearCurve(time, y);
    }

    public static Curve createIntegerCurve(int[] breakpoints, double[] time, double[][] y) {
        return new IntegerCurve(breakpoints, time, y);
    }

    public abstract double getValue(double time, int index);

    public abstract void getValues(double time, double[] y);

    public abstract void getFloatValues(double time, float[] out);

    public abstract double getDerivative(double time, int index);

    public abstract void getDerivatives(double time, double[] y);

    public abstract double[] getTimePoints();

    static class ConstantCurve extends Curve {
        double value;
        double[] values;

        ConstantCurve(double time, double[] values) {
            // The field named value holds the single time point, which getTimePoints returns; the
            // outputs come from values.
            this.value = time;
            this.values = values;
        }

        @Override
        public double getValue(double t, int index) {
            return this.values[index];
        }

        @Override
        public void getValues(double time, double[] v) {
            double[] source = this.values;
            // Writes values.length entries, so the output array must be at least that long.
            System.arraycopy(source, 0, v, 0, source.length);
        }

        @Override
        public void getFloatValues(double t, float[] val) {
            int i = 0;
            while (true) {
                double[] source = this.values;
                if (i < source.length) {
                    val[i] = (float) source[i];
                    i++;
                } else {
                    return;
                }
            }
        }

        @Override
        public double getDerivative(double t, int index) {
            return 0.0d;
        }

        @Override
        public void getDerivatives(double time, double[] v) {
            for (int i = 0; i < this.values.length; i++) {
                v[i] = 0.0d;
            }
        }

        @Override
        public double[] getTimePoints() {
            return new double[]{this.value};
        }
    }
}
