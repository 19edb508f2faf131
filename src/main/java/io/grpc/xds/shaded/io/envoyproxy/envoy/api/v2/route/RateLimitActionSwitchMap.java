/*
 * Builds a table once, at class initialization, indexed by RateLimit.Action.ActionSpecifierCase
 * ordinal, that gives each of the seven cases a fixed label from 1 to 7. Switch code can branch on
 * these labels, so its behaviour does not depend on the enum's ordinal order.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route;

/**
 * Switch table mapping {@link RateLimit.Action.ActionSpecifierCase} ordinals to case labels.
 */
public abstract class RateLimitActionSwitchMap {
    public static final int[] actionSpecifierCase;

    static {

        // Length equals the enum's constant count at run time; any slot not filled below stays 0
        // and matches no label.
        actionSpecifierCase = new int[RateLimit.Action.ActionSpecifierCase.values().length];
        // Each constant gets its own try, so a NoSuchFieldError for one missing constant leaves
        // only that slot at 0 while the rest are still filled.
        try {
            actionSpecifierCase[RateLimit.Action.ActionSpecifierCase.SOURCE_CLUSTER.ordinal()] = 1;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            actionSpecifierCase[RateLimit.Action.ActionSpecifierCase.DESTINATION_CLUSTER.ordinal()] = 2;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            actionSpecifierCase[RateLimit.Action.ActionSpecifierCase.REQUEST_HEADERS.ordinal()] = 3;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            actionSpecifierCase[RateLimit.Action.ActionSpecifierCase.REMOTE_ADDRESS.ordinal()] = 4;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            actionSpecifierCase[RateLimit.Action.ActionSpecifierCase.GENERIC_KEY.ordinal()] = 5;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            actionSpecifierCase[RateLimit.Action.ActionSpecifierCase.HEADER_VALUE_MATCH.ordinal()] = 6;
        } catch (NoSuchFieldError ignore) {
        }

        try {
            // Example: if ACTIONSPECIFIER_NOT_SET has ordinal 6, slot 6 gets 7, so an action with
            // no specifier reaches label 7.
            actionSpecifierCase[RateLimit.Action.ActionSpecifierCase.ACTIONSPECIFIER_NOT_SET.ordinal()] = 7;
        } catch (NoSuchFieldError ignore) {
        }
    }
}
