/*
 * Gives EventServiceConfig.ConfigSourceSpecifierCase its switch numbers, indexed by ordinal:
 * GRPC_SERVICE becomes 1 and CONFIGSOURCESPECIFIER_NOT_SET becomes 2.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core;

public abstract class EventServiceConfigCaseMap {
    public static final int[] $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$EventServiceConfig$ConfigSourceSpecifierCase = new int[EventServiceConfig.ConfigSourceSpecifierCase.values().length];

    static {
        // A failed lookup of a constant leaves its slot at 0 without stopping the next store.
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$EventServiceConfig$ConfigSourceSpecifierCase[EventServiceConfig.ConfigSourceSpecifierCase.GRPC_SERVICE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$EventServiceConfig$ConfigSourceSpecifierCase[EventServiceConfig.ConfigSourceSpecifierCase.CONFIGSOURCESPECIFIER_NOT_SET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
