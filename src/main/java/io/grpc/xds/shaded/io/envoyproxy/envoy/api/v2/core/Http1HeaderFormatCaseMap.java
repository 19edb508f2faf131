/*
 * Maps each Http1ProtocolOptions.HeaderKeyFormat.HeaderFormatCase constant to a switch case
 * number, once when the class is initialized: PROPER_CASE_WORDS becomes 1 and HEADERFORMAT_NOT_SET
 * becomes 2.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core;

public abstract class Http1HeaderFormatCaseMap {
    public static final int[] $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$Http1ProtocolOptions$HeaderKeyFormat$HeaderFormatCase = new int[Http1ProtocolOptions.HeaderKeyFormat.HeaderFormatCase.values().length];

    static {
        // A constant missing at run time triggers NoSuchFieldError here. The catch leaves that
        // ordinal's slot at 0, which matches no numbered case.
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$Http1ProtocolOptions$HeaderKeyFormat$HeaderFormatCase[Http1ProtocolOptions.HeaderKeyFormat.HeaderFormatCase.PROPER_CASE_WORDS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$Http1ProtocolOptions$HeaderKeyFormat$HeaderFormatCase[Http1ProtocolOptions.HeaderKeyFormat.HeaderFormatCase.HEADERFORMAT_NOT_SET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
