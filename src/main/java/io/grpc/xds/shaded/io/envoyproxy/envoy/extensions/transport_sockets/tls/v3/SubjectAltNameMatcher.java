/*
 * Holds a protobuf message made of an enum-coded subject-alt-name type (field 1) and an optional
 * nested StringMatcher (field 2), together with its mutable Builder and the SanType enum. A
 * Builder collects values and presence bits, and buildPartial copies them into a new message,
 * turning the builder's two bits into the message's one presence bit. Messages write themselves
 * with writeTo and getSerializedSize and are read through the static PARSER. Builder.mergeFrom on
 * a coded stream turns wire tags back into builder state. Serialized size and hash code are
 * computed once and cached in inherited fields.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.extensions.transport_sockets.tls.v3;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.v3.StringMatcher;
import io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.v3.StringMatcherOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SubjectAltNameMatcher extends GeneratedMessageV3 implements SubjectAltNameMatcherOrBuilder {
  /**
   * Presence bits of the built message: only bit 0x1 is used, and it means the matcher was set.
   * The enum has no presence bit because it is judged only by being nonzero.
   */
  public int bitField;
  public static final int SAN_TYPE_FIELD_NUMBER = 1;
  /**
   * Raw wire number, not the enum, so numbers this enum does not know (for example 7) survive a
   * parse and a reserialize unchanged.
   */
  public int sanType;
  public static final int MATCHER_FIELD_NUMBER = 2;
  public StringMatcher matcher;
  /**
   * Caches isInitialized: -1 means not yet computed, 1 true, 0 false.
   */
  public byte memoizedIsInitialized;
  public SubjectAltNameMatcher(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
    this.sanType = 0;
    this.memoizedIsInitialized = -1;
  }
  public SubjectAltNameMatcher() {
    this.memoizedIsInitialized = -1;
    this.sanType = 0;
  }
  public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new SubjectAltNameMatcher();
  }
  public static final Descriptors.Descriptor getDescriptor() {
    return CommonProto.k;
  }
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return CommonProto.l.
        ensureFieldAccessorsInitialized(SubjectAltNameMatcher.class, Builder.class);
  }
  public int getSanTypeValue() {
    return this.sanType;
  }
  /**
   * An unknown stored number such as 7 makes forNumber return null, so UNRECOGNIZED is returned
   * while getSanTypeValue still gives 7.
   */
  public SanType getSanType() {
    SanType result = SanType.forNumber(this.sanType);
    return (result == null) ? SanType.UNRECOGNIZED : result;
  }
  public boolean hasMatcher() {
    return ((this.bitField & 0x1) != 0);
  }
  /**
   * A matcher that was never set reads as the shared default instance, so callers never get null.
   * Use hasMatcher to tell "unset" apart from "set to default".
   */
  public StringMatcher getMatcher() {
    return (this.matcher == null) ? StringMatcher.getDefaultInstance() : this.matcher;
  }
  public StringMatcherOrBuilder getMatcherOrBuilder() {
    return (this.matcher == null) ? StringMatcher.getDefaultInstance() : this.matcher;
  }
  /**
   * The message has no required fields, so the first call just records true and later calls return
   * the cached byte.
   */
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1)
      return true; 
    if (isInitialized == 0)
      return false; 
    this.memoizedIsInitialized = 1;
    return true;
  }
  /**
   * Field 1 is skipped when it holds 0 (unspecified), following proto3 implicit presence. Field 2
   * is written only when its presence bit is set, even if it equals the default, and unknown
   * fields go last so they round-trip.
   */
  public void writeTo(CodedOutputStream output) throws IOException {
    if (this.sanType != SanType.SAN_TYPE_UNSPECIFIED.getNumber())
      output.writeEnum(1, this.sanType); 
    if ((this.bitField & 0x1) != 0)
      output.writeMessage(2, getMatcher()); 
    getUnknownFields().writeTo(output);
  }
  /**
   * This must add up exactly what writeTo emits. A value of -1 in memoizedSize means not yet
   * computed.
   */
  public int getSerializedSize() {
    int size = this.memoizedSize;
    if (size != -1)
      return size; 
    size = 0;
    if (this.sanType != SanType.SAN_TYPE_UNSPECIFIED.getNumber())
      size += CodedOutputStream.computeEnumSize(1, this.sanType); 
    if ((this.bitField & 0x1) != 0)
      size += CodedOutputStream.computeMessageSize(2, getMatcher()); 
    size += getUnknownFields().getSerializedSize();
    this.memoizedSize = size;
    return size;
  }
  /**
   * Compares the raw enum numbers, so two messages holding the same unknown number are equal.
   * Matchers are compared only when both are present, and unknown fields must also match.
   */
  public boolean equals(final Object obj) {
    if (obj == this)
      return true; 
    if (!(obj instanceof SubjectAltNameMatcher))
      return super.equals(obj); 
    SubjectAltNameMatcher other = (SubjectAltNameMatcher)obj;
    if (this.sanType != other.sanType)
      return false; 
    if (hasMatcher() != other.hasMatcher())
      return false; 
    if (hasMatcher() && 
      !getMatcher().equals(other.getMatcher()))
      return false; 
    if (!getUnknownFields().equals(other.getUnknownFields()))
      return false; 
    return true;
  }
  /**
   * Zero marks "not computed", so a hash that really works out to 0 is recomputed on every call.
   * Each field mixes in 37 times its field number and then 53 times its value, and the matcher
   * counts only when present.
   */
  public int hashCode() {
    if (this.memoizedHashCode != 0)
      return this.memoizedHashCode; 
    int hash = 779;
    hash = hash + getDescriptor().hashCode();
    hash = 37 * hash + 1;
    hash = 53 * hash + this.sanType;
    if (hasMatcher()) {
      hash = 37 * hash + 2;
      hash = 53 * hash + getMatcher().hashCode();
    } 
    hash = 29 * hash + getUnknownFields().hashCode();
    this.memoizedHashCode = hash;
    return hash;
  }
  public static SubjectAltNameMatcher parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return (SubjectAltNameMatcher)PARSER.parseFrom(data);
  }
  public static SubjectAltNameMatcher parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (SubjectAltNameMatcher)PARSER.parseFrom(data, extensionRegistry);
  }
  public static SubjectAltNameMatcher parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return (SubjectAltNameMatcher)PARSER.parseFrom(data);
  }
  public static SubjectAltNameMatcher parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (SubjectAltNameMatcher)PARSER.parseFrom(data, extensionRegistry);
  }
  public static SubjectAltNameMatcher parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return (SubjectAltNameMatcher)PARSER.parseFrom(data);
  }
  public static SubjectAltNameMatcher parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (SubjectAltNameMatcher)PARSER.parseFrom(data, extensionRegistry);
  }
  public static SubjectAltNameMatcher parseFrom(InputStream input) throws IOException {
    return 
      (SubjectAltNameMatcher)GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static SubjectAltNameMatcher parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return 
      (SubjectAltNameMatcher)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static SubjectAltNameMatcher parseDelimitedFrom(InputStream input) throws IOException {
    return 
      (SubjectAltNameMatcher)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static SubjectAltNameMatcher parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return 
      (SubjectAltNameMatcher)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static SubjectAltNameMatcher parseFrom(CodedInputStream input) throws IOException {
    return 
      (SubjectAltNameMatcher)GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static SubjectAltNameMatcher parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return 
      (SubjectAltNameMatcher)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public Builder newBuilderForType() {
    return newBuilder();
  }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(SubjectAltNameMatcher prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * The default instance gives an empty builder directly, which skips a merge that would change
   * nothing.
   */
  public Builder toBuilder() {
    return (this == DEFAULT_INSTANCE) ? 
      new Builder() : 
      (new Builder()).mergeFrom(this);
  }
  /**
   * The builder is tied to a parent builder, so edits made inside it can mark the parent as
   * changed.
   */
  public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Shared empty message, used as the default of getDefaultInstanceForType and as the base for
   * newBuilder.
   */
  public static final SubjectAltNameMatcher DEFAULT_INSTANCE = new SubjectAltNameMatcher();
  public static SubjectAltNameMatcher getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  public static final SubjectAltNameMatcherParser PARSER = new SubjectAltNameMatcherParser();
  public static Parser<SubjectAltNameMatcher> parser() {
    return PARSER;
  }
  
  public Parser<SubjectAltNameMatcher> getParserForType() {
    return PARSER;
  }
  
  public SubjectAltNameMatcher getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
  public enum SanType implements ProtocolMessageEnum {
    SAN_TYPE_UNSPECIFIED(0),
    EMAIL(1),
    DNS(2),
    URI(3),
    IP_ADDRESS(4),
    UNRECOGNIZED(-1);
    public static final int SAN_TYPE_UNSPECIFIED_VALUE = 0;
    
    public static final int EMAIL_VALUE = 1;
    
    public static final int DNS_VALUE = 2;
    
    public static final int URI_VALUE = 3;
    
    public static final int IP_ADDRESS_VALUE = 4;
    public final int number;
    /**
     * UNRECOGNIZED has no wire number, so asking for one throws instead of leaking -1 into
     * serialized data.
     */
    public final int getNumber() {
      if (this == UNRECOGNIZED)
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value."); 
      return this.number;
    }
    @Deprecated
    public static SanType valueOf(int value) {
      return forNumber(value);
    }
    /**
     * Returns null, not UNRECOGNIZED, for numbers outside 0..4. Callers such as getSanType map
     * that null themselves.
     */
    public static SanType forNumber(int value) {
      switch (value) {
        case 0:
          return SAN_TYPE_UNSPECIFIED;
        case 1:
          return EMAIL;
        case 2:
          return DNS;
        case 3:
          return URI;
        case 4:
          return IP_ADDRESS;
      } 
      return null;
    }
    public static Internal.EnumLiteMap<SanType> internalGetValueMap() {
      return internalValueMap;
    }
    public static final SanTypeValueMap internalValueMap = new SanTypeValueMap();
    /**
     * Looks the descriptor up by ordinal, so the constants must keep the descriptor's order with
     * UNRECOGNIZED last; it is refused because it has no descriptor entry.
     */
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
      if (this == UNRECOGNIZED)
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value."); 
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor getDescriptor() {
      return SubjectAltNameMatcher.getDescriptor().getEnumTypes().get(0);
    }
    public static final SanType[] valueArray = values();
    /**
     * An index of -1 marks a value the descriptor does not know, and it maps to UNRECOGNIZED. Any
     * other index selects the constant at that position in valueArray.
     */
    public static SanType valueOf(Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor())
        throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type."); 
      if (desc.getIndex() == -1)
        return UNRECOGNIZED; 
      return valueArray[desc.getIndex()];
    }
    private SanType(int value) {
      this.number = value;
    }
  }
  public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SubjectAltNameMatcherOrBuilder {
    /**
     * Builder presence bits: 0x1 means sanType was set explicitly and 0x2 means the matcher is
     * present. buildPartial turns these into the message layout.
     */
    public int bitField;
    public int sanType = 0;
    public StringMatcher matcher;
    /**
     * Once created, this nested builder owns the matcher value and the plain matcher field is left
     * null. Every accessor checks it first.
     */
    public SingleFieldBuilderV3<StringMatcher, StringMatcher.Builder, StringMatcherOrBuilder> matcherBuilder;
    public static final Descriptors.Descriptor getDescriptor() {
      return CommonProto.k;
    }
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return CommonProto.l
        .ensureFieldAccessorsInitialized(SubjectAltNameMatcher.class, Builder.class);
    }
    public Builder() {
      maybeForceBuilderInitialization();
    }
    public Builder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the library flag alwaysUseFieldBuilders is set, the nested builder is created at once
     * rather than on first use.
     */
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3.alwaysUseFieldBuilders)
        getMatcherFieldBuilder(); 
    }
    /**
     * The nested builder is disposed and dropped, which detaches it from this builder so that
     * later edits to it no longer notify this one.
     */
    public Builder clear() {
      super.clear();
      this.bitField = 0;
      this.sanType = 0;
      this.matcher = null;
      if (this.matcherBuilder != null) {
        this.matcherBuilder.dispose();
        this.matcherBuilder = null;
      } 
      return this;
    }
    public Descriptors.Descriptor getDescriptorForType() {
      return CommonProto.k;
    }
    public SubjectAltNameMatcher getDefaultInstanceForType() {
      return SubjectAltNameMatcher.getDefaultInstance();
    }
    public SubjectAltNameMatcher build() {
      SubjectAltNameMatcher result = buildPartial();
      if (!result.isInitialized())
        throw newUninitializedMessageException(result); 
      return result;
    }
    /**
     * Works without checking initialization. Builder bit 0x1 copies sanType, and bit 0x2 copies
     * the matcher and sets message bit 0x1; for example builder bits 0x3 give a message with both
     * values and bitField 0x1. The matcher comes from the nested builder when one exists.
     */
    public SubjectAltNameMatcher buildPartial() {
      SubjectAltNameMatcher result = new SubjectAltNameMatcher(this);
      int from_bitField = this.bitField;
      if (from_bitField != 0) {
        int to_bitField = 0;
        if ((from_bitField & 0x1) != 0)
          result.sanType = this.sanType; 
        if ((from_bitField & 0x2) != 0) {
          result.matcher = (this.matcherBuilder == null) ? this.matcher : (StringMatcher)this.matcherBuilder.build();
          to_bitField |= 0x1;
        } 
        result.bitField |= to_bitField;
      } 
      onBuilt();
      return result;
    }
    public Builder clone() {
      return (Builder)super.clone();
    }
    public Builder setField(Descriptors.FieldDescriptor field, Object value) {
      return (Builder)super.setField(field, value);
    }
    public Builder clearField(Descriptors.FieldDescriptor field) {
      return (Builder)super.clearField(field);
    }
    public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
      return (Builder)super.clearOneof(oneof);
    }
    public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
      return (Builder)super.setRepeatedField(field, index, value);
    }
    public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      return (Builder)super.addRepeatedField(field, value);
    }
    public Builder mergeFrom(Message other) {
      if (other instanceof SubjectAltNameMatcher)
        return mergeFrom((SubjectAltNameMatcher)other); 
      super.mergeFrom(other);
      return this;
    }
    /**
     * A zero sanType in the other message is not copied, so merging never resets this builder's
     * type to unspecified. A present matcher is merged field by field, not replaced.
     */
    public Builder mergeFrom(SubjectAltNameMatcher other) {
      if (other == SubjectAltNameMatcher.getDefaultInstance())
        return this; 
      if (other.sanType != 0)
        setSanTypeValue(other.getSanTypeValue()); 
      if (other.hasMatcher())
        mergeMatcher(other.getMatcher()); 
      mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }
    public final boolean isInitialized() {
      return true;
    }
    /**
     * Tag 8 is field 1 as a varint ((1 << 3) | 0), and tag 18 is field 2 as length-delimited ((2
     * << 3) | 2). Tag 0 ends the input, other tags are kept as unknown fields, and a false result
     * from parseUnknownField (an end-group tag) stops the loop. onChanged runs in finally, so
     * fields read before a failure stay set.
     */
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      if (extensionRegistry == null)
        throw new NullPointerException(); 
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              continue;
            case 8:
              this.sanType = input.readEnum();
              this.bitField |= 0x1;
              continue;
            case 18:
              // Reads straight into the nested builder, so a repeated field 2 in the input merges
              // into the earlier value instead of replacing it.
              input.readMessage(
                  getMatcherFieldBuilder().getBuilder(), extensionRegistry);
              this.bitField |= 0x2;
              continue;
          } 
          if (!super.parseUnknownField(input, extensionRegistry, tag))
            done = true; 
        } 
      } catch (InvalidProtocolBufferException e) {
        throw e.unwrapIOException();
      } finally {
        onChanged();
      } 
      return this;
    }
    public int getSanTypeValue() {
      return this.sanType;
    }
    public Builder setSanTypeValue(int value) {
      this.sanType = value;
      this.bitField |= 0x1;
      onChanged();
      return this;
    }
    public SubjectAltNameMatcher.SanType getSanType() {
      SubjectAltNameMatcher.SanType result = SubjectAltNameMatcher.SanType.forNumber(this.sanType);
      return (result == null) ? SubjectAltNameMatcher.SanType.UNRECOGNIZED : result;
    }
    /**
     * Rejects UNRECOGNIZED by way of getNumber throwing. Use setSanTypeValue to store a number the
     * enum does not know.
     */
    public Builder setSanType(SubjectAltNameMatcher.SanType value) {
      if (value == null)
        throw new NullPointerException(); 
      this.bitField |= 0x1;
      this.sanType = value.getNumber();
      onChanged();
      return this;
    }
    public Builder clearSanType() {
      this.bitField &= ~0x1;
      this.sanType = 0;
      onChanged();
      return this;
    }
    public boolean hasMatcher() {
      return ((this.bitField & 0x2) != 0);
    }
    public StringMatcher getMatcher() {
      if (this.matcherBuilder == null)
        return (this.matcher == null) ? StringMatcher.getDefaultInstance() : this.matcher; 
      return (StringMatcher)this.matcherBuilder.getMessage();
    }
    /**
     * With no nested builder the value is stored directly and null is refused here. Otherwise the
     * nested builder takes the value.
     */
    public Builder setMatcher(StringMatcher value) {
      if (this.matcherBuilder == null) {
        if (value == null)
          throw new NullPointerException(); 
        this.matcher = value;
      } else {
        this.matcherBuilder.setMessage(value);
      } 
      this.bitField |= 0x2;
      onChanged();
      return this;
    }
    /**
     * The given builder is built at once, so later changes to it do not reach this one.
     */
    public Builder setMatcher(StringMatcher.Builder builderForValue) {
      if (this.matcherBuilder == null) {
        this.matcher = builderForValue.build();
      } else {
        this.matcherBuilder.setMessage(builderForValue.build());
      } 
      this.bitField |= 0x2;
      onChanged();
      return this;
    }
    /**
     * When a non-default matcher is already set, the new value is merged into it field by field
     * through a nested builder. When none is set, or only the default, the value simply replaces
     * it.
     */
    public Builder mergeMatcher(StringMatcher value) {
      if (this.matcherBuilder == null) {
        if ((this.bitField & 0x2) != 0 && this.matcher != null && this.matcher != StringMatcher.getDefaultInstance()) {
          getMatcherBuilder().mergeFrom(value);
        } else {
          this.matcher = value;
        } 
      } else {
        this.matcherBuilder.mergeFrom(value);
      } 
      if (this.matcher != null) {
        this.bitField |= 0x2;
        onChanged();
      } 
      return this;
    }
    public Builder clearMatcher() {
      this.bitField &= ~0x2;
      this.matcher = null;
      if (this.matcherBuilder != null) {
        this.matcherBuilder.dispose();
        this.matcherBuilder = null;
      } 
      onChanged();
      return this;
    }
    /**
     * Getting the nested builder marks the matcher present, so build gives a present matcher even
     * if nothing is edited.
     */
    public StringMatcher.Builder getMatcherBuilder() {
      this.bitField |= 0x2;
      onChanged();
      return (StringMatcher.Builder)getMatcherFieldBuilder().getBuilder();
    }
    public StringMatcherOrBuilder getMatcherOrBuilder() {
      if (this.matcherBuilder != null)
        return (StringMatcherOrBuilder)this.matcherBuilder.getMessageOrBuilder(); 
      return 
        (this.matcher == null) ? StringMatcher.getDefaultInstance() : this.matcher;
    }
    /**
     * Created lazily from the current matcher value. The plain field is then cleared so the nested
     * builder is the only place the value is held.
     */
    public final SingleFieldBuilderV3<StringMatcher, StringMatcher.Builder, StringMatcherOrBuilder> getMatcherFieldBuilder() {
      if (this.matcherBuilder == null) {
        this
          .matcherBuilder = new SingleFieldBuilderV3<>(getMatcher(), getParentForChildren(), isClean());
        this.matcher = null;
      } 
      return this.matcherBuilder;
    }
    public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
      return (Builder)super.setUnknownFields(unknownFields);
    }
    public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      return (Builder)super.mergeUnknownFields(unknownFields);
    }
  }
}
