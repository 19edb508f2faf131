/*
 * Gives the SocketAddress port choice fixed case numbers (PORT_VALUE 1, NAMED_PORT 2,
 * PORTSPECIFIER_NOT_SET 3) in an array indexed by ordinal and filled once when the class is
 * initialized.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core;

public abstract class SocketAddressPortCaseMap {
    public static final int[] $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$SocketAddress$PortSpecifierCase = new int[SocketAddress.PortSpecifierCase.values().length];

    static {
        // Separate try blocks keep one unresolvable constant from skipping the remaining stores,
        // and that constant's slot reads 0.
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$SocketAddress$PortSpecifierCase[SocketAddress.PortSpecifierCase.PORT_VALUE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$SocketAddress$PortSpecifierCase[SocketAddress.PortSpecifierCase.NAMED_PORT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$SocketAddress$PortSpecifierCase[SocketAddress.PortSpecifierCase.PORTSPECIFIER_NOT_SET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
