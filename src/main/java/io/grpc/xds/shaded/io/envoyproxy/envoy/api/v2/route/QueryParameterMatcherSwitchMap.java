/*
 * Builds a table once, at class initialization, indexed by
 * QueryParameterMatcher.QueryParameterMatchSpecifierCase ordinal, that labels the three cases 1 to
 * 3 for switch code.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route;

/**
 * Switch table mapping {@link QueryParameterMatcher.QueryParameterMatchSpecifierCase} ordinals to case labels.
 */
public abstract class QueryParameterMatcherSwitchMap {
    public static final int[] queryParameterMatchSpecifierCase;

    static {

        // Slots left unassigned keep 0, which falls to a switch default.
        queryParameterMatchSpecifierCase = new int[QueryParameterMatcher.QueryParameterMatchSpecifierCase.values().length];
        try {
            queryParameterMatchSpecifierCase[QueryParameterMatcher.QueryParameterMatchSpecifierCase.STRING_MATCH.ordinal()] = 1;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            queryParameterMatchSpecifierCase[QueryParameterMatcher.QueryParameterMatchSpecifierCase.PRESENT_MATCH.ordinal()] = 2;
        } catch (NoSuchFieldError ignore) {
        }

        try {
            // A constant missing at run time throws NoSuchFieldError here; catching it leaves only
            // this slot at 0 instead of failing class initialization.
            queryParameterMatchSpecifierCase[QueryParameterMatcher.QueryParameterMatchSpecifierCase.QUERYPARAMETERMATCHSPECIFIER_NOT_SET.ordinal()] = 3;
        } catch (NoSuchFieldError ignore) {
        }
    }
}
