/*
 * Builds a table once, at class initialization, indexed by CorsPolicy.EnabledSpecifierCase
 * ordinal, that gives each case a fixed label from 1 to 3 so switch code does not depend on
 * ordinals.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route;

/**
 * Switch table mapping {@link CorsPolicy.EnabledSpecifierCase} ordinals to case labels.
 */
public abstract class CorsPolicyEnabledSpecifierCaseMap {

    public static final int[] enabledSpecifierCase;

    static {

        enabledSpecifierCase = new int[CorsPolicy.EnabledSpecifierCase.values().length];

        // If a constant is absent from the enum loaded at run time, NoSuchFieldError is swallowed
        // and that slot stays 0.
        try {
            enabledSpecifierCase[CorsPolicy.EnabledSpecifierCase.ENABLED.ordinal()] = 1;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            enabledSpecifierCase[CorsPolicy.EnabledSpecifierCase.FILTER_ENABLED.ordinal()] = 2;
        } catch (NoSuchFieldError ignore) {
        }

        try {
            enabledSpecifierCase[CorsPolicy.EnabledSpecifierCase.ENABLEDSPECIFIER_NOT_SET.ordinal()] = 3;
        } catch (NoSuchFieldError ignore) {
        }
    }

}
