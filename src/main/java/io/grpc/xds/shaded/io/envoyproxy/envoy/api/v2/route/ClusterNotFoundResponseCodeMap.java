/*
 * Resolves a ClusterNotFoundResponseCode from its wire number by delegating to forNumber, so an
 * unknown number yields whatever forNumber returns for it.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route;

import com.google.protobuf.Internal;

/**
 * Resolves {@link RouteAction.ClusterNotFoundResponseCode} values by wire number.
 */
public final class ClusterNotFoundResponseCodeMap implements Internal.EnumLiteMap<RouteAction.ClusterNotFoundResponseCode> {
    @Override
    public RouteAction.ClusterNotFoundResponseCode findValueByNumber(int number) {
        return RouteAction.ClusterNotFoundResponseCode.forNumber(number);
    }
}
