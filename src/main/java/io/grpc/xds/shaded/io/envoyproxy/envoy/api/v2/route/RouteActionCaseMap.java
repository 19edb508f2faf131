/*
 * Builds a table once, at class initialization, indexed by Route.ActionCase ordinal, that gives
 * each of the five cases a fixed label from 1 to 5 for switch code.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route;

/**
 * Switch table mapping {@link Route.ActionCase} ordinals to case labels.
 */
public abstract class RouteActionCaseMap {
    public static final int[] actionCase;

    static {

        // Unassigned slots keep 0, which matches no label.
        actionCase = new int[Route.ActionCase.values().length];

        try {
            actionCase[Route.ActionCase.ROUTE.ordinal()] = 1;
        } catch (NoSuchFieldError ignore) {
        }

        try {
            actionCase[Route.ActionCase.REDIRECT.ordinal()] = 2;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            actionCase[Route.ActionCase.DIRECT_RESPONSE.ordinal()] = 3;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            actionCase[Route.ActionCase.FILTER_ACTION.ordinal()] = 4;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            // A NoSuchFieldError for a constant missing at run time leaves only its slot at 0 and
            // does not stop class initialization.
            actionCase[Route.ActionCase.ACTION_NOT_SET.ordinal()] = 5;
        } catch (NoSuchFieldError ignore) {
        }

    }
}
