/*
 * Decides whether a span of text should be treated as right-to-left, with accept returning true
 * for right-to-left. Each constant pairs an optional DirectionEstimator, which reports 0 for
 * right-to-left, 1 for left-to-right or 2 for unknown, with a fallback used when the estimator is
 * absent or reports 2. The static block builds every constant once from the shared scanner
 * singletons.
 */
package unnamed;

import java.util.Locale;

/**
 * 文本方向启发式工具，根据文本中的强方向字符或当前语言环境判断文本方向
 */
public final class TextDirectionFormatter {
    public final static TextFilter LTR;

    public final static TextFilter RTL;

    public final static TextFilter FIRST_STRONG_LTR;

    public final static TextFilter FIRST_STRONG_RTL;

    public final static TextFilter ANY_STRONG_LTR;

    public final static TextFilter LOCALE_DEFAULT;

    private interface DirectionEstimator {

        int estimate(CharSequence str, int start, int count);
    }

    private static abstract class AbstractDirectionPolicy implements TextFilter {
        private final DirectionEstimator mEstimator;

        AbstractDirectionPolicy(DirectionEstimator estimator) {
            this.mEstimator = estimator;
        }

        @Override
        public boolean accept(CharSequence str, int start, int count) {
            // Rejects null text, negative arguments and any span running past the end: length 5,
            // start 3, count 3 gives 5 - 3 < 3 and throws. The check runs before the
            // null-estimator test, so the fixed LTR and RTL policies throw on bad spans too.
            if (str == null || start < 0 || count < 0 || str.length() - count < start) {
                throw new IllegalArgumentException();
            } else if (this.mEstimator == null) {
                return this.isDefaultRtl();
            } else {
                return this.evaluate(str, start, count);
            }
        }

        private boolean evaluate(CharSequence str, int offset, int length) {
            switch (this.mEstimator.estimate(str, offset, length)) {
                case 0:
                    return true;
                case 1:
                    return false;
                default:
                    return this.isDefaultRtl();
            }
        }

        protected abstract boolean isDefaultRtl();
    }

    /**
     * Maps a Character.getDirectionality value to estimator states: DIRECTIONALITY_LEFT_TO_RIGHT
     * (0) gives 1, RIGHT_TO_LEFT (1) and RIGHT_TO_LEFT_ARABIC (2) give 0, and all others, such as
     * digits or whitespace, give 2.
     */
    static int toStrongState(int dir) {
        switch (dir) {
            case 0:
                return 1;
            case 1:
            case 2:
                return 0;
            default:
                return 2;
        }
    }

    /**
     * Also counts explicit marks: 14 and 15 (left-to-right embedding and override) give 1, 16 and
     * 17 (right-to-left embedding and override) give 0.
     */
    static int toStrongStateLenient(int dir) {
        switch (dir) {
            case 0:
                return 1;
            case 1:
            case 2:
                return 0;
            default:
                switch (dir) {
                    case 14:
                    case 15:
                        return 1;
                    case 16:
                    case 17:
                        return 0;
                    default:
                        return 2;
                }
        }
    }

    /**
     * With rtlFlag true it returns 0 at the first right-to-left character anywhere in the span,
     * otherwise 1 if a left-to-right character was seen, else 2; "abc" then a Hebrew letter scans
     * a, b, c and stops at the Hebrew letter with 0.
     */
    private static class FirstStrongRtlScanner implements DirectionEstimator {
        static final FirstStrongRtlScanner DEFAULT_RTL = new FirstStrongRtlScanner(true);

        private final boolean rtlFlag;

        private FirstStrongRtlScanner(boolean isRtl) {
            this.rtlFlag = isRtl;
        }

        @Override
        public int estimate(CharSequence str, int offset, int count) {
            boolean foundStrong = false;
            int end = offset + count;

            for (int i = offset; i < end; ++i) {
                switch (TextDirectionFormatter.toStrongState(Character.getDirectionality(str.charAt(i)))) {
                    case 0:
                        if (this.rtlFlag) {
                            return 0;
                        }

                        foundStrong = true;
                        break;
                    case 1:
                        if (!this.rtlFlag) {
                            return 1;
                        }

                        foundStrong = true;
                }
            }

            return foundStrong ? (this.rtlFlag ? 1 : 0) : 2;
        }
    }

    private static class FirstStrongTriStateScanner implements DirectionEstimator {
        static final FirstStrongTriStateScanner DEFAULT = new FirstStrongTriStateScanner();

        @Override
        public int estimate(CharSequence str, int offset, int count) {
            int dir = 2;
            int end = offset + count;

            // The loop stops at the first character whose state is not 2, so the first strong
            // character decides; an empty or all-neutral span returns 2.
            for (int i = offset; i < end && dir == 2; ++i) {
                dir = TextDirectionFormatter.toStrongStateLenient(Character.getDirectionality(str.charAt(i)));
            }

            return dir;
        }
    }

    private static class LocaleDirectionPolicy extends AbstractDirectionPolicy {
        static final LocaleDirectionPolicy DEFAULT = new LocaleDirectionPolicy();

        LocaleDirectionPolicy() {
            super((DirectionEstimator) null);
        }

        @Override
        protected boolean isDefaultRtl() {
            // No estimator is set, so accept always lands here; true when LocaleUtils reports 1
            // for the default locale, read anew on each call.
            return LocaleUtils.getLayoutDirection(Locale.getDefault()) == 1;
        }
    }

    private static class FixedDirectionPolicy extends AbstractDirectionPolicy {
        private final boolean isRtlFlag;

        FixedDirectionPolicy(DirectionEstimator estimator, boolean isRtl) {
            super(estimator);
            this.isRtlFlag = isRtl;
        }

        @Override
        protected boolean isDefaultRtl() {
            return this.isRtlFlag;
        }
    }

    static {
        // LTR and RTL return their flag for any valid span; the FIRST_STRONG pair follow the first
        // strong character and fall back to their flag; ANY_STRONG_LTR is true when any
        // right-to-left character appears.
        LTR = new FixedDirectionPolicy((DirectionEstimator) null, false);
        RTL = new FixedDirectionPolicy((DirectionEstimator) null, true);
        FIRST_STRONG_LTR = new FixedDirectionPolicy(FirstStrongTriStateScanner.DEFAULT, false);
        FIRST_STRONG_RTL = new FixedDirectionPolicy(FirstStrongTriStateScanner.DEFAULT, true);
        ANY_STRONG_LTR = new FixedDirectionPolicy(FirstStrongRtlScanner.DEFAULT_RTL, false);
        LOCALE_DEFAULT = LocaleDirectionPolicy.DEFAULT;
    }
}
