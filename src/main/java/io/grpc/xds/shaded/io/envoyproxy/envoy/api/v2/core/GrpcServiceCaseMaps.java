/*
 * Holds four ordinal-indexed int tables, one for GrpcService's target choice and one for each
 * choice enum in its nested GoogleGrpc credential messages. Each table turns an enum constant into
 * a fixed case number starting at 1. All four are built once by the static block, and the last
 * three arrays are created there, each just before the stores that fill it. A switch indexes a
 * table with a constant's ordinal and branches on the result, where 0 means the constant got no
 * entry.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core;

// Ordinal lookup tables for switch statements over the GrpcService oneof cases.
public abstract class GrpcServiceCaseMaps {
    /**
     * Only this table is allocated at its declaration. The other three are blank finals that the
     * static block must assign exactly once.
     */
    public static final int[] $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$TargetSpecifierCase = new int[GrpcService.TargetSpecifierCase.values().length];
    /**
     * Case numbers run from ACCESS_TOKEN at 1 through STS_SERVICE at 7, with
     * CREDENTIALSPECIFIER_NOT_SET at 8.
     */
    public static final int[] $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$GoogleGrpc$CallCredentials$CredentialSpecifierCase;
    /**
     * Case numbers: CONFIG 1, TYPED_CONFIG 2, CONFIGTYPE_NOT_SET 3.
     */
    public static final int[] $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$GoogleGrpc$CallCredentials$MetadataCredentialsFromPlugin$ConfigTypeCase;
    /**
     * Case numbers: SSL_CREDENTIALS 1, GOOGLE_DEFAULT 2, LOCAL_CREDENTIALS 3,
     * CREDENTIALSPECIFIER_NOT_SET 4.
     */
    public static final int[] $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$GoogleGrpc$ChannelCredentials$CredentialSpecifierCase;

    static {
        // A NoSuchFieldError from a constant that no longer exists is caught per store. That slot
        // stays 0, and the later stores and tables are still built.
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$TargetSpecifierCase[GrpcService.TargetSpecifierCase.ENVOY_GRPC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$TargetSpecifierCase[GrpcService.TargetSpecifierCase.GOOGLE_GRPC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$TargetSpecifierCase[GrpcService.TargetSpecifierCase.TARGETSPECIFIER_NOT_SET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The array must exist before the stores below. A store into the still-null field would
        // throw NullPointerException, which these catch blocks do not handle, so class
        // initialization would fail.
        $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$GoogleGrpc$CallCredentials$CredentialSpecifierCase = new int[GrpcService.GoogleGrpc.CallCredentials.CredentialSpecifierCase.values().length];
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$GoogleGrpc$CallCredentials$CredentialSpecifierCase[GrpcService.GoogleGrpc.CallCredentials.CredentialSpecifierCase.ACCESS_TOKEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$GoogleGrpc$CallCredentials$CredentialSpecifierCase[GrpcService.GoogleGrpc.CallCredentials.CredentialSpecifierCase.GOOGLE_COMPUTE_ENGINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$GoogleGrpc$CallCredentials$CredentialSpecifierCase[GrpcService.GoogleGrpc.CallCredentials.CredentialSpecifierCase.GOOGLE_REFRESH_TOKEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$GoogleGrpc$CallCredentials$CredentialSpecifierCase[GrpcService.GoogleGrpc.CallCredentials.CredentialSpecifierCase.SERVICE_ACCOUNT_JWT_ACCESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, a switch on GOOGLE_IAM reads the slot at GOOGLE_IAM.ordinal() and gets
            // 5, whatever that ordinal happens to be.
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$GoogleGrpc$CallCredentials$CredentialSpecifierCase[GrpcService.GoogleGrpc.CallCredentials.CredentialSpecifierCase.GOOGLE_IAM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // FROM_PLUGIN gets 6, and its plugin config choice has a table of its own, built next.
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$GoogleGrpc$CallCredentials$CredentialSpecifierCase[GrpcService.GoogleGrpc.CallCredentials.CredentialSpecifierCase.FROM_PLUGIN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$GoogleGrpc$CallCredentials$CredentialSpecifierCase[GrpcService.GoogleGrpc.CallCredentials.CredentialSpecifierCase.STS_SERVICE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$GoogleGrpc$CallCredentials$CredentialSpecifierCase[GrpcService.GoogleGrpc.CallCredentials.CredentialSpecifierCase.CREDENTIALSPECIFIER_NOT_SET.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // This table is sized by its own enum's values(), independently of the credential table
        // above, so the two tables can differ in length.
        $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$GoogleGrpc$CallCredentials$MetadataCredentialsFromPlugin$ConfigTypeCase = new int[GrpcService.GoogleGrpc.CallCredentials.MetadataCredentialsFromPlugin.ConfigTypeCase.values().length];
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$GoogleGrpc$CallCredentials$MetadataCredentialsFromPlugin$ConfigTypeCase[GrpcService.GoogleGrpc.CallCredentials.MetadataCredentialsFromPlugin.ConfigTypeCase.CONFIG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$GoogleGrpc$CallCredentials$MetadataCredentialsFromPlugin$ConfigTypeCase[GrpcService.GoogleGrpc.CallCredentials.MetadataCredentialsFromPlugin.ConfigTypeCase.TYPED_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$GoogleGrpc$CallCredentials$MetadataCredentialsFromPlugin$ConfigTypeCase[GrpcService.GoogleGrpc.CallCredentials.MetadataCredentialsFromPlugin.ConfigTypeCase.CONFIGTYPE_NOT_SET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Created after the call-credential tables and filled with 1 to 4 for the channel
        // credential choice, leaving any unmapped ordinal at 0.
        $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$GoogleGrpc$ChannelCredentials$CredentialSpecifierCase = new int[GrpcService.GoogleGrpc.ChannelCredentials.CredentialSpecifierCase.values().length];
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$GoogleGrpc$ChannelCredentials$CredentialSpecifierCase[GrpcService.GoogleGrpc.ChannelCredentials.CredentialSpecifierCase.SSL_CREDENTIALS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$GoogleGrpc$ChannelCredentials$CredentialSpecifierCase[GrpcService.GoogleGrpc.ChannelCredentials.CredentialSpecifierCase.GOOGLE_DEFAULT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$GoogleGrpc$ChannelCredentials$CredentialSpecifierCase[GrpcService.GoogleGrpc.ChannelCredentials.CredentialSpecifierCase.LOCAL_CREDENTIALS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // NOT_SET gets the highest number in this table, 4, as it does in each table of this
            // class.
            $SwitchMap$io$grpc$xds$shaded$io$envoyproxy$envoy$api$v2$core$GrpcService$GoogleGrpc$ChannelCredentials$CredentialSpecifierCase[GrpcService.GoogleGrpc.ChannelCredentials.CredentialSpecifierCase.CREDENTIALSPECIFIER_NOT_SET.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
