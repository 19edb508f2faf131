/*
 * Builds three tables together, once, when the class initializes, one for each RouteAction oneof
 * enum: host rewrite, cluster specifier, and HashPolicy's policy specifier. Each table is indexed
 * by ordinal and gives every case a fixed label starting at 1, so switch code does not depend on
 * ordinal order. Each assignment catches NoSuchFieldError, so a constant missing from the enum
 * loaded at run time leaves its slot at 0 instead of failing initialization.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route;

/**
 * Switch tables mapping {@link RouteAction} oneof case ordinals to case labels.
 */
public abstract class RouteActionSwitchMaps {
    /**
     * Labels 1 to 4 for RouteAction.HostRewriteSpecifierCase, indexed by ordinal.
     */
    public static final int[] hostRewriteSpecifierCase;
    /**
     * Labels 1 to 4 for RouteAction.ClusterSpecifierCase, indexed by ordinal.
     */
    public static final int[] clusterSpecifierCase;
    /**
     * Labels 1 to 6 for RouteAction.HashPolicy.PolicySpecifierCase, indexed by ordinal.
     */
    public static final int[] hashPolicyPolicySpecifierCase;

    static {

        // Each table is sized to its own enum's constant count, so the three lengths are
        // independent; slots not filled keep 0.
        hostRewriteSpecifierCase = new int[RouteAction.HostRewriteSpecifierCase.values().length];
        try {
            hostRewriteSpecifierCase[RouteAction.HostRewriteSpecifierCase.HOST_REWRITE.ordinal()] = 1;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            hostRewriteSpecifierCase[RouteAction.HostRewriteSpecifierCase.AUTO_HOST_REWRITE.ordinal()] = 2;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            hostRewriteSpecifierCase[RouteAction.HostRewriteSpecifierCase.AUTO_HOST_REWRITE_HEADER.ordinal()] = 3;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            hostRewriteSpecifierCase[RouteAction.HostRewriteSpecifierCase.HOSTREWRITESPECIFIER_NOT_SET.ordinal()] = 4;
        } catch (NoSuchFieldError ignore) {
        }


        // Filled after the host rewrite table; the tables share no slots, so this order does not
        // matter.
        clusterSpecifierCase = new int[RouteAction.ClusterSpecifierCase.values().length];
        try {
            clusterSpecifierCase[RouteAction.ClusterSpecifierCase.CLUSTER.ordinal()] = 1;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            clusterSpecifierCase[RouteAction.ClusterSpecifierCase.CLUSTER_HEADER.ordinal()] = 2;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            clusterSpecifierCase[RouteAction.ClusterSpecifierCase.WEIGHTED_CLUSTERS.ordinal()] = 3;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            clusterSpecifierCase[RouteAction.ClusterSpecifierCase.CLUSTERSPECIFIER_NOT_SET.ordinal()] = 4;
        } catch (NoSuchFieldError ignore) {
        }


        // Example: if FILTER_STATE has ordinal 4, slot 4 gets 5, and a hash policy keyed on filter
        // state reaches label 5.
        hashPolicyPolicySpecifierCase = new int[RouteAction.HashPolicy.PolicySpecifierCase.values().length];
        try {
            hashPolicyPolicySpecifierCase[RouteAction.HashPolicy.PolicySpecifierCase.HEADER.ordinal()] = 1;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            hashPolicyPolicySpecifierCase[RouteAction.HashPolicy.PolicySpecifierCase.COOKIE.ordinal()] = 2;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            hashPolicyPolicySpecifierCase[RouteAction.HashPolicy.PolicySpecifierCase.CONNECTION_PROPERTIES.ordinal()] = 3;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            hashPolicyPolicySpecifierCase[RouteAction.HashPolicy.PolicySpecifierCase.QUERY_PARAMETER.ordinal()] = 4;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            hashPolicyPolicySpecifierCase[RouteAction.HashPolicy.PolicySpecifierCase.FILTER_STATE.ordinal()] = 5;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            // The unset case gets the last label, 6, so code that switches on this table can still
            // tell it apart from a slot left at 0.
            hashPolicyPolicySpecifierCase[RouteAction.HashPolicy.PolicySpecifierCase.POLICYSPECIFIER_NOT_SET.ordinal()] = 6;
        } catch (NoSuchFieldError ignore) {
        }
    }
}
