/*
 * Resolves an InternalRedirectAction from its wire number through forNumber, so an unknown number
 * yields whatever forNumber returns for it.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route;

import com.google.protobuf.Internal;

/**
 * Resolves {@link RouteAction.InternalRedirectAction} values by wire number.
 */
public final class InternalRedirectActionMap implements Internal.EnumLiteMap<RouteAction.InternalRedirectAction> {
  @Override
  public RouteAction.InternalRedirectAction findValueByNumber(int number) {
    return RouteAction.InternalRedirectAction.forNumber(number);
  }
}
