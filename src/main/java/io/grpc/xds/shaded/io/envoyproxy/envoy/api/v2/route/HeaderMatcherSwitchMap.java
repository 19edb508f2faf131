/*
 * Builds a table once, at class initialization, indexed by HeaderMatcher.HeaderMatchSpecifierCase
 * ordinal, that maps each of the eight cases to a fixed label from 1 to 8. Switch code can branch
 * on table[case.ordinal()], so its labels stay the same even if the enum's ordinals are reordered.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route;

/**
 * Switch table mapping {@link HeaderMatcher.HeaderMatchSpecifierCase} ordinals to case labels.
 */
public abstract class HeaderMatcherSwitchMap {
    public static final int[] headerMatchSpecifierCase;

    static {

        // Sized to the number of constants loaded at run time; any slot not assigned below stays
        // 0, which matches no label and falls to a switch default.
        headerMatchSpecifierCase = new int[HeaderMatcher.HeaderMatchSpecifierCase.values().length];
        // Each assignment has its own try, so a constant missing from the loaded enum raises
        // NoSuchFieldError, leaves only its own slot at 0, and lets class initialization finish.
        try {
            headerMatchSpecifierCase[HeaderMatcher.HeaderMatchSpecifierCase.EXACT_MATCH.ordinal()] = 1;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            headerMatchSpecifierCase[HeaderMatcher.HeaderMatchSpecifierCase.REGEX_MATCH.ordinal()] = 2;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            headerMatchSpecifierCase[HeaderMatcher.HeaderMatchSpecifierCase.SAFE_REGEX_MATCH.ordinal()] = 3;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            headerMatchSpecifierCase[HeaderMatcher.HeaderMatchSpecifierCase.RANGE_MATCH.ordinal()] = 4;
        } catch (NoSuchFieldError ignore) {
        }

        try {
            headerMatchSpecifierCase[HeaderMatcher.HeaderMatchSpecifierCase.PRESENT_MATCH.ordinal()] = 5;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            headerMatchSpecifierCase[HeaderMatcher.HeaderMatchSpecifierCase.PREFIX_MATCH.ordinal()] = 6;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            headerMatchSpecifierCase[HeaderMatcher.HeaderMatchSpecifierCase.SUFFIX_MATCH.ordinal()] = 7;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            // Example: if HEADERMATCHSPECIFIER_NOT_SET has ordinal 7, slot 7 receives 8, and a
            // switch on an unset matcher takes label 8.
            headerMatchSpecifierCase[HeaderMatcher.HeaderMatchSpecifierCase.HEADERMATCHSPECIFIER_NOT_SET.ordinal()] = 8;
        } catch (NoSuchFieldError ignore) {
        }
    }
}
