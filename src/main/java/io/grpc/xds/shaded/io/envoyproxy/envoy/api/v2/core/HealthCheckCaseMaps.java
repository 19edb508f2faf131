/*
 * Builds three ordinal-indexed tables for the choice enums of HealthCheck, its CustomHealthCheck
 * config and its Payload, giving each constant a case number from 1 upward. The static block fills
 * the first table, then creates and fills the other two in turn, so all three are complete once
 * class initialization ends. A switch reads table[constant.ordinal()], where 0 marks a constant
 * that received no number.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core;

// Ordinal lookup tables for switch statements over the HealthCheck oneof cases.
public abstract class HealthCheckCaseMaps {
    /**
     * HealthCheckerCase numbers: HTTP 1, TCP 2, GRPC 3, CUSTOM 4, HEALTHCHECKER_NOT_SET 5.
     */
    public static final int[] $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$HealthCheck$HealthCheckerCase = new int[HealthCheck.HealthCheckerCase.values().length];
    /**
     * A blank final assigned in the static block. The CustomHealthCheck config choice maps CONFIG
     * to 1, TYPED_CONFIG to 2 and CONFIGTYPE_NOT_SET to 3.
     */
    public static final int[] $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$HealthCheck$CustomHealthCheck$ConfigTypeCase;
    /**
     * Also a blank final. Payload maps TEXT to 1, BINARY to 2 and PAYLOAD_NOT_SET to 3.
     */
    public static final int[] $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$HealthCheck$Payload$PayloadCase;

    static {
        // Every store is wrapped on its own, so a NoSuchFieldError for one missing constant leaves
        // only that slot at 0.
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$HealthCheck$HealthCheckerCase[HealthCheck.HealthCheckerCase.HTTP_HEALTH_CHECK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$HealthCheck$HealthCheckerCase[HealthCheck.HealthCheckerCase.TCP_HEALTH_CHECK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$HealthCheck$HealthCheckerCase[HealthCheck.HealthCheckerCase.GRPC_HEALTH_CHECK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$HealthCheck$HealthCheckerCase[HealthCheck.HealthCheckerCase.CUSTOM_HEALTH_CHECK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$HealthCheck$HealthCheckerCase[HealthCheck.HealthCheckerCase.HEALTHCHECKER_NOT_SET.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // The array must be assigned before its stores. Writing through a null array raises
        // NullPointerException, which the catch blocks let escape, and that would abort class
        // initialization.
        $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$HealthCheck$CustomHealthCheck$ConfigTypeCase = new int[HealthCheck.CustomHealthCheck.ConfigTypeCase.values().length];
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$HealthCheck$CustomHealthCheck$ConfigTypeCase[HealthCheck.CustomHealthCheck.ConfigTypeCase.CONFIG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$HealthCheck$CustomHealthCheck$ConfigTypeCase[HealthCheck.CustomHealthCheck.ConfigTypeCase.TYPED_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$HealthCheck$CustomHealthCheck$ConfigTypeCase[HealthCheck.CustomHealthCheck.ConfigTypeCase.CONFIGTYPE_NOT_SET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // For example, the slot at PayloadCase.BINARY's ordinal receives 2, so a switch on BINARY
        // takes the case labelled 2.
        $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$HealthCheck$Payload$PayloadCase = new int[HealthCheck.Payload.PayloadCase.values().length];
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$HealthCheck$Payload$PayloadCase[HealthCheck.Payload.PayloadCase.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$HealthCheck$Payload$PayloadCase[HealthCheck.Payload.PayloadCase.BINARY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$HealthCheck$Payload$PayloadCase[HealthCheck.Payload.PayloadCase.PAYLOAD_NOT_SET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
