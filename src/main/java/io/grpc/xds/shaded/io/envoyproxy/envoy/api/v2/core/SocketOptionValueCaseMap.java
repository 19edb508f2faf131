/*
 * Maps SocketOption.ValueCase constants, by ordinal, to the case numbers INT_VALUE 1, BUF_VALUE 2
 * and VALUE_NOT_SET 3, set once during class initialization.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core;

public abstract class SocketOptionValueCaseMap {
    public static final int[] $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$SocketOption$ValueCase = new int[SocketOption.ValueCase.values().length];

    static {
        // A NoSuchFieldError from a vanished constant is caught per store, leaving that slot at
        // the array default of 0.
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$SocketOption$ValueCase[SocketOption.ValueCase.INT_VALUE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$SocketOption$ValueCase[SocketOption.ValueCase.BUF_VALUE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$SocketOption$ValueCase[SocketOption.ValueCase.VALUE_NOT_SET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
