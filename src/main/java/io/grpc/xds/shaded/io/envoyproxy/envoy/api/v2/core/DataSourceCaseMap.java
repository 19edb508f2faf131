/*
 * Maps each DataSource.SpecifierCase constant to a case number from 1 to 4 when the class is
 * initialized, so a switch over the specifier case can use a fixed int in place of the ordinal.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core;

public abstract class DataSourceCaseMap {
    public static final int[] $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$DataSource$SpecifierCase = new int[DataSource.SpecifierCase.values().length];

    static {
        // If a referenced constant is gone at run time, the NoSuchFieldError is swallowed and that
        // ordinal keeps the default 0, which matches no numbered case.
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$DataSource$SpecifierCase[DataSource.SpecifierCase.FILENAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$DataSource$SpecifierCase[DataSource.SpecifierCase.INLINE_BYTES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$DataSource$SpecifierCase[DataSource.SpecifierCase.INLINE_STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$DataSource$SpecifierCase[DataSource.SpecifierCase.SPECIFIER_NOT_SET.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
