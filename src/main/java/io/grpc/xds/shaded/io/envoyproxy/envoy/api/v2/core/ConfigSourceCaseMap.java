/*
 * Maps each ConfigSource.ConfigSourceSpecifierCase constant to a fixed case number from 1 to 5, so
 * a switch on the specifier case can branch on a stable int rather than the raw ordinal. The table
 * is filled once, when the class is initialized.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core;

public abstract class ConfigSourceCaseMap {
    /**
     * The table is indexed by ordinal and sized from values(), so every constant has a slot, and
     * any slot that is never written reads 0.
     */
    public static final int[] $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$ConfigSource$ConfigSourceSpecifierCase = new int[ConfigSource.ConfigSourceSpecifierCase.values().length];

    static {
        // Each store has its own try. A constant missing at run time throws NoSuchFieldError,
        // which leaves only that slot at 0 while the later stores still run.
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$ConfigSource$ConfigSourceSpecifierCase[ConfigSource.ConfigSourceSpecifierCase.PATH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$ConfigSource$ConfigSourceSpecifierCase[ConfigSource.ConfigSourceSpecifierCase.API_CONFIG_SOURCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$ConfigSource$ConfigSourceSpecifierCase[ConfigSource.ConfigSourceSpecifierCase.ADS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$ConfigSource$ConfigSourceSpecifierCase[ConfigSource.ConfigSourceSpecifierCase.SELF.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$ConfigSource$ConfigSourceSpecifierCase[ConfigSource.ConfigSourceSpecifierCase.CONFIGSOURCESPECIFIER_NOT_SET.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
