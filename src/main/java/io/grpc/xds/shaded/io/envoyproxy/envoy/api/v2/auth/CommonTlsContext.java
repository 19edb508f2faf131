/*
 * Models a TLS configuration as an immutable protocol-buffer message with a mutable Builder, plus
 * a nested two-field message built the same way. Builders keep values either in plain fields or in
 * lazily created field builders. buildPartial moves those values into a new message and shares
 * repeated lists copy-on-write by clearing an ownership bit. Parsing runs through
 * Builder.mergeFrom, which dispatches on wire tags, while writeTo and getSerializedSize emit
 * fields in field-number order. Three message fields form a one-of, tracked by a case number and a
 * single value slot; bitField0 records presence and list ownership.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.auth;

import androidx.media3.common.e0_2;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import hashing.HashHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Read-only once built. Message getters return the field type's default instance rather than null
 * when a field is unset, and size, hash code and initialization results are memoized because
 * nothing changes after construction.
 */
public final class CommonTlsContext extends GeneratedMessageV3 implements CommonTlsContextOrBuilder {
  /**
   * Field numbers used on the wire. A tag is the number shifted left three bits and ORed with wire
   * type 2 for these length-delimited fields, so field 1 is read back as tag 10.
   */
  public static final int TLS_PARAMS_FIELD_NUMBER = 1;
  /**
   * Null when unset, but presence is decided by bit 0x1 of bitField0 rather than by this
   * reference.
   */
  public TlsParameters tlsParams;
  public static final int TLS_CERTIFICATES_FIELD_NUMBER = 2;
  /**
   * Assigned by buildPartial, either as an unmodifiable wrap of the builder's own list or as the
   * list its field builder produced.
   */
  public List<TlsCertificate> tlsCertificates;
  public static final int TLS_CERTIFICATE_SDS_SECRET_CONFIGS_FIELD_NUMBER = 6;
  /**
   * Declared before ALPN but written after it, because writeTo emits fields in ascending number
   * and this is field 6.
   */
  public List<SdsSecretConfig> tlsCertificateSdsSecretConfigs;
  public static final int ALPN_PROTOCOLS_FIELD_NUMBER = 4;
  /**
   * Replaced by the builder's list in buildPartial only when bit 0x40 was set on the builder;
   * otherwise it stays the shared empty list from this initializer.
   */
  public LazyStringArrayList alpnProtocols = LazyStringArrayList.emptyList();
  public static final int VALIDATION_CONTEXT_FIELD_NUMBER = 3;
  public static final int VALIDATION_CONTEXT_SDS_SECRET_CONFIG_FIELD_NUMBER = 7;
  public static final int COMBINED_VALIDATION_CONTEXT_FIELD_NUMBER = 8;
  /**
   * Says which one-of member oneofValue holds: 0 for none, otherwise that member's field number 3,
   * 7 or 8. Every one-of getter checks this before casting oneofValue.
   */
  public int validationContextTypeCase = 0;
  /**
   * Single slot for the active one-of member; its runtime type must match the member named by
   * validationContextTypeCase, since the getters cast it on that basis.
   */
  public Object oneofValue;
  
/**
 * Each constant carries the field number of the member it names, so getNumber and forNumber
 * convert between the stored int and the enum; VALIDATIONCONTEXTTYPE_NOT_SET carries 0.
 */
public enum ValidationContextTypeCase implements Internal.EnumLite, AbstractMessageLite.InternalOneOfEnum {
VALIDATION_CONTEXT(3), VALIDATION_CONTEXT_SDS_SECRET_CONFIG(7), COMBINED_VALIDATION_CONTEXT(8), VALIDATIONCONTEXTTYPE_NOT_SET(0);

public final int number;
private ValidationContextTypeCase(int value) {
this.number = value;
}
/**
 * @param value The number of the enum to look for.
 * @return The enum associated with the given number.
 * @deprecated Use {@link #forNumber(int)} instead.
 */
@Deprecated
public static ValidationContextTypeCase valueOf(int value) {
  return forNumber(value);
}

/**
 * Returns null for any number outside 0, 3, 7 and 8, for example 5. The callers here pass the
 * stored case, which the shown code only sets to one of those four values.
 */
public static ValidationContextTypeCase forNumber(int value) {
switch (value) {
case 3: return VALIDATION_CONTEXT;
case 7: return VALIDATION_CONTEXT_SDS_SECRET_CONFIG;
case 8: return COMBINED_VALIDATION_CONTEXT;
case 0: return VALIDATIONCONTEXTTYPE_NOT_SET;
default: return null;
}
}
@Override
public int getNumber() {
return this.number;
}
};

/**
 * Converts the stored int through forNumber; equals and Builder.mergeFrom branch on the enum this
 * returns.
 */
public ValidationContextTypeCase
getValidationContextTypeCase() {
return ValidationContextTypeCase.forNumber(
validationContextTypeCase);
}
/**
 * Bit 0x1 marks tlsParams as present and is the only bit the message reads.
 */
public int bitField0;
/**
 * Tri-state memo for isInitialized: -1 means not yet computed, 0 false, 1 true.
 */
public byte memoizedIsInitialized = -1;
/**
 * Used by buildPartial, which fills the fields right after. The super call takes the builder's
 * unknown fields along.
 */
public CommonTlsContext(GeneratedMessageV3.Builder<?> builder) {
super(builder);
}
/**
 * Backs DEFAULT_INSTANCE and newInstance. It starts every list empty, so size and get calls need
 * no null checks.
 */
public CommonTlsContext() {
tlsCertificates = java.util.Collections.emptyList();
tlsCertificateSdsSecretConfigs = java.util.Collections.emptyList();
alpnProtocols = LazyStringArrayList.emptyList();
}

@Override
@SuppressWarnings({"unused"})
public Object newInstance(
GeneratedMessageV3.UnusedPrivateParameter unused) {
// Called by the protobuf runtime when it needs a blank instance of this type.
return new CommonTlsContext();
}

public static final Descriptors.Descriptor
getDescriptor() {
// Schema descriptor held by TlsProto, used for reflective access and mixed into hashCode.
return TlsProto.commonTlsContextDescriptor;
}

@Override
public GeneratedMessageV3.FieldAccessorTable
internalGetFieldAccessorTable() {
// Binds reflective field access to this class and its Builder; ensureFieldAccessorsInitialized
// does the binding on first use and returns the same table afterwards.
return TlsProto.commonTlsContextFieldAccessorTable
.ensureFieldAccessorsInitialized(
CommonTlsContext.class, Builder.class);
}

@Override
public boolean hasCombinedValidationContext() {
return validationContextTypeCase == 8;
}
/**
 * Returns the stored value only while the case is 8 and the default instance otherwise, so a value
 * belonging to another member is never cast to this type.
 */
@Override
public CombinedCertificateValidationContext getCombinedValidationContext() {
if (validationContextTypeCase == 8) {
 return (CombinedCertificateValidationContext) oneofValue;
}
return CombinedCertificateValidationContext.getDefaultInstance();
}
/**
 * Same result as the plain getter, since a built message has no nested builder to expose.
 */
@Override
public CombinedCertificateValidationContextOrBuilder getCombinedValidationContextOrBuilder() {
if (validationContextTypeCase == 8) {
 return (CombinedCertificateValidationContext) oneofValue;
}
return CombinedCertificateValidationContext.getDefaultInstance();
}

/**
 * Presence comes from the bit, so a tlsParams equal to the default instance still counts as set
 * when the bit is on.
 */
@Override
public boolean hasTlsParams() {
return ((bitField0 & 0x00000001) != 0);
}
/**
 * Falling back to the default instance lets callers chain getters without first checking presence.
 */
@Override
public TlsParameters getTlsParams() {
return tlsParams == null ? TlsParameters.getDefaultInstance() : tlsParams;
}
@Override
public TlsParametersOrBuilder getTlsParamsOrBuilder() {
return tlsParams == null ? TlsParameters.getDefaultInstance() : tlsParams;
}

/**
 * Returns the stored list without wrapping; buildPartial has already made it unmodifiable when the
 * builder held it as a plain list.
 */
@Override
public List<TlsCertificate> getTlsCertificatesList() {
return tlsCertificates;
}
@Override
public List<? extends TlsCertificateOrBuilder>
getTlsCertificatesOrBuilderList() {
return tlsCertificates;
}
@Override
public int getTlsCertificatesCount() {
return tlsCertificates.size();
}
/**
 * Throws IndexOutOfBoundsException for an index outside 0 to count minus one, as List.get does.
 */
@Override
public TlsCertificate getTlsCertificates(int index) {
return tlsCertificates.get(index);
}
@Override
public TlsCertificateOrBuilder getTlsCertificatesOrBuilder(
int index) {
return tlsCertificates.get(index);
}

/**
 * Field 6 list, which follows the same ownership and handover rules as the certificate list.
 */
@Override
public List<SdsSecretConfig> getTlsCertificateSdsSecretConfigsList() {
return tlsCertificateSdsSecretConfigs;
}
@Override
public List<? extends SdsSecretConfigOrBuilder>
getTlsCertificateSdsSecretConfigsOrBuilderList() {
return tlsCertificateSdsSecretConfigs;
}
@Override
public int getTlsCertificateSdsSecretConfigsCount() {
return tlsCertificateSdsSecretConfigs.size();
}
@Override
public SdsSecretConfig getTlsCertificateSdsSecretConfigs(int index) {
return tlsCertificateSdsSecretConfigs.get(index);
}
@Override
public SdsSecretConfigOrBuilder getTlsCertificateSdsSecretConfigsOrBuilder(
int index) {
return tlsCertificateSdsSecretConfigs.get(index);
}

/**
 * The LazyStringArrayList is itself a ProtocolStringList, so it is returned directly without
 * copying.
 */
@Override
public ProtocolStringList
getAlpnProtocolsList() {
return alpnProtocols;
}
@Override
public int getAlpnProtocolsCount() {
return alpnProtocols.size();
}
@Override
public String getAlpnProtocols(
int index) {
// Entries may be held as bytes or as strings; get hands back the String form.
return alpnProtocols.get(index);
}
@Override
public ByteString
getAlpnProtocolsBytes(int index) {
// Gives the entry's UTF-8 bytes, converting from the String form if that is how it is held.
return alpnProtocols.getByteString(index);
}

/**
 * True only while case 3 is active; setting either of the other one-of members turns this false.
 */
@Override
public boolean hasValidationContext() {
return validationContextTypeCase == 3;
}
@Override
public CertificateValidationContext getValidationContext() {
if (validationContextTypeCase == 3) {
 return (CertificateValidationContext) oneofValue;
}
return CertificateValidationContext.getDefaultInstance();
}
@Override
public CertificateValidationContextOrBuilder getValidationContextOrBuilder() {
if (validationContextTypeCase == 3) {
 return (CertificateValidationContext) oneofValue;
}
return CertificateValidationContext.getDefaultInstance();
}

/**
 * Case 7 keeps an SdsSecretConfig in the one-of slot, which is separate from the repeated field 6
 * list of the same type.
 */
@Override
public boolean hasValidationContextSdsSecretConfig() {
return validationContextTypeCase == 7;
}
@Override
public SdsSecretConfig getValidationContextSdsSecretConfig() {
if (validationContextTypeCase == 7) {
 return (SdsSecretConfig) oneofValue;
}
return SdsSecretConfig.getDefaultInstance();
}
@Override
public SdsSecretConfigOrBuilder getValidationContextSdsSecretConfigOrBuilder() {
if (validationContextTypeCase == 7) {
 return (SdsSecretConfig) oneofValue;
}
return SdsSecretConfig.getDefaultInstance();
}

/**
 * There are no required fields to check, so the first call stores 1 and later calls answer from
 * the memo.
 */
@Override
public final boolean isInitialized() {
byte isInitialized = memoizedIsInitialized;
if (isInitialized == 1) return true;
if (isInitialized == 0) return false;

memoizedIsInitialized = 1;
return true;
}

/**
 * Emits fields in ascending number (1, 2, 3, 4, 6, 7, 8), then the unknown fields kept from
 * parsing. Of the one-of, only the member that matches the case is written.
 */
@Override
public void writeTo(CodedOutputStream output)
throws IOException {
if (((bitField0 & 0x00000001) != 0)) {
output.writeMessage(1, getTlsParams());
}
// Each certificate becomes its own length-delimited field 2 record, so an empty list writes
// nothing.
for (int i = 0; i < tlsCertificates.size(); i++) {
output.writeMessage(2, tlsCertificates.get(i));
}
// At most one of the three one-of checks below can match, because the case holds a single number.
if (validationContextTypeCase == 3) {
output.writeMessage(3, (CertificateValidationContext) oneofValue);
}
// the helper writes one entry as field 4 and yields the next index
for (int i = 0; i < alpnProtocols.size(); i = e0_2.k(alpnProtocols, i, output, 4, i, 1)) {
}
// Field 6 comes after ALPN field 4 to keep the output in ascending field order.
for (int i = 0; i < tlsCertificateSdsSecretConfigs.size(); i++) {
output.writeMessage(6, tlsCertificateSdsSecretConfigs.get(i));
}
if (validationContextTypeCase == 7) {
output.writeMessage(7, (SdsSecretConfig) oneofValue);
}
if (validationContextTypeCase == 8) {
output.writeMessage(8, (CombinedCertificateValidationContext) oneofValue);
}
// Unknown fields go last, so fields that were read but not understood survive a parse and
// re-serialize round trip.
getUnknownFields().writeTo(output);
}

/**
 * memoizedSize starts at -1. Once computed, the size is cached, which holds only because a built
 * message does not change.
 */
@Override
public int getSerializedSize() {
int size = memoizedSize;
if (size != -1) return size;

size = 0;
if (((bitField0 & 0x00000001) != 0)) {
// computeMessageSize covers the tag, the length prefix and the nested message's own encoded size.
size += CodedOutputStream.computeMessageSize(1, getTlsParams());
}
for (int i = 0; i < tlsCertificates.size(); i++) {
size += CodedOutputStream.computeMessageSize(2, tlsCertificates.get(i));
}
if (validationContextTypeCase == 3) {
size += CodedOutputStream.computeMessageSize(3, (CertificateValidationContext) oneofValue);
}
{
// The block scope keeps dataSize local to the ALPN total.
int dataSize = 0;
for (int i = 0; i < alpnProtocols.size(); i++) {
// The helper takes the running total and returns the updated one, folding in each entry in turn.
dataSize = e0_2.j(alpnProtocols, i, dataSize);
}
size += dataSize;
// Adds the tag bytes. Field 4 with wire type 2 gives tag 34, which fits in one varint byte, so
// three entries add 3 bytes.
size += 1 * getAlpnProtocolsList().size();
}
for (int i = 0; i < tlsCertificateSdsSecretConfigs.size(); i++) {
size += CodedOutputStream.computeMessageSize(6, tlsCertificateSdsSecretConfigs.get(i));
}
if (validationContextTypeCase == 7) {
size += CodedOutputStream.computeMessageSize(7, (SdsSecretConfig) oneofValue);
}
if (validationContextTypeCase == 8) {
size += CodedOutputStream.computeMessageSize(8, (CombinedCertificateValidationContext) oneofValue);
}
// Unknown fields count toward the size because writeTo emits them.
size += getUnknownFields().getSerializedSize();
memoizedSize = size;
return size;
}

/**
 * Compares presence and then value for field 1, whole lists for fields 2, 6 and 4, the one-of case
 * and then only its active member, and finally the unknown fields.
 */
@Override
public boolean equals(final Object obj) {
if (obj == this) {
 return true;
}
if (!(obj instanceof CommonTlsContext)) {
// An object of another type falls back to the superclass comparison instead of returning false
// outright.
return super.equals(obj);
}
CommonTlsContext other = (CommonTlsContext) obj;

// Presence must agree first, so a message whose tlsParams is explicitly set to the default differs
// from one where it is unset.
if (hasTlsParams() != other.hasTlsParams()) return false;
if (hasTlsParams()) {
if (!getTlsParams()
.equals(other.getTlsParams())) return false;
}
if (!getTlsCertificatesList()
.equals(other.getTlsCertificatesList())) return false;
if (!getTlsCertificateSdsSecretConfigsList()
.equals(other.getTlsCertificateSdsSecretConfigsList())) return false;
if (!getAlpnProtocolsList()
.equals(other.getAlpnProtocolsList())) return false;
// The cases must match before any values are compared, so the switch below only ever compares two
// members of the same type.
if (!getValidationContextTypeCase().equals(other.getValidationContextTypeCase())) {
  return false;
}
switch (validationContextTypeCase) {
case 3:
if (!getValidationContext()
.equals(other.getValidationContext())) return false;
break;
case 7:
if (!getValidationContextSdsSecretConfig()
.equals(other.getValidationContextSdsSecretConfig())) return false;
break;
case 8:
if (!getCombinedValidationContext()
.equals(other.getCombinedValidationContext())) return false;
break;
// With no member set there is nothing more to compare.
case 0:
default:
 }
if (!getUnknownFields().equals(other.getUnknownFields()))
 return false;
return true;
}

/**
 * The result is cached in memoizedHashCode, where 0 means not yet computed; a hash that really
 * comes out as 0 is recomputed on every call.
 */
@Override
public int hashCode() {
if (memoizedHashCode != 0) {
 return memoizedHashCode;
}
int hash = 41;
// Mixing in the descriptor's hash separates this type from other message types that hold the same
// field values.
hash = (19 * hash) + getDescriptor().hashCode();
if (hasTlsParams()) {
// Passes the running hash and field number 1 to HashHelper, then adds the field's own hash, so the
// same value in different fields contributes differently.
hash = HashHelper.hashFieldNumber(hash, 37, 1, 53) + getTlsParams().hashCode();
}
// Empty lists are skipped, which keeps the hash consistent with equals, where two empty lists
// compare equal.
if (getTlsCertificatesCount() > 0) {
hash = HashHelper.hashFieldNumber(hash, 37, 2, 53) + getTlsCertificatesList().hashCode();
}
if (getTlsCertificateSdsSecretConfigsCount() > 0) {
hash = HashHelper.hashFieldNumber(hash, 37, 6, 53) + getTlsCertificateSdsSecretConfigsList().hashCode();
}
// Fields are folded in the order 1, 2, 6, 4 and then the one-of. Changing that order changes the
// hash values but not equality.
if (getAlpnProtocolsCount() > 0) {
hash = HashHelper.hashFieldNumber(hash, 37, 4, 53) + getAlpnProtocolsList().hashCode();
}
// Only the active one-of member is hashed, with its own field number, matching how equals compares
// it.
switch (validationContextTypeCase) {
case 3:
hash = HashHelper.hashFieldNumber(hash, 37, 3, 53) + getValidationContext().hashCode();
break;
case 7:
hash = HashHelper.hashFieldNumber(hash, 37, 7, 53) + getValidationContextSdsSecretConfig().hashCode();
break;
case 8:
hash = HashHelper.hashFieldNumber(hash, 37, 8, 53) + getCombinedValidationContext().hashCode();
break;
case 0:
default:
 }
// Unknown fields are folded last with multiplier 29, matching their last place in equals.
hash = (29 * hash) + getUnknownFields().hashCode();
memoizedHashCode = hash;
return hash;
}

/**
 * Each parseFrom overload hands its input to PARSER, and the cast narrows the result to this type.
 */
public static CommonTlsContext parseFrom(
ByteBuffer data)
throws InvalidProtocolBufferException {
return (CommonTlsContext) PARSER.parseFrom(data);
}
public static CommonTlsContext parseFrom(
ByteBuffer data,
ExtensionRegistryLite extensionRegistry)
throws InvalidProtocolBufferException {
return (CommonTlsContext) PARSER.parseFrom(data, extensionRegistry);
}
public static CommonTlsContext parseFrom(
ByteString data)
throws InvalidProtocolBufferException {
return (CommonTlsContext) PARSER.parseFrom(data);
}
public static CommonTlsContext parseFrom(
ByteString data,
ExtensionRegistryLite extensionRegistry)
throws InvalidProtocolBufferException {
return (CommonTlsContext) PARSER.parseFrom(data, extensionRegistry);
}
public static CommonTlsContext parseFrom(byte[] data)
throws InvalidProtocolBufferException {
return (CommonTlsContext) PARSER.parseFrom(data);
}
public static CommonTlsContext parseFrom(
byte[] data,
ExtensionRegistryLite extensionRegistry)
throws InvalidProtocolBufferException {
return (CommonTlsContext) PARSER.parseFrom(data, extensionRegistry);
}
/**
 * The stream overloads go through parseWithIOException, so an IOException from the stream surfaces
 * as itself rather than wrapped in InvalidProtocolBufferException.
 */
public static CommonTlsContext parseFrom(InputStream input)
throws IOException {
return (CommonTlsContext) GeneratedMessageV3
.parseWithIOException(PARSER, input);
}
public static CommonTlsContext parseFrom(
InputStream input,
ExtensionRegistryLite extensionRegistry)
throws IOException {
return (CommonTlsContext) GeneratedMessageV3
.parseWithIOException(PARSER, input, extensionRegistry);
}
/**
 * Reads a varint length prefix first and then that many bytes, so several messages can follow one
 * another in a single stream.
 */
public static CommonTlsContext parseDelimitedFrom(InputStream input)
throws IOException {
return (CommonTlsContext) GeneratedMessageV3
.parseDelimitedWithIOException(PARSER, input);
}
public static CommonTlsContext parseDelimitedFrom(
InputStream input,
ExtensionRegistryLite extensionRegistry)
throws IOException {
return (CommonTlsContext) GeneratedMessageV3
.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
}
/**
 * For callers that already have a CodedInputStream, for example while reading an enclosing
 * message.
 */
public static CommonTlsContext parseFrom(
CodedInputStream input)
throws IOException {
return (CommonTlsContext) GeneratedMessageV3
.parseWithIOException(PARSER, input);
}
public static CommonTlsContext parseFrom(
CodedInputStream input,
ExtensionRegistryLite extensionRegistry)
throws IOException {
return (CommonTlsContext) GeneratedMessageV3
.parseWithIOException(PARSER, input, extensionRegistry);
}

@Override
public Builder newBuilderForType() { return newBuilder(); }
/**
 * Every new builder starts from the default instance, so toBuilder takes its cheap path with no
 * merge.
 */
public static Builder newBuilder() {
return DEFAULT_INSTANCE.toBuilder();
}
/**
 * The fresh builder starts with the prototype's values, copied in through mergeFrom.
 */
public static Builder newBuilder(CommonTlsContext prototype) {
return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
}
/**
 * The default instance has nothing to merge; any other message is copied in through mergeFrom.
 */
@Override
public Builder toBuilder() {
return this == DEFAULT_INSTANCE
 ? new Builder() : new Builder().mergeFrom(this);
}

/**
 * A builder created with a parent reports its changes to that parent through onChanged, which is
 * how a nested builder keeps its enclosing builder informed.
 */
@Override
public Builder newBuilderForType(
GeneratedMessageV3.BuilderParent parent) {
Builder builder = new Builder(parent);
return builder;
}
/**
 * Mutable counterpart of the message. A message field lives in a plain field until its field
 * builder is requested, and from then on the field builder is its only holder. bitField0 tracks
 * tlsParams presence (0x1), ownership of the two certificate lists (0x2 and 0x4) and whether the
 * ALPN list was touched (0x40).
 */
public static final class Builder extends
GeneratedMessageV3.Builder<Builder> implements
CommonTlsContextOrBuilder {
public static final Descriptors.Descriptor
getDescriptor() {
return TlsProto.commonTlsContextDescriptor;
}

@Override
public GeneratedMessageV3.FieldAccessorTable
internalGetFieldAccessorTable() {
return TlsProto.commonTlsContextFieldAccessorTable
.ensureFieldAccessorsInitialized(
CommonTlsContext.class, Builder.class);
}

/**
 * When alwaysUseFieldBuilders is on, the three non-one-of field builders are made up front, so
 * every accessor takes its field-builder branch.
 */
public Builder() {
if (GeneratedMessageV3.alwaysUseFieldBuilders) {
getTlsParamsFieldBuilder();
getTlsCertificatesFieldBuilder();
getTlsCertificateSdsSecretConfigsFieldBuilder();
}
}

public Builder(GeneratedMessageV3.BuilderParent parent) {
super(parent);
if (GeneratedMessageV3.alwaysUseFieldBuilders) {
getTlsParamsFieldBuilder();
getTlsCertificatesFieldBuilder();
getTlsCertificateSdsSecretConfigsFieldBuilder();
}
}
/**
 * Resets every field. List field builders are cleared in place rather than dropped, and the plain
 * list reference is nulled because the field builder owns the data.
 */
@Override
public Builder clear() {
super.clear();
bitField0 = 0;
tlsParams = null;
// dispose detaches the tlsParams field builder from this builder before it is dropped, so a later
// use starts fresh.
if (tlsParamsBuilder_ != null) {
tlsParamsBuilder_.dispose();
tlsParamsBuilder_ = null;
}
if (tlsCertificatesBuilder_ == null) {
tlsCertificates = java.util.Collections.emptyList();
} else {
tlsCertificates = null;
tlsCertificatesBuilder_.clear();
}
// Clearing bit 0x2 marks the list as not owned, so the next edit copies it before changing it.
bitField0 = (bitField0 & ~0x00000002);
if (tlsCertificateSdsSecretConfigsBuilder_ == null) {
tlsCertificateSdsSecretConfigs = java.util.Collections.emptyList();
} else {
tlsCertificateSdsSecretConfigs = null;
tlsCertificateSdsSecretConfigsBuilder_.clear();
}
bitField0 = (bitField0 & ~0x00000004);
// One-of field builders are only emptied here; the one-of itself is reset below by zeroing the
// case and the value.
if (validationContextBuilder_ != null) {
validationContextBuilder_.clear();
}
if (validationContextSdsSecretConfigBuilder_ != null) {
validationContextSdsSecretConfigBuilder_.clear();
}
if (combinedValidationContextBuilder_ != null) {
combinedValidationContextBuilder_.clear();
}
alpnProtocols = LazyStringArrayList.emptyList();
validationContextTypeCase = 0;
oneofValue = null;
return this;
}

@Override
public Descriptors.Descriptor
getDescriptorForType() {
return TlsProto.commonTlsContextDescriptor;
}

@Override
public CommonTlsContext getDefaultInstanceForType() {
return CommonTlsContext.getDefaultInstance();
}

/**
 * isInitialized on a fresh result always returns true in this class, so the exception branch is
 * not reached through these fields.
 */
@Override
public CommonTlsContext build() {
CommonTlsContext result = buildPartial();
if (!result.isInitialized()) {
throw AbstractMessage.Builder.newUninitializedMessageException(result);
}
return result;
}

/**
 * Moves the builder's state into a new message without checking it. Lists are handed over rather
 * than copied.
 */
@Override
public CommonTlsContext buildPartial() {
CommonTlsContext result = new CommonTlsContext(this);
// If this builder owns a mutable list, it is wrapped as unmodifiable and the ownership bit is
// dropped. Message and builder then share it, and the builder's next edit makes a fresh copy
// through ensureTlsCertificatesIsMutable.
if (tlsCertificatesBuilder_ == null) {
if (((bitField0 & 0x00000002) != 0)) {
tlsCertificates = java.util.Collections.unmodifiableList(tlsCertificates);
bitField0 = (bitField0 & ~0x00000002);
}
result.tlsCertificates = tlsCertificates;
} else {
// A field builder produces the list from its current elements.
result.tlsCertificates = tlsCertificatesBuilder_.build();
}
// Same handover for the field 6 list, using ownership bit 0x4.
if (tlsCertificateSdsSecretConfigsBuilder_ == null) {
if (((bitField0 & 0x00000004) != 0)) {
tlsCertificateSdsSecretConfigs = java.util.Collections.unmodifiableList(tlsCertificateSdsSecretConfigs);
bitField0 = (bitField0 & ~0x00000004);
}
result.tlsCertificateSdsSecretConfigs = tlsCertificateSdsSecretConfigs;
} else {
result.tlsCertificateSdsSecretConfigs = tlsCertificateSdsSecretConfigsBuilder_.build();
}
// Only bits 0x1 and 0x40 matter from here on. The list bits were cleared above and stand for
// ownership, not presence.
int from_bitField0 = bitField0;
if (from_bitField0 != 0) {
int to_bitField0 = 0;
if (((from_bitField0 & 0x00000001) != 0)) {
// The field builder's build yields its current message; otherwise the plain value is passed over.
// Only this bit is copied to the message.
result.tlsParams = tlsParamsBuilder_ == null
? tlsParams
: tlsParamsBuilder_.build();
to_bitField0 |= 0x00000001;
}
// makeImmutable freezes the list now shared with the message, so the builder's next ALPN edit sees
// it is not modifiable and copies it.
if (((from_bitField0 & 0x00000040) != 0)) {
alpnProtocols.makeImmutable();
result.alpnProtocols = alpnProtocols;
}
result.bitField0 |= to_bitField0;
}
// Case and value are copied together. When a field builder exists for the active case, the value
// is then taken from that field builder instead of from oneofValue.
result.validationContextTypeCase = validationContextTypeCase;
result.oneofValue = this.oneofValue;
if (validationContextTypeCase == 3 &&
validationContextBuilder_ != null) {
result.oneofValue = validationContextBuilder_.build();
}
if (validationContextTypeCase == 7 &&
validationContextSdsSecretConfigBuilder_ != null) {
result.oneofValue = validationContextSdsSecretConfigBuilder_.build();
}
if (validationContextTypeCase == 8 &&
combinedValidationContextBuilder_ != null) {
result.oneofValue = combinedValidationContextBuilder_.build();
}
// onBuilt marks the builder clean, so its parent is notified again on the next change.
onBuilt();
return result;
}

@Override
public Builder clone() {
return super.clone();
}
@Override
public Builder setField(
Descriptors.FieldDescriptor field,
Object value) {
return super.setField(field, value);
}
@Override
public Builder clearField(
Descriptors.FieldDescriptor field) {
return super.clearField(field);
}
@Override
public Builder clearOneof(
Descriptors.OneofDescriptor oneof) {
return super.clearOneof(oneof);
}
@Override
public Builder setRepeatedField(
Descriptors.FieldDescriptor field,
int index, Object value) {
return super.setRepeatedField(field, index, value);
}
@Override
public Builder addRepeatedField(
Descriptors.FieldDescriptor field,
Object value) {
return super.addRepeatedField(field, value);
}
/**
 * Messages of any other class fall back to the reflective merge in the superclass.
 */
@Override
public Builder mergeFrom(Message other) {
if (other instanceof CommonTlsContext) {
return mergeFrom((CommonTlsContext)other);
} else {
super.mergeFrom(other);
return this;
}
}

/**
 * Singular message fields and the active one-of member are merged field by field, repeated fields
 * are appended after the current entries, and unknown fields are merged. Merging the default
 * instance does nothing.
 */
public Builder mergeFrom(CommonTlsContext other) {
if (other == CommonTlsContext.getDefaultInstance()) return this;
if (other.hasTlsParams()) {
mergeTlsParams(other.getTlsParams());
}
// If this list is empty, the other message's list is taken as is and the ownership bit is cleared,
// so nothing is copied until this builder next edits it. Otherwise the other list is appended to a
// private copy: [a] merged with [b, c] gives [a, b, c].
if (tlsCertificatesBuilder_ == null) {
if (!other.tlsCertificates.isEmpty()) {
if (tlsCertificates.isEmpty()) {
tlsCertificates = other.tlsCertificates;
bitField0 = (bitField0 & ~0x00000002);
} else {
ensureTlsCertificatesIsMutable();
tlsCertificates.addAll(other.tlsCertificates);
}
onChanged();
}
} else {
if (!other.tlsCertificates.isEmpty()) {
// An empty field builder is dropped in favour of the same zero-copy handover, and it is recreated
// straight away only when alwaysUseFieldBuilders is on.
if (tlsCertificatesBuilder_.isEmpty()) {
tlsCertificatesBuilder_.dispose();
tlsCertificatesBuilder_ = null;
tlsCertificates = other.tlsCertificates;
bitField0 = (bitField0 & ~0x00000002);
tlsCertificatesBuilder_ =
 GeneratedMessageV3.alwaysUseFieldBuilders ?
   getTlsCertificatesFieldBuilder() : null;
} else {
tlsCertificatesBuilder_.addAllMessages(other.tlsCertificates);
}
}
}
if (tlsCertificateSdsSecretConfigsBuilder_ == null) {
if (!other.tlsCertificateSdsSecretConfigs.isEmpty()) {
if (tlsCertificateSdsSecretConfigs.isEmpty()) {
tlsCertificateSdsSecretConfigs = other.tlsCertificateSdsSecretConfigs;
bitField0 = (bitField0 & ~0x00000004);
} else {
ensureTlsCertificateSdsSecretConfigsIsMutable();
tlsCertificateSdsSecretConfigs.addAll(other.tlsCertificateSdsSecretConfigs);
}
onChanged();
}
} else {
if (!other.tlsCertificateSdsSecretConfigs.isEmpty()) {
if (tlsCertificateSdsSecretConfigsBuilder_.isEmpty()) {
tlsCertificateSdsSecretConfigsBuilder_.dispose();
tlsCertificateSdsSecretConfigsBuilder_ = null;
tlsCertificateSdsSecretConfigs = other.tlsCertificateSdsSecretConfigs;
bitField0 = (bitField0 & ~0x00000004);
tlsCertificateSdsSecretConfigsBuilder_ =
 GeneratedMessageV3.alwaysUseFieldBuilders ?
   getTlsCertificateSdsSecretConfigsFieldBuilder() : null;
} else {
tlsCertificateSdsSecretConfigsBuilder_.addAllMessages(other.tlsCertificateSdsSecretConfigs);
}
}
}
// ALPN follows the same rule that an empty list simply takes over, but it sets bit 0x40 so
// buildPartial passes the list on. For example, an empty list merged with ["h2"] ends up sharing
// that list.
if (!other.alpnProtocols.isEmpty()) {
if (alpnProtocols.isEmpty()) {
alpnProtocols = other.alpnProtocols;
bitField0 |= 0x00000040;
} else {
ensureAlpnProtocolsIsMutable();
alpnProtocols.addAll(other.alpnProtocols);
}
onChanged();
}
// Merging a one-of member replaces a different member that is active in this builder, because each
// merge method sets its own case.
switch (other.getValidationContextTypeCase()) {
case VALIDATION_CONTEXT: {
mergeValidationContext(other.getValidationContext());
break;
}
case VALIDATION_CONTEXT_SDS_SECRET_CONFIG: {
mergeValidationContextSdsSecretConfig(other.getValidationContextSdsSecretConfig());
break;
}
case COMBINED_VALIDATION_CONTEXT: {
mergeCombinedValidationContext(other.getCombinedValidationContext());
break;
}
case VALIDATIONCONTEXTTYPE_NOT_SET: {
break;
}
}
this.mergeUnknownFields(other.getUnknownFields());
onChanged();
return this;
}

/**
 * The builder has no required fields to check.
 */
@Override
public final boolean isInitialized() {
return true;
}

/**
 * Reads tags until the end of input (tag 0) or a tag that parseUnknownField refuses, such as an
 * end-group tag. Each tag is the field number times 8 plus wire type 2; for example 34 = 4 * 8 + 2
 * for ALPN.
 */
@Override
public Builder mergeFrom(
CodedInputStream input,
ExtensionRegistryLite extensionRegistry)
throws IOException {
// A null registry is rejected up front rather than failing later inside a nested read.
if (extensionRegistry == null) {
throw new NullPointerException();
}
try {

  boolean done = false;
  while (!done) {
    int tag = input.readTag();
    switch (tag) {
      case 0: {
        done = true;
        break;
      }
      // A repeated field 1 record merges into the same nested builder instead of replacing it, as
      // protobuf does for singular message fields.
      case 10: {
        input.readMessage(
            getTlsParamsFieldBuilder().getBuilder(),
            extensionRegistry);
        bitField0 |= 0x00000001;
        break;
      } // case 10
      // Each field 2 record is parsed into a complete message and appended, so the list keeps wire
      // order.
      case 18: {
        TlsCertificate m =
            input.readMessage(
                TlsCertificate.parser(),
                extensionRegistry);
        if (tlsCertificatesBuilder_ == null) {
          ensureTlsCertificatesIsMutable();
          tlsCertificates.add(m);
        } else {
          tlsCertificatesBuilder_.addMessage(m);
        }
        break;
      } // case 18
      // Reading into the case 3 field builder switches the one-of to case 3. A later field 7 or 8
      // record switches it again, so the last one-of record on the wire wins.
      case 26: {
        input.readMessage(
            getValidationContextFieldBuilder().getBuilder(),
            extensionRegistry);
        validationContextTypeCase = 3;
        break;
      } // case 26
      case 34: {
        // readStringRequireUtf8 throws InvalidProtocolBufferException on bytes that are not valid
        // UTF-8.
        String s = input.readStringRequireUtf8();
        ensureAlpnProtocolsIsMutable();
        alpnProtocols.add(s);
        break;
      } // case 34
      case 50: {
        SdsSecretConfig m =
            input.readMessage(
                SdsSecretConfig.parser(),
                extensionRegistry);
        if (tlsCertificateSdsSecretConfigsBuilder_ == null) {
          ensureTlsCertificateSdsSecretConfigsIsMutable();
          tlsCertificateSdsSecretConfigs.add(m);
        } else {
          tlsCertificateSdsSecretConfigsBuilder_.addMessage(m);
        }
        break;
      } // case 50
      case 58: {
        input.readMessage(
            getValidationContextSdsSecretConfigFieldBuilder().getBuilder(),
            extensionRegistry);
        validationContextTypeCase = 7;
        break;
      } // case 58
      case 66: {
        input.readMessage(
            getCombinedValidationContextFieldBuilder().getBuilder(),
            extensionRegistry);
        validationContextTypeCase = 8;
        break;
      } // case 66
      // Unrecognised tags are kept as unknown fields, so writeTo writes them back.
      default: {
        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
          done = true;
        }
        break;
      } // default:
    } // switch (tag)
  } // while (!done)
} catch (InvalidProtocolBufferException e) {
  // unwrapIOException rethrows the stream's own IOException when one caused the failure.
  throw e.unwrapIOException();
} finally {
  // onChanged runs even when parsing fails, so a parent builder still learns of the fields read
  // before the error.
  onChanged();
} // finally
return this;
}
/**
 * Builder side of the one-of. While a field builder exists for the active case, buildPartial and
 * the getters take the value from it rather than from oneofValue.
 */
public int validationContextTypeCase = 0;
public GeneratedMessageV3 oneofValue;
@Override
public ValidationContextTypeCase
getValidationContextTypeCase() {
return ValidationContextTypeCase.forNumber(
validationContextTypeCase);
}

/**
 * Drops whichever member is active. Field builders are kept, and each getter ignores its field
 * builder once the case no longer matches.
 */
public Builder clearValidationContextType() {
validationContextTypeCase = 0;
oneofValue = null;
onChanged();
return this;
}

public int bitField0;
/**
 * Plain holder until getTlsParamsFieldBuilder runs; after that it is null and tlsParamsBuilder_
 * holds the value.
 */
public TlsParameters tlsParams;
public SingleFieldBuilderV3<
TlsParameters, TlsParameters.Builder, TlsParametersOrBuilder> tlsParamsBuilder_;
@Override
public boolean hasTlsParams() {
return ((bitField0 & 0x00000001) != 0);
}
@Override
public TlsParameters getTlsParams() {
if (tlsParamsBuilder_ == null) {
return tlsParams == null ? TlsParameters.getDefaultInstance() : tlsParams;
} else {
return tlsParamsBuilder_.getMessage();
}
}
/**
 * On the plain-field path a null value throws NullPointerException here; on either path the
 * presence bit is set.
 */
public Builder setTlsParams(TlsParameters value) {
if (tlsParamsBuilder_ == null) {
if (value == null) {
throw new NullPointerException();
}
tlsParams = value;
} else {
tlsParamsBuilder_.setMessage(value);
}
bitField0 |= 0x00000001;
onChanged();
return this;
}
/**
 * builderForValue is built at call time, so later edits to it are not seen by this builder.
 */
public Builder setTlsParams(
TlsParameters.Builder builderForValue) {
if (tlsParamsBuilder_ == null) {
tlsParams = builderForValue.build();
} else {
tlsParamsBuilder_.setMessage(builderForValue.build());
}
bitField0 |= 0x00000001;
onChanged();
return this;
}
/**
 * Merges into an existing non-default value and otherwise simply stores value. In the plain-field
 * branch the check below sets the bit; in the merge branch getTlsParamsBuilder has already set it.
 */
public Builder mergeTlsParams(TlsParameters value) {
if (tlsParamsBuilder_ == null) {
if (((bitField0 & 0x00000001) != 0) &&
tlsParams != null &&
tlsParams != TlsParameters.getDefaultInstance()) {
getTlsParamsBuilder().mergeFrom(value);
} else {
tlsParams = value;
}
} else {
tlsParamsBuilder_.mergeFrom(value);
}
if (tlsParams != null) {
bitField0 |= 0x00000001;
onChanged();
}
return this;
}
/**
 * Disposing the field builder means a later getTlsParamsBuilder starts again from the default
 * instance.
 */
public Builder clearTlsParams() {
bitField0 = (bitField0 & ~0x00000001);
tlsParams = null;
if (tlsParamsBuilder_ != null) {
tlsParamsBuilder_.dispose();
tlsParamsBuilder_ = null;
}
onChanged();
return this;
}
/**
 * Marks field 1 present before returning the nested builder, so edits made through it are kept
 * even if nothing else sets the field.
 */
public TlsParameters.Builder getTlsParamsBuilder() {
bitField0 |= 0x00000001;
onChanged();
return getTlsParamsFieldBuilder().getBuilder();
}
@Override
public TlsParametersOrBuilder getTlsParamsOrBuilder() {
// Returns the field builder's live view when one exists, so edits made in progress are visible
// without building.
if (tlsParamsBuilder_ != null) {
return tlsParamsBuilder_.getMessageOrBuilder();
} else {
return tlsParams == null ?
TlsParameters.getDefaultInstance() : tlsParams;
}
}
/**
 * Created on first use and seeded with the current value or the default instance. It gets this
 * builder as parent so nested edits report back, and tlsParams is then nulled so only one copy
 * exists.
 */
public final SingleFieldBuilderV3<
TlsParameters, TlsParameters.Builder, TlsParametersOrBuilder>
getTlsParamsFieldBuilder() {
if (tlsParamsBuilder_ == null) {
tlsParamsBuilder_ = new SingleFieldBuilderV3<
TlsParameters, TlsParameters.Builder, TlsParametersOrBuilder>(
getTlsParams(),
getParentForChildren(),
isClean());
tlsParams = null;
}
return tlsParamsBuilder_;
}

/**
 * Starts as the shared empty list; ensureTlsCertificatesIsMutable copies it before the first
 * change.
 */
public List<TlsCertificate> tlsCertificates =
java.util.Collections.emptyList();
/**
 * Copies the list into a new ArrayList once per ownership period. Bit 0x2 stays set until
 * buildPartial, clear or a list handover in mergeFrom drops it.
 */
public final void ensureTlsCertificatesIsMutable() {
if (!((bitField0 & 0x00000002) != 0)) {
tlsCertificates = new ArrayList<TlsCertificate>(tlsCertificates);
bitField0 |= 0x00000002;
}
}

/**
 * Created lazily by getTlsCertificatesFieldBuilder. While it is non-null it owns the elements and
 * tlsCertificates is null.
 */
public RepeatedFieldBuilderV3<
TlsCertificate, TlsCertificate.Builder, TlsCertificateOrBuilder> tlsCertificatesBuilder_;
/**
 * The plain list is returned wrapped, so callers cannot change the builder through it.
 */
@Override
public List<TlsCertificate> getTlsCertificatesList() {
if (tlsCertificatesBuilder_ == null) {
return java.util.Collections.unmodifiableList(tlsCertificates);
} else {
return tlsCertificatesBuilder_.getMessageList();
}
}
@Override
public int getTlsCertificatesCount() {
if (tlsCertificatesBuilder_ == null) {
return tlsCertificates.size();
} else {
return tlsCertificatesBuilder_.getCount();
}
}
@Override
public TlsCertificate getTlsCertificates(int index) {
if (tlsCertificatesBuilder_ == null) {
return tlsCertificates.get(index);
} else {
return tlsCertificatesBuilder_.getMessage(index);
}
}
/**
 * The index must already exist, because set replaces rather than inserts; anything else throws
 * IndexOutOfBoundsException.
 */
public Builder setTlsCertificates(
int index, TlsCertificate value) {
if (tlsCertificatesBuilder_ == null) {
if (value == null) {
throw new NullPointerException();
}
ensureTlsCertificatesIsMutable();
tlsCertificates.set(index, value);
onChanged();
} else {
tlsCertificatesBuilder_.setMessage(index, value);
}
return this;
}
public Builder setTlsCertificates(
int index, TlsCertificate.Builder builderForValue) {
if (tlsCertificatesBuilder_ == null) {
ensureTlsCertificatesIsMutable();
tlsCertificates.set(index, builderForValue.build());
onChanged();
} else {
tlsCertificatesBuilder_.setMessage(index, builderForValue.build());
}
return this;
}
/**
 * Null is rejected on the plain-list path before the list is copied.
 */
public Builder addTlsCertificates(TlsCertificate value) {
if (tlsCertificatesBuilder_ == null) {
if (value == null) {
throw new NullPointerException();
}
ensureTlsCertificatesIsMutable();
tlsCertificates.add(value);
onChanged();
} else {
tlsCertificatesBuilder_.addMessage(value);
}
return this;
}
/**
 * Inserts at index and shifts later entries; an index equal to the count appends.
 */
public Builder addTlsCertificates(
int index, TlsCertificate value) {
if (tlsCertificatesBuilder_ == null) {
if (value == null) {
throw new NullPointerException();
}
ensureTlsCertificatesIsMutable();
tlsCertificates.add(index, value);
onChanged();
} else {
tlsCertificatesBuilder_.addMessage(index, value);
}
return this;
}
public Builder addTlsCertificates(
TlsCertificate.Builder builderForValue) {
if (tlsCertificatesBuilder_ == null) {
ensureTlsCertificatesIsMutable();
tlsCertificates.add(builderForValue.build());
onChanged();
} else {
tlsCertificatesBuilder_.addMessage(builderForValue.build());
}
return this;
}
public Builder addTlsCertificates(
int index, TlsCertificate.Builder builderForValue) {
if (tlsCertificatesBuilder_ == null) {
ensureTlsCertificatesIsMutable();
tlsCertificates.add(index, builderForValue.build());
onChanged();
} else {
tlsCertificatesBuilder_.addMessage(index, builderForValue.build());
}
return this;
}
/**
 * AbstractMessageLite.Builder.addAll checks the values for null elements as it adds them.
 */
public Builder addAllTlsCertificates(
Iterable<? extends TlsCertificate> values) {
if (tlsCertificatesBuilder_ == null) {
ensureTlsCertificatesIsMutable();
AbstractMessageLite.Builder.addAll(
values, tlsCertificates);
onChanged();
} else {
tlsCertificatesBuilder_.addAllMessages(values);
}
return this;
}
/**
 * Pointing back at the shared empty list and dropping bit 0x2 avoids clearing a list that a built
 * message may share.
 */
public Builder clearTlsCertificates() {
if (tlsCertificatesBuilder_ == null) {
tlsCertificates = java.util.Collections.emptyList();
bitField0 = (bitField0 & ~0x00000002);
onChanged();
} else {
tlsCertificatesBuilder_.clear();
}
return this;
}
/**
 * Copies first when the list is shared, so a message already built keeps all its elements.
 */
public Builder removeTlsCertificates(int index) {
if (tlsCertificatesBuilder_ == null) {
ensureTlsCertificatesIsMutable();
tlsCertificates.remove(index);
onChanged();
} else {
tlsCertificatesBuilder_.remove(index);
}
return this;
}
/**
 * Forces the field builder into existence, after which all field 2 access goes through it.
 */
public TlsCertificate.Builder getTlsCertificatesBuilder(
int index) {
return getTlsCertificatesFieldBuilder().getBuilder(index);
}
@Override
public TlsCertificateOrBuilder getTlsCertificatesOrBuilder(
int index) {
if (tlsCertificatesBuilder_ == null) {
return tlsCertificates.get(index); } else {
return tlsCertificatesBuilder_.getMessageOrBuilder(index);
}
}
@Override
public List<? extends TlsCertificateOrBuilder>
getTlsCertificatesOrBuilderList() {
if (tlsCertificatesBuilder_ != null) {
return tlsCertificatesBuilder_.getMessageOrBuilderList();
} else {
return java.util.Collections.unmodifiableList(tlsCertificates);
}
}
/**
 * Appends a default TlsCertificate and returns its builder, so the new element can be filled in
 * place.
 */
public TlsCertificate.Builder addTlsCertificatesBuilder() {
return getTlsCertificatesFieldBuilder().addBuilder(
TlsCertificate.getDefaultInstance());
}
public TlsCertificate.Builder addTlsCertificatesBuilder(
int index) {
return getTlsCertificatesFieldBuilder().addBuilder(
index, TlsCertificate.getDefaultInstance());
}
public List<TlsCertificate.Builder>
getTlsCertificatesBuilderList() {
return getTlsCertificatesFieldBuilder().getBuilderList();
}
/**
 * Passes along whether the list is already this builder's own copy, then nulls tlsCertificates so
 * the field builder is the only holder.
 */
public final RepeatedFieldBuilderV3<
TlsCertificate, TlsCertificate.Builder, TlsCertificateOrBuilder>
getTlsCertificatesFieldBuilder() {
if (tlsCertificatesBuilder_ == null) {
tlsCertificatesBuilder_ = new RepeatedFieldBuilderV3<
TlsCertificate, TlsCertificate.Builder, TlsCertificateOrBuilder>(
tlsCertificates,
((bitField0 & 0x00000002) != 0),
getParentForChildren(),
isClean());
tlsCertificates = null;
}
return tlsCertificatesBuilder_;
}

public List<SdsSecretConfig> tlsCertificateSdsSecretConfigs =
java.util.Collections.emptyList();
/**
 * Same copy-once rule as the certificate list, tracked by bit 0x4.
 */
public final void ensureTlsCertificateSdsSecretConfigsIsMutable() {
if (!((bitField0 & 0x00000004) != 0)) {
tlsCertificateSdsSecretConfigs = new ArrayList<SdsSecretConfig>(tlsCertificateSdsSecretConfigs);
bitField0 |= 0x00000004;
}
}

public RepeatedFieldBuilderV3<
SdsSecretConfig, SdsSecretConfig.Builder, SdsSecretConfigOrBuilder> tlsCertificateSdsSecretConfigsBuilder_;
@Override
public List<SdsSecretConfig> getTlsCertificateSdsSecretConfigsList() {
if (tlsCertificateSdsSecretConfigsBuilder_ == null) {
return java.util.Collections.unmodifiableList(tlsCertificateSdsSecretConfigs);
} else {
return tlsCertificateSdsSecretConfigsBuilder_.getMessageList();
}
}
@Override
public int getTlsCertificateSdsSecretConfigsCount() {
if (tlsCertificateSdsSecretConfigsBuilder_ == null) {
return tlsCertificateSdsSecretConfigs.size();
} else {
return tlsCertificateSdsSecretConfigsBuilder_.getCount();
}
}
@Override
public SdsSecretConfig getTlsCertificateSdsSecretConfigs(int index) {
if (tlsCertificateSdsSecretConfigsBuilder_ == null) {
return tlsCertificateSdsSecretConfigs.get(index);
} else {
return tlsCertificateSdsSecretConfigsBuilder_.getMessage(index);
}
}
/**
 * Replaces an existing entry, with bounds as for List.set.
 */
public Builder setTlsCertificateSdsSecretConfigs(
int index, SdsSecretConfig value) {
if (tlsCertificateSdsSecretConfigsBuilder_ == null) {
if (value == null) {
throw new NullPointerException();
}
ensureTlsCertificateSdsSecretConfigsIsMutable();
tlsCertificateSdsSecretConfigs.set(index, value);
onChanged();
} else {
tlsCertificateSdsSecretConfigsBuilder_.setMessage(index, value);
}
return this;
}
public Builder setTlsCertificateSdsSecretConfigs(
int index, SdsSecretConfig.Builder builderForValue) {
if (tlsCertificateSdsSecretConfigsBuilder_ == null) {
ensureTlsCertificateSdsSecretConfigsIsMutable();
tlsCertificateSdsSecretConfigs.set(index, builderForValue.build());
onChanged();
} else {
tlsCertificateSdsSecretConfigsBuilder_.setMessage(index, builderForValue.build());
}
return this;
}
public Builder addTlsCertificateSdsSecretConfigs(SdsSecretConfig value) {
if (tlsCertificateSdsSecretConfigsBuilder_ == null) {
if (value == null) {
throw new NullPointerException();
}
ensureTlsCertificateSdsSecretConfigsIsMutable();
tlsCertificateSdsSecretConfigs.add(value);
onChanged();
} else {
tlsCertificateSdsSecretConfigsBuilder_.addMessage(value);
}
return this;
}
public Builder addTlsCertificateSdsSecretConfigs(
int index, SdsSecretConfig value) {
if (tlsCertificateSdsSecretConfigsBuilder_ == null) {
if (value == null) {
throw new NullPointerException();
}
ensureTlsCertificateSdsSecretConfigsIsMutable();
tlsCertificateSdsSecretConfigs.add(index, value);
onChanged();
} else {
tlsCertificateSdsSecretConfigsBuilder_.addMessage(index, value);
}
return this;
}
public Builder addTlsCertificateSdsSecretConfigs(
SdsSecretConfig.Builder builderForValue) {
if (tlsCertificateSdsSecretConfigsBuilder_ == null) {
ensureTlsCertificateSdsSecretConfigsIsMutable();
tlsCertificateSdsSecretConfigs.add(builderForValue.build());
onChanged();
} else {
tlsCertificateSdsSecretConfigsBuilder_.addMessage(builderForValue.build());
}
return this;
}
public Builder addTlsCertificateSdsSecretConfigs(
int index, SdsSecretConfig.Builder builderForValue) {
if (tlsCertificateSdsSecretConfigsBuilder_ == null) {
ensureTlsCertificateSdsSecretConfigsIsMutable();
tlsCertificateSdsSecretConfigs.add(index, builderForValue.build());
onChanged();
} else {
tlsCertificateSdsSecretConfigsBuilder_.addMessage(index, builderForValue.build());
}
return this;
}
/**
 * Copies the list first if it is shared, then appends the values in iteration order.
 */
public Builder addAllTlsCertificateSdsSecretConfigs(
Iterable<? extends SdsSecretConfig> values) {
if (tlsCertificateSdsSecretConfigsBuilder_ == null) {
ensureTlsCertificateSdsSecretConfigsIsMutable();
AbstractMessageLite.Builder.addAll(
values, tlsCertificateSdsSecretConfigs);
onChanged();
} else {
tlsCertificateSdsSecretConfigsBuilder_.addAllMessages(values);
}
return this;
}
/**
 * Resets to the shared empty list when no field builder exists; otherwise the field builder is
 * emptied in place.
 */
public Builder clearTlsCertificateSdsSecretConfigs() {
if (tlsCertificateSdsSecretConfigsBuilder_ == null) {
tlsCertificateSdsSecretConfigs = java.util.Collections.emptyList();
bitField0 = (bitField0 & ~0x00000004);
onChanged();
} else {
tlsCertificateSdsSecretConfigsBuilder_.clear();
}
return this;
}
public Builder removeTlsCertificateSdsSecretConfigs(int index) {
if (tlsCertificateSdsSecretConfigsBuilder_ == null) {
ensureTlsCertificateSdsSecretConfigsIsMutable();
tlsCertificateSdsSecretConfigs.remove(index);
onChanged();
} else {
tlsCertificateSdsSecretConfigsBuilder_.remove(index);
}
return this;
}
public SdsSecretConfig.Builder getTlsCertificateSdsSecretConfigsBuilder(
int index) {
return getTlsCertificateSdsSecretConfigsFieldBuilder().getBuilder(index);
}
@Override
public SdsSecretConfigOrBuilder getTlsCertificateSdsSecretConfigsOrBuilder(
int index) {
if (tlsCertificateSdsSecretConfigsBuilder_ == null) {
return tlsCertificateSdsSecretConfigs.get(index); } else {
return tlsCertificateSdsSecretConfigsBuilder_.getMessageOrBuilder(index);
}
}
@Override
public List<? extends SdsSecretConfigOrBuilder>
getTlsCertificateSdsSecretConfigsOrBuilderList() {
if (tlsCertificateSdsSecretConfigsBuilder_ != null) {
return tlsCertificateSdsSecretConfigsBuilder_.getMessageOrBuilderList();
} else {
return java.util.Collections.unmodifiableList(tlsCertificateSdsSecretConfigs);
}
}
/**
 * Adds a default SdsSecretConfig through the field builder and returns its builder for in-place
 * filling.
 */
public SdsSecretConfig.Builder addTlsCertificateSdsSecretConfigsBuilder() {
return getTlsCertificateSdsSecretConfigsFieldBuilder().addBuilder(
SdsSecretConfig.getDefaultInstance());
}
public SdsSecretConfig.Builder addTlsCertificateSdsSecretConfigsBuilder(
int index) {
return getTlsCertificateSdsSecretConfigsFieldBuilder().addBuilder(
index, SdsSecretConfig.getDefaultInstance());
}
public List<SdsSecretConfig.Builder>
getTlsCertificateSdsSecretConfigsBuilderList() {
return getTlsCertificateSdsSecretConfigsFieldBuilder().getBuilderList();
}
/**
 * Hands the list and its ownership bit to the new field builder, then nulls the plain list so only
 * the field builder holds the elements.
 */
public final RepeatedFieldBuilderV3<
SdsSecretConfig, SdsSecretConfig.Builder, SdsSecretConfigOrBuilder>
getTlsCertificateSdsSecretConfigsFieldBuilder() {
if (tlsCertificateSdsSecretConfigsBuilder_ == null) {
tlsCertificateSdsSecretConfigsBuilder_ = new RepeatedFieldBuilderV3<
SdsSecretConfig, SdsSecretConfig.Builder, SdsSecretConfigOrBuilder>(
tlsCertificateSdsSecretConfigs,
((bitField0 & 0x00000004) != 0),
getParentForChildren(),
isClean());
tlsCertificateSdsSecretConfigs = null;
}
return tlsCertificateSdsSecretConfigsBuilder_;
}

/**
 * Bit 0x40 records that this list was touched, so buildPartial copies it to the message; whether
 * the list itself may be changed is read from the list.
 */
public LazyStringArrayList alpnProtocols = LazyStringArrayList.emptyList();
/**
 * Unlike the message lists, mutability is read from the list itself, so a list frozen by
 * makeImmutable is copied on the next change.
 */
public final void ensureAlpnProtocolsIsMutable() {
if (!alpnProtocols.isModifiable()) {
alpnProtocols = new LazyStringArrayList(alpnProtocols);
}
bitField0 |= 0x00000040;
}
/**
 * @return A list containing the alpnProtocols.
 */
@Override
public ProtocolStringList
getAlpnProtocolsList() {
// Freezing before returning lets callers keep the list while the builder's later edits go to a new
// copy.
alpnProtocols.makeImmutable();
return alpnProtocols;
}
/**
 * @return The count of alpnProtocols.
 */
@Override
public int getAlpnProtocolsCount() {
return alpnProtocols.size();
}
/**
 * @param index The index of the element to return.
 * @return The alpnProtocols at the given index.
 */
@Override
public String getAlpnProtocols(
int index) {
return alpnProtocols.get(index);
}
/**
 * @param index The index of the value to return.
 * @return The bytes of the alpnProtocols at the given index.
 */
@Override
public ByteString
getAlpnProtocolsBytes(int index) {
return alpnProtocols.getByteString(index);
}
/**
 * @param index The index to set the value at.
 * @param value The alpnProtocols to set.
 * @return This builder for chaining.
 */
public Builder setAlpnProtocols(
int index, String value) {
// Null is rejected before any copy is made, so a failed call leaves the list untouched.
if (value == null) { throw new NullPointerException(); }
ensureAlpnProtocolsIsMutable();
alpnProtocols.set(index, value);
bitField0 |= 0x00000040;
onChanged();
return this;
}
/**
 * @param value The alpnProtocols to add.
 * @return This builder for chaining.
 */
public Builder addAlpnProtocols(
String value) {
if (value == null) { throw new NullPointerException(); }
ensureAlpnProtocolsIsMutable();
alpnProtocols.add(value);
bitField0 |= 0x00000040;
onChanged();
return this;
}
/**
 * @param values The alpnProtocols to add.
 * @return This builder for chaining.
 */
public Builder addAllAlpnProtocols(
Iterable<String> values) {
// Copies the list first if it is frozen, then appends each value in order.
ensureAlpnProtocolsIsMutable();
AbstractMessageLite.Builder.addAll(
values, alpnProtocols);
bitField0 |= 0x00000040;
onChanged();
return this;
}
/**
 * @return This builder for chaining.
 */
public Builder clearAlpnProtocols() {
// Points back at the shared empty list, so the next add copies it through
// ensureAlpnProtocolsIsMutable.
alpnProtocols =
LazyStringArrayList.emptyList();
bitField0 = (bitField0 & ~0x00000040);
onChanged();
return this;
}
/**
 * @param value The bytes of the alpnProtocols to add.
 * @return This builder for chaining.
 */
public Builder addAlpnProtocolsBytes(
ByteString value) {
if (value == null) { throw new NullPointerException(); }
// Rejects bytes that are not valid UTF-8 before storing, matching the check made when field 4 is
// parsed.
AbstractMessageLite.checkByteStringIsUtf8(value);
ensureAlpnProtocolsIsMutable();
alpnProtocols.add(value);
bitField0 |= 0x00000040;
onChanged();
return this;
}

/**
 * Holds the case 3 value only after getValidationContextFieldBuilder has run; before that the
 * value sits in oneofValue.
 */
public SingleFieldBuilderV3<
CertificateValidationContext, CertificateValidationContext.Builder, CertificateValidationContextOrBuilder> validationContextBuilder_;
/**
 * @return Whether the validationContext field is set.
 */
@Override
public boolean hasValidationContext() {
return validationContextTypeCase == 3;
}
/**
 * @return The validationContext.
 */
@Override
public CertificateValidationContext getValidationContext() {
// A field builder's message is returned only while case 3 is active, because it can still hold
// earlier content after the one-of moved to another member.
if (validationContextBuilder_ == null) {
if (validationContextTypeCase == 3) {
return (CertificateValidationContext) oneofValue;
}
return CertificateValidationContext.getDefaultInstance();
} else {
if (validationContextTypeCase == 3) {
return validationContextBuilder_.getMessage();
}
return CertificateValidationContext.getDefaultInstance();
}
}
/**
 * Sets case 3 whatever member was active before, which replaces that member.
 */
public Builder setValidationContext(CertificateValidationContext value) {
if (validationContextBuilder_ == null) {
if (value == null) {
throw new NullPointerException();
}
oneofValue = value;
onChanged();
} else {
validationContextBuilder_.setMessage(value);
}
validationContextTypeCase = 3;
return this;
}
public Builder setValidationContext(
CertificateValidationContext.Builder builderForValue) {
if (validationContextBuilder_ == null) {
oneofValue = builderForValue.build();
onChanged();
} else {
validationContextBuilder_.setMessage(builderForValue.build());
}
validationContextTypeCase = 3;
return this;
}
/**
 * Without a field builder, merges into the current case 3 value through a temporary builder, or
 * stores value as is when another case is active or the current value is the default. With a field
 * builder, merges while case 3 is active and otherwise overwrites leftover content with
 * setMessage.
 */
public Builder mergeValidationContext(CertificateValidationContext value) {
if (validationContextBuilder_ == null) {
if (validationContextTypeCase == 3 &&
oneofValue != CertificateValidationContext.getDefaultInstance()) {
oneofValue = CertificateValidationContext.newBuilder((CertificateValidationContext) oneofValue)
.mergeFrom(value).buildPartial();
} else {
oneofValue = value;
}
onChanged();
} else {
if (validationContextTypeCase == 3) {
validationContextBuilder_.mergeFrom(value);
} else {
validationContextBuilder_.setMessage(value);
}
}
validationContextTypeCase = 3;
return this;
}
/**
 * Clears only when case 3 is active, so clearing this member never drops another one; an existing
 * field builder is emptied either way.
 */
public Builder clearValidationContext() {
if (validationContextBuilder_ == null) {
if (validationContextTypeCase == 3) {
validationContextTypeCase = 0;
oneofValue = null;
onChanged();
}
} else {
if (validationContextTypeCase == 3) {
validationContextTypeCase = 0;
oneofValue = null;
}
validationContextBuilder_.clear();
}
return this;
}
/**
 * As a side effect, switches the one-of to case 3 and discards any other active member.
 */
public CertificateValidationContext.Builder getValidationContextBuilder() {
return getValidationContextFieldBuilder().getBuilder();
}
@Override
public CertificateValidationContextOrBuilder getValidationContextOrBuilder() {
// Gives the field builder's live view only when it exists and case 3 is active; otherwise it
// behaves like the plain getter.
if ((validationContextTypeCase == 3) && (validationContextBuilder_ != null)) {
return validationContextBuilder_.getMessageOrBuilder();
} else {
if (validationContextTypeCase == 3) {
return (CertificateValidationContext) oneofValue;
}
return CertificateValidationContext.getDefaultInstance();
}
}
/**
 * On the first call it seeds from the current case 3 value, or from the default instance when
 * another case is active, then nulls oneofValue. Every call sets case 3 and calls onChanged.
 */
public final SingleFieldBuilderV3<
CertificateValidationContext, CertificateValidationContext.Builder, CertificateValidationContextOrBuilder>
getValidationContextFieldBuilder() {
if (validationContextBuilder_ == null) {
if (!(validationContextTypeCase == 3)) {
oneofValue = CertificateValidationContext.getDefaultInstance();
}
validationContextBuilder_ = new SingleFieldBuilderV3<
CertificateValidationContext, CertificateValidationContext.Builder, CertificateValidationContextOrBuilder>(
(CertificateValidationContext) oneofValue,
getParentForChildren(),
isClean());
oneofValue = null;
}
validationContextTypeCase = 3;
onChanged();
return validationContextBuilder_;
}

/**
 * Holds the case 7 value once created; until then the value lives in oneofValue.
 */
public SingleFieldBuilderV3<
SdsSecretConfig, SdsSecretConfig.Builder, SdsSecretConfigOrBuilder> validationContextSdsSecretConfigBuilder_;
@Override
public boolean hasValidationContextSdsSecretConfig() {
return validationContextTypeCase == 7;
}
@Override
public SdsSecretConfig getValidationContextSdsSecretConfig() {
// Returns the default instance whenever case 7 is not active, even if a field builder still holds
// earlier content.
if (validationContextSdsSecretConfigBuilder_ == null) {
if (validationContextTypeCase == 7) {
return (SdsSecretConfig) oneofValue;
}
return SdsSecretConfig.getDefaultInstance();
} else {
if (validationContextTypeCase == 7) {
return validationContextSdsSecretConfigBuilder_.getMessage();
}
return SdsSecretConfig.getDefaultInstance();
}
}
/**
 * Claims the one-of for case 7, replacing any member that was active before.
 */
public Builder setValidationContextSdsSecretConfig(SdsSecretConfig value) {
if (validationContextSdsSecretConfigBuilder_ == null) {
if (value == null) {
throw new NullPointerException();
}
oneofValue = value;
onChanged();
} else {
validationContextSdsSecretConfigBuilder_.setMessage(value);
}
validationContextTypeCase = 7;
return this;
}
public Builder setValidationContextSdsSecretConfig(
SdsSecretConfig.Builder builderForValue) {
if (validationContextSdsSecretConfigBuilder_ == null) {
oneofValue = builderForValue.build();
onChanged();
} else {
validationContextSdsSecretConfigBuilder_.setMessage(builderForValue.build());
}
validationContextTypeCase = 7;
return this;
}
/**
 * Merges into an active, non-default case 7 value; otherwise value becomes the member. For
 * example, if case 3 was active, the result is case 7 holding just value.
 */
public Builder mergeValidationContextSdsSecretConfig(SdsSecretConfig value) {
if (validationContextSdsSecretConfigBuilder_ == null) {
if (validationContextTypeCase == 7 &&
oneofValue != SdsSecretConfig.getDefaultInstance()) {
oneofValue = SdsSecretConfig.newBuilder((SdsSecretConfig) oneofValue)
.mergeFrom(value).buildPartial();
} else {
oneofValue = value;
}
onChanged();
} else {
if (validationContextTypeCase == 7) {
validationContextSdsSecretConfigBuilder_.mergeFrom(value);
} else {
validationContextSdsSecretConfigBuilder_.setMessage(value);
}
}
validationContextTypeCase = 7;
return this;
}
/**
 * Leaves the one-of alone unless case 7 is active; an existing field builder is emptied
 * regardless.
 */
public Builder clearValidationContextSdsSecretConfig() {
if (validationContextSdsSecretConfigBuilder_ == null) {
if (validationContextTypeCase == 7) {
validationContextTypeCase = 0;
oneofValue = null;
onChanged();
}
} else {
if (validationContextTypeCase == 7) {
validationContextTypeCase = 0;
oneofValue = null;
}
validationContextSdsSecretConfigBuilder_.clear();
}
return this;
}
/**
 * Switches the one-of to case 7 before returning the nested builder.
 */
public SdsSecretConfig.Builder getValidationContextSdsSecretConfigBuilder() {
return getValidationContextSdsSecretConfigFieldBuilder().getBuilder();
}
@Override
public SdsSecretConfigOrBuilder getValidationContextSdsSecretConfigOrBuilder() {
if ((validationContextTypeCase == 7) && (validationContextSdsSecretConfigBuilder_ != null)) {
return validationContextSdsSecretConfigBuilder_.getMessageOrBuilder();
} else {
if (validationContextTypeCase == 7) {
return (SdsSecretConfig) oneofValue;
}
return SdsSecretConfig.getDefaultInstance();
}
}
/**
 * Seeds from the current case 7 value or from a default SdsSecretConfig, nulls oneofValue, and
 * always sets case 7.
 */
public final SingleFieldBuilderV3<
SdsSecretConfig, SdsSecretConfig.Builder, SdsSecretConfigOrBuilder>
getValidationContextSdsSecretConfigFieldBuilder() {
if (validationContextSdsSecretConfigBuilder_ == null) {
if (!(validationContextTypeCase == 7)) {
oneofValue = SdsSecretConfig.getDefaultInstance();
}
validationContextSdsSecretConfigBuilder_ = new SingleFieldBuilderV3<
SdsSecretConfig, SdsSecretConfig.Builder, SdsSecretConfigOrBuilder>(
(SdsSecretConfig) oneofValue,
getParentForChildren(),
isClean());
oneofValue = null;
}
validationContextTypeCase = 7;
onChanged();
return validationContextSdsSecretConfigBuilder_;
}

/**
 * Holds the case 8 value once created; until then the value lives in oneofValue.
 */
public SingleFieldBuilderV3<
CombinedCertificateValidationContext, CombinedCertificateValidationContext.Builder, CombinedCertificateValidationContextOrBuilder> combinedValidationContextBuilder_;
@Override
public boolean hasCombinedValidationContext() {
return validationContextTypeCase == 8;
}
@Override
public CombinedCertificateValidationContext getCombinedValidationContext() {
// Returns the default instance whenever case 8 is not active, even if a field builder still holds
// earlier content.
if (combinedValidationContextBuilder_ == null) {
if (validationContextTypeCase == 8) {
return (CombinedCertificateValidationContext) oneofValue;
}
return CombinedCertificateValidationContext.getDefaultInstance();
} else {
if (validationContextTypeCase == 8) {
return combinedValidationContextBuilder_.getMessage();
}
return CombinedCertificateValidationContext.getDefaultInstance();
}
}
/**
 * Claims the one-of for case 8, replacing any member that was active before.
 */
public Builder setCombinedValidationContext(CombinedCertificateValidationContext value) {
if (combinedValidationContextBuilder_ == null) {
if (value == null) {
throw new NullPointerException();
}
oneofValue = value;
onChanged();
} else {
combinedValidationContextBuilder_.setMessage(value);
}
validationContextTypeCase = 8;
return this;
}
public Builder setCombinedValidationContext(
CombinedCertificateValidationContext.Builder builderForValue) {
if (combinedValidationContextBuilder_ == null) {
oneofValue = builderForValue.build();
onChanged();
} else {
combinedValidationContextBuilder_.setMessage(builderForValue.build());
}
validationContextTypeCase = 8;
return this;
}
/**
 * Merges into an active, non-default case 8 value, or stores value when another case was active or
 * the current value is the default.
 */
public Builder mergeCombinedValidationContext(CombinedCertificateValidationContext value) {
if (combinedValidationContextBuilder_ == null) {
if (validationContextTypeCase == 8 &&
oneofValue != CombinedCertificateValidationContext.getDefaultInstance()) {
oneofValue = CombinedCertificateValidationContext.newBuilder((CombinedCertificateValidationContext) oneofValue)
.mergeFrom(value).buildPartial();
} else {
oneofValue = value;
}
onChanged();
} else {
if (validationContextTypeCase == 8) {
combinedValidationContextBuilder_.mergeFrom(value);
} else {
combinedValidationContextBuilder_.setMessage(value);
}
}
validationContextTypeCase = 8;
return this;
}
/**
 * Leaves the one-of alone unless case 8 is active; an existing field builder is emptied
 * regardless.
 */
public Builder clearCombinedValidationContext() {
if (combinedValidationContextBuilder_ == null) {
if (validationContextTypeCase == 8) {
validationContextTypeCase = 0;
oneofValue = null;
onChanged();
}
} else {
if (validationContextTypeCase == 8) {
validationContextTypeCase = 0;
oneofValue = null;
}
combinedValidationContextBuilder_.clear();
}
return this;
}
/**
 * Switches the one-of to case 8 before returning the nested builder.
 */
public CombinedCertificateValidationContext.Builder getCombinedValidationContextBuilder() {
return getCombinedValidationContextFieldBuilder().getBuilder();
}
@Override
public CombinedCertificateValidationContextOrBuilder getCombinedValidationContextOrBuilder() {
if ((validationContextTypeCase == 8) && (combinedValidationContextBuilder_ != null)) {
return combinedValidationContextBuilder_.getMessageOrBuilder();
} else {
if (validationContextTypeCase == 8) {
return (CombinedCertificateValidationContext) oneofValue;
}
return CombinedCertificateValidationContext.getDefaultInstance();
}
}
/**
 * Seeds from the current case 8 value or from a default instance, nulls oneofValue, and always
 * sets case 8.
 */
public final SingleFieldBuilderV3<
CombinedCertificateValidationContext, CombinedCertificateValidationContext.Builder, CombinedCertificateValidationContextOrBuilder>
getCombinedValidationContextFieldBuilder() {
if (combinedValidationContextBuilder_ == null) {
if (!(validationContextTypeCase == 8)) {
oneofValue = CombinedCertificateValidationContext.getDefaultInstance();
}
combinedValidationContextBuilder_ = new SingleFieldBuilderV3<
CombinedCertificateValidationContext, CombinedCertificateValidationContext.Builder, CombinedCertificateValidationContextOrBuilder>(
(CombinedCertificateValidationContext) oneofValue,
getParentForChildren(),
isClean());
oneofValue = null;
}
validationContextTypeCase = 8;
onChanged();
return combinedValidationContextBuilder_;
}
@Override
public final Builder setUnknownFields(
final UnknownFieldSet unknownFields) {
return super.setUnknownFields(unknownFields);
}

@Override
public final Builder mergeUnknownFields(
final UnknownFieldSet unknownFields) {
return super.mergeUnknownFields(unknownFields);
}

}

/**
 * Shared empty message created once at class load. mergeFrom recognises it by identity as having
 * nothing to merge, and toBuilder skips merging it.
 */
public static final CommonTlsContext DEFAULT_INSTANCE;
static {
DEFAULT_INSTANCE = new CommonTlsContext();
}

public static CommonTlsContext getDefaultInstance() {
return DEFAULT_INSTANCE;
}

/**
 * The single parser instance used by every parseFrom overload and returned by parser().
 */
public static final CommonTlsContextParser PARSER = new CommonTlsContextParser();

public static Parser<CommonTlsContext> parser() {
return PARSER;
}

@Override
public Parser<CommonTlsContext> getParserForType() {
return PARSER;
}

@Override
public CommonTlsContext getDefaultInstanceForType() {
return DEFAULT_INSTANCE;
}

/**
 * Pairs an optional default validation context (field 1) with an optional secret config (field 2),
 * each tracked by its own presence bit. It serves as the value type of one-of case 8.
 */
public static final class CombinedCertificateValidationContext extends
GeneratedMessageV3 implements
CombinedCertificateValidationContextOrBuilder {
public static final int DEFAULT_VALIDATION_CONTEXT_FIELD_NUMBER = 1;
public static final int VALIDATION_CONTEXT_SDS_SECRET_CONFIG_FIELD_NUMBER = 2;
/**
 * Shared empty instance: getters return it for an unset case 8, and mergeFrom treats it by
 * identity as nothing to merge.
 */
public static final CombinedCertificateValidationContext DEFAULT_INSTANCE = new CombinedCertificateValidationContext();
public static final CombinedCertificateValidationContextParser PARSER = new CombinedCertificateValidationContextParser();
/**
 * Bit 0x1 marks field 1 as present and bit 0x2 marks field 2.
 */
public int bitField0;
public CertificateValidationContext defaultValidationContext;
public SdsSecretConfig validationContextSdsSecretConfig;
public byte memoizedIsInitialized = -1;

public CombinedCertificateValidationContext(GeneratedMessageV3.Builder<?> builder) {
super(builder);
}
/**
 * Both message fields start null, and the getters map null to default instances.
 */
public CombinedCertificateValidationContext() {
}

@Override
@SuppressWarnings({"unused"})
public Object newInstance(
GeneratedMessageV3.UnusedPrivateParameter unused) {
return new CombinedCertificateValidationContext();
}

public static final Descriptors.Descriptor
getDescriptor() {
return TlsProto.combinedCertificateValidationContextDescriptor;
}

@Override
public GeneratedMessageV3.FieldAccessorTable
internalGetFieldAccessorTable() {
return TlsProto.combinedCertificateValidationContextFieldAccessorTable
.ensureFieldAccessorsInitialized(
CombinedCertificateValidationContext.class, Builder.class);
}

@Override
public boolean hasDefaultValidationContext() {
return ((bitField0 & 0x00000001) != 0);
}
@Override
public CertificateValidationContext getDefaultValidationContext() {
return defaultValidationContext == null ? CertificateValidationContext.getDefaultInstance() : defaultValidationContext;
}
@Override
public CertificateValidationContextOrBuilder getDefaultValidationContextOrBuilder() {
return defaultValidationContext == null ? CertificateValidationContext.getDefaultInstance() : defaultValidationContext;
}

@Override
public boolean hasValidationContextSdsSecretConfig() {
return ((bitField0 & 0x00000002) != 0);
}
@Override
public SdsSecretConfig getValidationContextSdsSecretConfig() {
return validationContextSdsSecretConfig == null ? SdsSecretConfig.getDefaultInstance() : validationContextSdsSecretConfig;
}
@Override
public SdsSecretConfigOrBuilder getValidationContextSdsSecretConfigOrBuilder() {
return validationContextSdsSecretConfig == null ? SdsSecretConfig.getDefaultInstance() : validationContextSdsSecretConfig;
}

/**
 * With no required fields, the first call stores 1 and every later call returns true from the
 * memo.
 */
@Override
public final boolean isInitialized() {
byte isInitialized = memoizedIsInitialized;
if (isInitialized == 1) return true;
if (isInitialized == 0) return false;

memoizedIsInitialized = 1;
return true;
}

@Override
public void writeTo(CodedOutputStream output)
throws IOException {
// Only fields whose presence bits are set are written, field 1 before field 2, followed by the
// unknown fields.
if (((bitField0 & 0x00000001) != 0)) {
output.writeMessage(1, getDefaultValidationContext());
}
if (((bitField0 & 0x00000002) != 0)) {
output.writeMessage(2, getValidationContextSdsSecretConfig());
}
getUnknownFields().writeTo(output);
}

@Override
public int getSerializedSize() {
// Cached in memoizedSize after the first call, which is valid because a built message does not
// change.
int size = memoizedSize;
if (size != -1) return size;

size = 0;
if (((bitField0 & 0x00000001) != 0)) {
size += CodedOutputStream.computeMessageSize(1, getDefaultValidationContext());
}
if (((bitField0 & 0x00000002) != 0)) {
size += CodedOutputStream.computeMessageSize(2, getValidationContextSdsSecretConfig());
}
size += getUnknownFields().getSerializedSize();
memoizedSize = size;
return size;
}

@Override
public boolean equals(final Object obj) {
if (obj == this) {
 return true;
}
if (!(obj instanceof CombinedCertificateValidationContext)) {
return super.equals(obj);
}
CombinedCertificateValidationContext other = (CombinedCertificateValidationContext) obj;

// Presence must match for each field before its values are compared, and the unknown fields count
// as well.
if (hasDefaultValidationContext() != other.hasDefaultValidationContext()) return false;
if (hasDefaultValidationContext()) {
if (!getDefaultValidationContext()
.equals(other.getDefaultValidationContext())) return false;
}
if (hasValidationContextSdsSecretConfig() != other.hasValidationContextSdsSecretConfig()) return false;
if (hasValidationContextSdsSecretConfig()) {
if (!getValidationContextSdsSecretConfig()
.equals(other.getValidationContextSdsSecretConfig())) return false;
}
if (!getUnknownFields().equals(other.getUnknownFields()))
 return false;
return true;
}

@Override
public int hashCode() {
// Same hashing scheme as the outer message, applied to fields 1 and 2, with 0 again meaning not
// yet computed.
if (memoizedHashCode != 0) {
 return memoizedHashCode;
}
int hash = 41;
hash = (19 * hash) + getDescriptor().hashCode();
if (hasDefaultValidationContext()) {
hash = HashHelper.hashFieldNumber(hash, 37, 1, 53) + getDefaultValidationContext().hashCode();
}
if (hasValidationContextSdsSecretConfig()) {
hash = HashHelper.hashFieldNumber(hash, 37, 2, 53) + getValidationContextSdsSecretConfig().hashCode();
}
hash = (29 * hash) + getUnknownFields().hashCode();
memoizedHashCode = hash;
return hash;
}

/**
 * All overloads hand their input to this type's own PARSER and narrow the result by a cast.
 */
public static CombinedCertificateValidationContext parseFrom(
ByteBuffer data)
throws InvalidProtocolBufferException {
return (CombinedCertificateValidationContext) PARSER.parseFrom(data);
}
public static CombinedCertificateValidationContext parseFrom(
ByteBuffer data,
ExtensionRegistryLite extensionRegistry)
throws InvalidProtocolBufferException {
return (CombinedCertificateValidationContext) PARSER.parseFrom(data, extensionRegistry);
}
public static CombinedCertificateValidationContext parseFrom(
ByteString data)
throws InvalidProtocolBufferException {
return (CombinedCertificateValidationContext) PARSER.parseFrom(data);
}
public static CombinedCertificateValidationContext parseFrom(
ByteString data,
ExtensionRegistryLite extensionRegistry)
throws InvalidProtocolBufferException {
return (CombinedCertificateValidationContext) PARSER.parseFrom(data, extensionRegistry);
}
public static CombinedCertificateValidationContext parseFrom(byte[] data)
throws InvalidProtocolBufferException {
return (CombinedCertificateValidationContext) PARSER.parseFrom(data);
}
public static CombinedCertificateValidationContext parseFrom(
byte[] data,
ExtensionRegistryLite extensionRegistry)
throws InvalidProtocolBufferException {
return (CombinedCertificateValidationContext) PARSER.parseFrom(data, extensionRegistry);
}
public static CombinedCertificateValidationContext parseFrom(InputStream input)
throws IOException {
return (CombinedCertificateValidationContext) GeneratedMessageV3
.parseWithIOException(PARSER, input);
}
public static CombinedCertificateValidationContext parseFrom(
InputStream input,
ExtensionRegistryLite extensionRegistry)
throws IOException {
return (CombinedCertificateValidationContext) GeneratedMessageV3
.parseWithIOException(PARSER, input, extensionRegistry);
}
public static CombinedCertificateValidationContext parseDelimitedFrom(InputStream input)
throws IOException {
return (CombinedCertificateValidationContext) GeneratedMessageV3
.parseDelimitedWithIOException(PARSER, input);
}
public static CombinedCertificateValidationContext parseDelimitedFrom(
InputStream input,
ExtensionRegistryLite extensionRegistry)
throws IOException {
return (CombinedCertificateValidationContext) GeneratedMessageV3
.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
}
public static CombinedCertificateValidationContext parseFrom(
CodedInputStream input)
throws IOException {
return (CombinedCertificateValidationContext) GeneratedMessageV3
.parseWithIOException(PARSER, input);
}
public static CombinedCertificateValidationContext parseFrom(
CodedInputStream input,
ExtensionRegistryLite extensionRegistry)
throws IOException {
return (CombinedCertificateValidationContext) GeneratedMessageV3
.parseWithIOException(PARSER, input, extensionRegistry);
}

@Override
public Builder newBuilderForType() { return newBuilder(); }
public static Builder newBuilder() {
return DEFAULT_INSTANCE.toBuilder();
}
/**
 * The builder starts with the prototype's values, merged into a fresh builder.
 */
public static Builder newBuilder(CombinedCertificateValidationContext prototype) {
return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
}
@Override
public Builder toBuilder() {
return this == DEFAULT_INSTANCE
 ? new Builder() : new Builder().mergeFrom(this);
}

@Override
public Builder newBuilderForType(
GeneratedMessageV3.BuilderParent parent) {
Builder builder = new Builder(parent);
return builder;
}

public static CombinedCertificateValidationContext getDefaultInstance() {
return DEFAULT_INSTANCE;
}

public static Parser<CombinedCertificateValidationContext> parser() {
return PARSER;
}

@Override
public Parser<CombinedCertificateValidationContext> getParserForType() {
return PARSER;
}

@Override
public CombinedCertificateValidationContext getDefaultInstanceForType() {
return DEFAULT_INSTANCE;
}

/**
 * Holds each field either plainly or in a lazily made field builder, with presence bits 0x1 and
 * 0x2. There are no repeated fields here, so there are no ownership bits.
 */
public static final class Builder extends
GeneratedMessageV3.Builder<Builder> implements
CombinedCertificateValidationContextOrBuilder {
public int bitField0;
public CertificateValidationContext defaultValidationContext;
public SingleFieldBuilderV3<
CertificateValidationContext, CertificateValidationContext.Builder, CertificateValidationContextOrBuilder> defaultValidationContextBuilder_;
public SdsSecretConfig validationContextSdsSecretConfig;
public SingleFieldBuilderV3<
SdsSecretConfig, SdsSecretConfig.Builder, SdsSecretConfigOrBuilder> validationContextSdsSecretConfigBuilder_;

public static final Descriptors.Descriptor
getDescriptor() {
return TlsProto.combinedCertificateValidationContextDescriptor;
}

@Override
public GeneratedMessageV3.FieldAccessorTable
internalGetFieldAccessorTable() {
return TlsProto.combinedCertificateValidationContextFieldAccessorTable
.ensureFieldAccessorsInitialized(
CombinedCertificateValidationContext.class, Builder.class);
}

/**
 * Eagerly creates both field builders when alwaysUseFieldBuilders is on.
 */
public Builder() {
if (GeneratedMessageV3.alwaysUseFieldBuilders) {
getDefaultValidationContextFieldBuilder();
getValidationContextSdsSecretConfigFieldBuilder();
}
}

public Builder(GeneratedMessageV3.BuilderParent parent) {
super(parent);
if (GeneratedMessageV3.alwaysUseFieldBuilders) {
getDefaultValidationContextFieldBuilder();
getValidationContextSdsSecretConfigFieldBuilder();
}
}

/**
 * Drops both values and disposes their field builders, so the next use starts from the default
 * instance.
 */
@Override
public Builder clear() {
super.clear();
bitField0 = 0;
defaultValidationContext = null;
if (defaultValidationContextBuilder_ != null) {
defaultValidationContextBuilder_.dispose();
defaultValidationContextBuilder_ = null;
}
validationContextSdsSecretConfig = null;
if (validationContextSdsSecretConfigBuilder_ != null) {
validationContextSdsSecretConfigBuilder_.dispose();
validationContextSdsSecretConfigBuilder_ = null;
}
return this;
}

@Override
public Descriptors.Descriptor
getDescriptorForType() {
return TlsProto.combinedCertificateValidationContextDescriptor;
}

@Override
public CombinedCertificateValidationContext getDefaultInstanceForType() {
return CombinedCertificateValidationContext.getDefaultInstance();
}

@Override
public CombinedCertificateValidationContext build() {
CombinedCertificateValidationContext result = buildPartial();
if (!result.isInitialized()) {
throw AbstractMessage.Builder.newUninitializedMessageException(result);
}
return result;
}

/**
 * Fields whose bits are not set stay null in the result, and its getters turn null into default
 * instances.
 */
@Override
public CombinedCertificateValidationContext buildPartial() {
CombinedCertificateValidationContext result = new CombinedCertificateValidationContext(this);
int from_bitField0 = bitField0;
if (from_bitField0 != 0) {
int to_bitField0 = 0;
if (((from_bitField0 & 0x00000001) != 0)) {
result.defaultValidationContext = defaultValidationContextBuilder_ == null
? defaultValidationContext
: defaultValidationContextBuilder_.build();
to_bitField0 |= 0x00000001;
}
if (((from_bitField0 & 0x00000002) != 0)) {
result.validationContextSdsSecretConfig = validationContextSdsSecretConfigBuilder_ == null
? validationContextSdsSecretConfig
: validationContextSdsSecretConfigBuilder_.build();
to_bitField0 |= 0x00000002;
}
result.bitField0 |= to_bitField0;
}
onBuilt();
return result;
}

@Override
public Builder clone() {
return super.clone();
}
@Override
public Builder setField(
Descriptors.FieldDescriptor field,
Object value) {
return super.setField(field, value);
}
@Override
public Builder clearField(
Descriptors.FieldDescriptor field) {
return super.clearField(field);
}
@Override
public Builder clearOneof(
Descriptors.OneofDescriptor oneof) {
return super.clearOneof(oneof);
}
@Override
public Builder setRepeatedField(
Descriptors.FieldDescriptor field,
int index, Object value) {
return super.setRepeatedField(field, index, value);
}
@Override
public Builder addRepeatedField(
Descriptors.FieldDescriptor field,
Object value) {
return super.addRepeatedField(field, value);
}
@Override
public Builder mergeFrom(Message other) {
if (other instanceof CombinedCertificateValidationContext) {
return mergeFrom((CombinedCertificateValidationContext)other);
} else {
super.mergeFrom(other);
return this;
}
}

/**
 * Merges each field that other has present; fields absent in other leave this builder's values
 * alone.
 */
public Builder mergeFrom(CombinedCertificateValidationContext other) {
if (other == CombinedCertificateValidationContext.getDefaultInstance()) return this;
if (other.hasDefaultValidationContext()) {
mergeDefaultValidationContext(other.getDefaultValidationContext());
}
if (other.hasValidationContextSdsSecretConfig()) {
mergeValidationContextSdsSecretConfig(other.getValidationContextSdsSecretConfig());
}
this.mergeUnknownFields(other.getUnknownFields());
onChanged();
return this;
}

@Override
public final boolean isInitialized() {
return true;
}

/**
 * Tag 10 is field 1 and tag 18 is field 2, both length-delimited; a repeated record merges into
 * the same nested builder.
 */
@Override
public Builder mergeFrom(
CodedInputStream input,
ExtensionRegistryLite extensionRegistry)
throws IOException {
if (extensionRegistry == null) {
throw new NullPointerException();
}
try {

  boolean done = false;
  while (!done) {
    int tag = input.readTag();
    switch (tag) {
      case 0: {
        done = true;
        break;
      }
      case 10: {
        input.readMessage(
            getDefaultValidationContextFieldBuilder().getBuilder(),
            extensionRegistry);
        bitField0 |= 0x00000001;
        break;
      } // case 10
      case 18: {
        input.readMessage(
            getValidationContextSdsSecretConfigFieldBuilder().getBuilder(),
            extensionRegistry);
        bitField0 |= 0x00000002;
        break;
      } // case 18
      default: {
        if (!super.parseUnknownField(input, extensionRegistry, tag)) {
          done = true;
        }
        break;
      } // default:
    } // switch (tag)
  } // while (!done)
} catch (InvalidProtocolBufferException e) {
  throw e.unwrapIOException();
} finally {
  // Runs even on failure, so a parent builder learns of the fields read before the error.
  onChanged();
} // finally
return this;
}

@Override
public boolean hasDefaultValidationContext() {
return ((bitField0 & 0x00000001) != 0);
}
@Override
public CertificateValidationContext getDefaultValidationContext() {
if (defaultValidationContextBuilder_ == null) {
return defaultValidationContext == null ? CertificateValidationContext.getDefaultInstance() : defaultValidationContext;
} else {
return defaultValidationContextBuilder_.getMessage();
}
}
/**
 * Null is rejected only on the plain-field path; presence bit 0x1 is set on both paths.
 */
public Builder setDefaultValidationContext(CertificateValidationContext value) {
if (defaultValidationContextBuilder_ == null) {
if (value == null) {
throw new NullPointerException();
}
defaultValidationContext = value;
} else {
defaultValidationContextBuilder_.setMessage(value);
}
bitField0 |= 0x00000001;
onChanged();
return this;
}
public Builder setDefaultValidationContext(
CertificateValidationContext.Builder builderForValue) {
if (defaultValidationContextBuilder_ == null) {
defaultValidationContext = builderForValue.build();
} else {
defaultValidationContextBuilder_.setMessage(builderForValue.build());
}
bitField0 |= 0x00000001;
onChanged();
return this;
}
/**
 * Merges into a present, non-default value and otherwise replaces it. For example, with nothing
 * set, merging a value V simply stores V and sets bit 0x1.
 */
public Builder mergeDefaultValidationContext(CertificateValidationContext value) {
if (defaultValidationContextBuilder_ == null) {
if (((bitField0 & 0x00000001) != 0) &&
defaultValidationContext != null &&
defaultValidationContext != CertificateValidationContext.getDefaultInstance()) {
getDefaultValidationContextBuilder().mergeFrom(value);
} else {
defaultValidationContext = value;
}
} else {
defaultValidationContextBuilder_.mergeFrom(value);
}
if (defaultValidationContext != null) {
bitField0 |= 0x00000001;
onChanged();
}
return this;
}
/**
 * Drops the value and its field builder together, so presence and content reset as one.
 */
public Builder clearDefaultValidationContext() {
bitField0 = (bitField0 & ~0x00000001);
defaultValidationContext = null;
if (defaultValidationContextBuilder_ != null) {
defaultValidationContextBuilder_.dispose();
defaultValidationContextBuilder_ = null;
}
onChanged();
return this;
}
/**
 * Sets field 1 present and returns a live nested builder, creating the field builder if needed.
 */
public CertificateValidationContext.Builder getDefaultValidationContextBuilder() {
bitField0 |= 0x00000001;
onChanged();
return getDefaultValidationContextFieldBuilder().getBuilder();
}
@Override
public CertificateValidationContextOrBuilder getDefaultValidationContextOrBuilder() {
if (defaultValidationContextBuilder_ != null) {
return defaultValidationContextBuilder_.getMessageOrBuilder();
} else {
return defaultValidationContext == null ?
CertificateValidationContext.getDefaultInstance() : defaultValidationContext;
}
}
/**
 * Seeds from the current value or the default instance, then nulls the plain field so the field
 * builder is the only holder.
 */
public final SingleFieldBuilderV3<
CertificateValidationContext, CertificateValidationContext.Builder, CertificateValidationContextOrBuilder>
getDefaultValidationContextFieldBuilder() {
if (defaultValidationContextBuilder_ == null) {
defaultValidationContextBuilder_ = new SingleFieldBuilderV3<
CertificateValidationContext, CertificateValidationContext.Builder, CertificateValidationContextOrBuilder>(
getDefaultValidationContext(),
getParentForChildren(),
isClean());
defaultValidationContext = null;
}
return defaultValidationContextBuilder_;
}

@Override
public boolean hasValidationContextSdsSecretConfig() {
return ((bitField0 & 0x00000002) != 0);
}
@Override
public SdsSecretConfig getValidationContextSdsSecretConfig() {
if (validationContextSdsSecretConfigBuilder_ == null) {
return validationContextSdsSecretConfig == null ? SdsSecretConfig.getDefaultInstance() : validationContextSdsSecretConfig;
} else {
return validationContextSdsSecretConfigBuilder_.getMessage();
}
}
/**
 * Null is rejected only on the plain-field path; presence bit 0x2 is set on both paths.
 */
public Builder setValidationContextSdsSecretConfig(SdsSecretConfig value) {
if (validationContextSdsSecretConfigBuilder_ == null) {
if (value == null) {
throw new NullPointerException();
}
validationContextSdsSecretConfig = value;
} else {
validationContextSdsSecretConfigBuilder_.setMessage(value);
}
bitField0 |= 0x00000002;
onChanged();
return this;
}
public Builder setValidationContextSdsSecretConfig(
SdsSecretConfig.Builder builderForValue) {
if (validationContextSdsSecretConfigBuilder_ == null) {
validationContextSdsSecretConfig = builderForValue.build();
} else {
validationContextSdsSecretConfigBuilder_.setMessage(builderForValue.build());
}
bitField0 |= 0x00000002;
onChanged();
return this;
}
/**
 * Same merge rule as field 1, tracked by bit 0x2.
 */
public Builder mergeValidationContextSdsSecretConfig(SdsSecretConfig value) {
if (validationContextSdsSecretConfigBuilder_ == null) {
if (((bitField0 & 0x00000002) != 0) &&
validationContextSdsSecretConfig != null &&
validationContextSdsSecretConfig != SdsSecretConfig.getDefaultInstance()) {
getValidationContextSdsSecretConfigBuilder().mergeFrom(value);
} else {
validationContextSdsSecretConfig = value;
}
} else {
validationContextSdsSecretConfigBuilder_.mergeFrom(value);
}
if (validationContextSdsSecretConfig != null) {
bitField0 |= 0x00000002;
onChanged();
}
return this;
}
public Builder clearValidationContextSdsSecretConfig() {
bitField0 = (bitField0 & ~0x00000002);
validationContextSdsSecretConfig = null;
if (validationContextSdsSecretConfigBuilder_ != null) {
validationContextSdsSecretConfigBuilder_.dispose();
validationContextSdsSecretConfigBuilder_ = null;
}
onChanged();
return this;
}
/**
 * Marks field 2 present before handing out the nested builder, so edits made through it are kept.
 */
public SdsSecretConfig.Builder getValidationContextSdsSecretConfigBuilder() {
bitField0 |= 0x00000002;
onChanged();
return getValidationContextSdsSecretConfigFieldBuilder().getBuilder();
}
@Override
public SdsSecretConfigOrBuilder getValidationContextSdsSecretConfigOrBuilder() {
if (validationContextSdsSecretConfigBuilder_ != null) {
return validationContextSdsSecretConfigBuilder_.getMessageOrBuilder();
} else {
return validationContextSdsSecretConfig == null ?
SdsSecretConfig.getDefaultInstance() : validationContextSdsSecretConfig;
}
}
/**
 * Seeds from the current value or the default instance, then nulls the plain field so only the
 * field builder holds the value.
 */
public final SingleFieldBuilderV3<
SdsSecretConfig, SdsSecretConfig.Builder, SdsSecretConfigOrBuilder>
getValidationContextSdsSecretConfigFieldBuilder() {
if (validationContextSdsSecretConfigBuilder_ == null) {
validationContextSdsSecretConfigBuilder_ = new SingleFieldBuilderV3<
SdsSecretConfig, SdsSecretConfig.Builder, SdsSecretConfigOrBuilder>(
getValidationContextSdsSecretConfig(),
getParentForChildren(),
isClean());
validationContextSdsSecretConfig = null;
}
return validationContextSdsSecretConfigBuilder_;
}

@Override
public final Builder setUnknownFields(
final UnknownFieldSet unknownFields) {
return super.setUnknownFields(unknownFields);
}

@Override
public final Builder mergeUnknownFields(
final UnknownFieldSet unknownFields) {
return super.mergeUnknownFields(unknownFields);
}
}
}

/**
 * Read accessors shared by CombinedCertificateValidationContext and its Builder, so callers can
 * read either one without building.
 */
public interface CombinedCertificateValidationContextOrBuilder extends MessageOrBuilder {
CertificateValidationContext getDefaultValidationContext();

CertificateValidationContextOrBuilder getDefaultValidationContextOrBuilder();

SdsSecretConfig getValidationContextSdsSecretConfig();

SdsSecretConfigOrBuilder getValidationContextSdsSecretConfigOrBuilder();

/**
 * The has methods report the presence bits; the getters return default instances when a field is
 * absent.
 */
boolean hasDefaultValidationContext();

boolean hasValidationContextSdsSecretConfig();
}

}
