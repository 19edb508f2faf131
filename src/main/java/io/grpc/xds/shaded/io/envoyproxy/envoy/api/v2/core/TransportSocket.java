/*
 * Defines a protobuf message with a text name (field 1) and a config_type oneof that holds either
 * a Struct (field 2) or an Any (field 3). The immutable message keeps the oneof payload in one
 * Object slot, oneofValue, and records which member is active in configTypeCase_, so every
 * accessor checks the case before casting. The Builder keeps the payload in its own oneofValue
 * until a nested builder is requested; from then on a lazily created SingleFieldBuilderV3 holds
 * it, and buildPartial copies whichever holder is active into a new message.
 * Builder.mergeFrom(CodedInputStream, ...) decodes the wire tags 10, 18 and 26. writeTo emits the
 * name when non-empty, then the active oneof member, then unknown fields, and getSerializedSize
 * and hashCode cache their results.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.Struct;
import com.google.protobuf.StructOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/** Protobuf type {@code io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.core.TransportSocket} */
public final class TransportSocket extends GeneratedMessageV3 implements TransportSocketOrBuilder {
  /**
   * Shared empty message: toBuilder compares identity against it to skip merging, and
   * Builder.mergeFrom(TransportSocket) returns at once when handed it.
   */
  public static final TransportSocket defaultInstance;
  public static final int CONFIG_FIELD_NUMBER = 2;
  /**
   * Assigned in the static block; the value 1 is what makes the name's wire tag 10, that is (1 <<
   * 3) | 2 for a length-delimited field.
   */
  public static final int NAME_FIELD_NUMBER;
  public static final TransportSocketParser parser;
  public static final int TYPED_CONFIG_FIELD_NUMBER = 3;
  /**
   * 0 means no oneof member, 2 the Struct config and 3 the Any typed_config; it must agree with
   * the runtime type in oneofValue, because accessors cast on this value alone.
   */
  public int configTypeCase_ = 0;
  /**
   * Holds either a String or a ByteString; getName and getNameBytes convert lazily and write the
   * converted form back, and volatile lets that cached form be seen by other threads.
   */
  public volatile Object name_ = "";
  /**
   * -1 means not yet computed and 1 means computed as true; isInitialized fills it on its first
   * call.
   */
  public byte memoizedIsInitialized = -1;
  // Holds the Struct or Any currently set in the config_type oneof.
  public Object oneofValue;

  /**
   * Leaves the field initializers in place, so the result has an empty name and no oneof member;
   * the default instance and newInstance use it.
   */
  public TransportSocket() {
  }

  /**
   * Passes only the builder to the superclass; buildPartial assigns name_, configTypeCase_ and
   * oneofValue afterwards.
   */
  public TransportSocket(GeneratedMessageV3.Builder builder) {
    super(builder);
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return BaseProto.F;
  }

  /**
   * Because toBuilder on the default instance skips the merge, this yields a fresh, empty Builder.
   */
  public static Builder newBuilder() {
    return defaultInstance.toBuilder();
  }

  /**
   * Merges the given message into an empty builder, so the copy holds its name (when non-empty),
   * its active oneof member and its unknown fields.
   */
  public static Builder newBuilder(TransportSocket transportSocket) {
    return defaultInstance.toBuilder().mergeFrom(transportSocket);
  }

  /**
   * Reads a varint length prefix and then a message of exactly that many bytes, which lets several
   * messages share one stream.
   */
  public static TransportSocket parseDelimitedFrom(InputStream inputStream) throws IOException {
    return (TransportSocket) GeneratedMessageV3.parseDelimitedWithIOException(parser, inputStream);
  }

  public static TransportSocket parseDelimitedFrom(InputStream inputStream,
      ExtensionRegistryLite extensionRegistryLite) throws IOException {
    return (TransportSocket) GeneratedMessageV3.parseDelimitedWithIOException(parser, inputStream,
        extensionRegistryLite);
  }

  public static TransportSocket parseFrom(ByteString byteString) {
    return (TransportSocket) parser.parseFrom(byteString);
  }

  public static TransportSocket parseFrom(ByteString byteString,
      ExtensionRegistryLite extensionRegistryLite) {
    return (TransportSocket) parser.parseFrom(byteString, extensionRegistryLite);
  }

  /**
   * Stream-based variants go through the parseWithIOException helpers, so read failures surface as
   * IOException; the ByteString, ByteBuffer and byte[] variants call the parser directly.
   */
  public static TransportSocket parseFrom(CodedInputStream codedInputStream) throws IOException {
    return (TransportSocket) GeneratedMessageV3.parseWithIOException(parser, codedInputStream);
  }

  public static TransportSocket parseFrom(CodedInputStream codedInputStream,
      ExtensionRegistryLite extensionRegistryLite) throws IOException {
    return (TransportSocket) GeneratedMessageV3.parseWithIOException(parser, codedInputStream,
        extensionRegistryLite);
  }

  public static TransportSocket parseFrom(InputStream inputStream) throws IOException {
    return (TransportSocket) GeneratedMessageV3.parseWithIOException(parser, inputStream);
  }

  public static TransportSocket parseFrom(InputStream inputStream,
      ExtensionRegistryLite extensionRegistryLite) throws IOException {
    return (TransportSocket) GeneratedMessageV3.parseWithIOException(parser, inputStream,
        extensionRegistryLite);
  }

  public static TransportSocket parseFrom(ByteBuffer byteBuffer) {
    return (TransportSocket) parser.parseFrom(byteBuffer);
  }

  public static TransportSocket parseFrom(ByteBuffer byteBuffer,
      ExtensionRegistryLite extensionRegistryLite) {
    return (TransportSocket) parser.parseFrom(byteBuffer, extensionRegistryLite);
  }

  public static TransportSocket parseFrom(byte[] bArr) {
    return (TransportSocket) parser.parseFrom(bArr);
  }

  public static TransportSocket parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) {
    return (TransportSocket) parser.parseFrom(bArr, extensionRegistryLite);
  }

  public static TransportSocket getDefaultInstance() {
    return defaultInstance;
  }

  public static Parser<TransportSocket> parser() {
    return parser;
  }

  public TransportSocket getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Binds reflective field access for both the message and Builder classes;
   * ensureFieldAccessorsInitialized does the binding on first use.
   */
  public FieldAccessorTable internalGetFieldAccessorTable() {
    return BaseProto.G.ensureFieldAccessorsInitialized(TransportSocket.class, Builder.class);
  }

  public Builder newBuilderForType(BuilderParent builderParent) {
    return new Builder(builderParent);
  }

  /**
   * Ignores the marker parameter and returns a new empty message.
   */
  public Object newInstance(UnusedPrivateParameter unused) {
    return new TransportSocket();
  }

  static {
    // Runs once at class load; defaultInstance is made with the no-arg constructor, so it has an
    // empty name and CONFIGTYPE_NOT_SET.
    NAME_FIELD_NUMBER = 1;
    defaultInstance = new TransportSocket();
    parser = new TransportSocketParser();
  }

  /**
   * Compares the name, then the oneof case, then only the active member, then unknown fields.
   * Example: one message with case 2 and one with case 3 differ at the case check before any
   * payload is looked at. Objects of another type are handed to the superclass.
   */
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof TransportSocket)) {
      return super.equals(object);
    }
    TransportSocket transportSocket = (TransportSocket) object;
    if (!getName().equals(transportSocket.getName())) {
      return false;
    }
    if (!getConfigTypeCase().equals(transportSocket.getConfigTypeCase())) {
      return false;
    }
    // When the case is 0 neither branch compares a payload, since both messages are known to have
    // no member set.
    int i = this.configTypeCase_;
    if (i != 2) {
      if (i == 3 && !getTypedConfig().equals(transportSocket.getTypedConfig())) {
        return false;
      }
    } else if (!getConfig().equals(transportSocket.getConfig())) {
      return false;
    }
    if (!getUnknownFields().equals(transportSocket.getUnknownFields())) {
      return false;
    }
    return true;
  }

  /**
   * Never returns null: outside case 2 it returns the empty Struct, so callers must use hasConfig
   * to tell an unset value from an empty one.
   */
  @Deprecated
  public Struct getConfig() {
    if (this.configTypeCase_ == 2) {
      return (Struct) this.oneofValue;
    }
    return Struct.getDefaultInstance();
  }

  @Deprecated
  public StructOrBuilder getConfigOrBuilder() {
    if (this.configTypeCase_ == 2) {
      return (Struct) this.oneofValue;
    }
    return Struct.getDefaultInstance();
  }

  /**
   * Maps the stored int through forNumber; only 0, 2 and 3 have enum constants.
   */
  public ConfigTypeCase getConfigTypeCase() {
    return ConfigTypeCase.forNumber(this.configTypeCase_);
  }

  /**
   * Decodes a ByteString name once and caches the String; later calls return the cached String
   * without decoding again.
   */
  public String getName() {
    Object obj = this.name_;
    if (obj instanceof String) {
      return (String) obj;
    }
    String stringUtf8 = ((ByteString) obj).toStringUtf8();
    this.name_ = stringUtf8;
    return stringUtf8;
  }

  /**
   * Encodes the String once and caches the ByteString, so name_ may flip between both forms while
   * always holding the same text.
   */
  public ByteString getNameBytes() {
    Object obj = this.name_;
    if (obj instanceof String) {
      ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
      this.name_ = copyFromUtf8;
      return copyFromUtf8;
    }
    return (ByteString) obj;
  }

  public Parser<TransportSocket> getParserForType() {
    return parser;
  }

  /**
   * The result is cached in memoizedSize, where -1 means not computed; caching is valid because
   * the message does not change after buildPartial. Example: name "tls" alone costs 1 tag byte + 1
   * length byte + 3 bytes = 5.
   */
  public int getSerializedSize() {
    int i = this.memoizedSize;
    if (i != -1) {
      return i;
    }
    // An empty name adds nothing, matching writeTo, which skips it; proto3 does not write default
    // strings.
    int computeStringSize = !GeneratedMessageV3.isStringEmpty(this.name_) ? 0 + GeneratedMessageV3.computeStringSize(1, this.name_) : 0;
    if (this.configTypeCase_ == 2) {
      computeStringSize += CodedOutputStream.computeMessageSize(2, (Struct) this.oneofValue);
    }
    if (this.configTypeCase_ == 3) {
      computeStringSize += CodedOutputStream.computeMessageSize(3, (Any) this.oneofValue);
    }
    int serializedSize = computeStringSize + getUnknownFields().getSerializedSize();
    this.memoizedSize = serializedSize;
    return serializedSize;
  }

  /**
   * Like getConfig, returns the empty Any rather than null when case 3 is not active.
   */
  public Any getTypedConfig() {
    if (this.configTypeCase_ == 3) {
      return (Any) this.oneofValue;
    }
    return Any.getDefaultInstance();
  }

  public AnyOrBuilder getTypedConfigOrBuilder() {
    if (this.configTypeCase_ == 3) {
      return (Any) this.oneofValue;
    }
    return Any.getDefaultInstance();
  }

  @Deprecated
  public boolean hasConfig() {
    return this.configTypeCase_ == 2;
  }

  public boolean hasTypedConfig() {
    return this.configTypeCase_ == 3;
  }

  /**
   * Cached in memoizedHashCode, where 0 means not computed, so a hash that truly works out to 0 is
   * recomputed on each call. The seed mixes the descriptor hash, then field number 1 and the
   * name's hash with factors 37 and 53; for an empty name the String hash adds 0.
   */
  public int hashCode() {
    int i = this.memoizedHashCode;
    if (i != 0) {
      return i;
    }
    int h = ((getDescriptor().hashCode() + 779) * 37 + 1) * 53 + getName().hashCode();
    // The active oneof member is mixed in by passing the running hash, 37, its field number and 53
    // to HashCombiner.h and adding the member's own hash; with case 0 nothing is added.
    int i2 = this.configTypeCase_;
    if (i2 != 2) {
      if (i2 == 3) {
        h = app.ui.lambda.HashCombiner.h(h, 37, 3, 53) + getTypedConfig().hashCode();
      }
    } else {
      h = app.ui.lambda.HashCombiner.h(h, 37, 2, 53) + getConfig().hashCode();
    }
    // Unknown fields are folded in last with factor 29, so messages differing only in unknown
    // fields usually hash differently.
    int hashCode = (h * 29) + getUnknownFields().hashCode();
    this.memoizedHashCode = hashCode;
    return hashCode;
  }

  /**
   * No required fields are checked here; the first call stores 1 and later calls return the cached
   * answer.
   */
  public final boolean isInitialized() {
    byte b = this.memoizedIsInitialized;
    if (b == 1) {
      return true;
    }
    if (b == 0) {
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public Builder newBuilderForType() {
    return newBuilder();
  }

  /**
   * Copying the default instance would be wasted work, so it gets a bare Builder; other messages
   * are merged in field by field.
   */
  public Builder toBuilder() {
    return this == defaultInstance ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Writes fields in ascending field number, and the bytes written must match getSerializedSize,
   * because writeMessage prefixes each nested message with its computed length.
   */
  public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
    if (!GeneratedMessageV3.isStringEmpty(this.name_)) {
      GeneratedMessageV3.writeString(codedOutputStream, 1, this.name_);
    }
    if (this.configTypeCase_ == 2) {
      codedOutputStream.writeMessage(2, (Struct) this.oneofValue);
    }
    if (this.configTypeCase_ == 3) {
      codedOutputStream.writeMessage(3, (Any) this.oneofValue);
    }
    getUnknownFields().writeTo(codedOutputStream);
  }

  /**
   * Each constant's value is the field number of its oneof member, with 0 standing for no member;
   * getNumber and forNumber convert both ways.
   */
  public enum ConfigTypeCase implements Internal.EnumLite, InternalOneOfEnum {
    @Deprecated
    CONFIG(2),
    TYPED_CONFIG(3),
    CONFIGTYPE_NOT_SET(0);

    public final int value;

    private ConfigTypeCase(int i) {
      this.value = i;
    }

    @Deprecated
    public static ConfigTypeCase valueOf(int i) {
      return forNumber(i);
    }

    /**
     * Numbers other than 0, 2 and 3 map to null, for example 1, the name field, which is not part
     * of the oneof.
     */
    public static ConfigTypeCase forNumber(int i) {
      if (i == 0) {
        return CONFIGTYPE_NOT_SET;
      }
      if (i == 2) {
        return CONFIG;
      }
      if (i != 3) {
        return null;
      }
      return TYPED_CONFIG;
    }

    public int getNumber() {
      return this.value;
    }
  }

  /**
   * Mutable counterpart of the message. A oneof value lives either in oneofValue or, once a nested
   * builder has been requested, in configBuilder_ or typedConfigBuilder_; configTypeCase_ chooses
   * which holder getters and buildPartial read.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<Builder>
      implements TransportSocketOrBuilder {
    /**
     * Bit 1 records that the name was set or parsed; buildPartial copies name_ only when it is on.
     */
    public int bitField0_;
    public int configTypeCase_ = 0;
    public SingleFieldBuilderV3 configBuilder_;
    public Object name_ = "";
    public SingleFieldBuilderV3 typedConfigBuilder_;
    // Holds the Struct or Any of the config_type oneof while no field builder is in use.
    public GeneratedMessageV3 oneofValue;

    public Builder() {
    }

    public Builder(BuilderParent builderParent) {
      super(builderParent);
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return BaseProto.F;
    }

    /**
     * Creates the nested builder on first call, seeding it with the current Struct when case 2 is
     * active and the empty Struct otherwise, then nulls oneofValue so the value lives in one
     * place. It always switches the case to 2, which discards an active Any from view.
     */
    public final SingleFieldBuilderV3 getConfigFieldBuilder() {
      if (this.configBuilder_ == null) {
        if (this.configTypeCase_ != 2) {
          this.oneofValue = Struct.getDefaultInstance();
        }
        this.configBuilder_ = new SingleFieldBuilderV3(
            (Struct) this.oneofValue, getParentForChildren(), isClean());
        this.oneofValue = null;
      }
      this.configTypeCase_ = 2;
      onChanged();
      return this.configBuilder_;
    }

    /**
     * Same lazy pattern as getConfigFieldBuilder for the Any member: seeds from the current value
     * only when case 3 is active, clears oneofValue, and forces case 3.
     */
    public final SingleFieldBuilderV3 getTypedConfigFieldBuilder() {
      if (this.typedConfigBuilder_ == null) {
        if (this.configTypeCase_ != 3) {
          this.oneofValue = Any.getDefaultInstance();
        }
        this.typedConfigBuilder_ = new SingleFieldBuilderV3(
            (Any) this.oneofValue, getParentForChildren(), isClean());
        this.oneofValue = null;
      }
      this.configTypeCase_ = 3;
      onChanged();
      return this.typedConfigBuilder_;
    }

    public Builder addRepeatedField(
        Descriptors.FieldDescriptor fieldDescriptor,
        Object obj) {
      return super.addRepeatedField(fieldDescriptor, obj);
    }

    /**
     * Throws an uninitialized-message exception only if the built message's isInitialized reports
     * false.
     */
    public TransportSocket build() {
      TransportSocket buildPartial = buildPartial();
      if (buildPartial.isInitialized()) {
        return buildPartial;
      }
      throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
    }

    /**
     * The raw oneofValue is copied first and then replaced by the nested builder's build() when
     * that builder exists for the active case. Example: after getTypedConfigBuilder, oneofValue is
     * null and case is 3, so the Any comes from typedConfigBuilder_.build().
     */
    public TransportSocket buildPartial() {
      TransportSocket transportSocket = new TransportSocket(this);
      int i = this.bitField0_;
      // Equivalent to testing (i & 1) != 0; without the bit the message keeps its empty-name
      // initializer.
      if (!(i == 0 || (i & 1) == 0)) {
        transportSocket.name_ = this.name_;
      }
      transportSocket.configTypeCase_ = this.configTypeCase_;
      transportSocket.oneofValue = this.oneofValue;
      if (transportSocket.configTypeCase_ == 2) {
        SingleFieldBuilderV3 singleFieldBuilderV3 = this.configBuilder_;
        if (singleFieldBuilderV3 != null) {
          transportSocket.oneofValue = singleFieldBuilderV3.build();
        }
      }
      if (this.configTypeCase_ == 3) {
        SingleFieldBuilderV3 singleFieldBuilderV32 = this.typedConfigBuilder_;
        if (singleFieldBuilderV32 != null) {
          transportSocket.oneofValue = singleFieldBuilderV32.build();
        }
      }
      onBuilt();
      return transportSocket;
    }

    /**
     * Nested builders are emptied but kept, so a later getConfigFieldBuilder or
     * getTypedConfigFieldBuilder reuses them instead of allocating new ones.
     */
    public Builder clear() {
      super.clear();
      this.bitField0_ = 0;
      this.name_ = "";
      SingleFieldBuilderV3 singleFieldBuilderV3 = this.configBuilder_;
      if (singleFieldBuilderV3 != null) {
        singleFieldBuilderV3.clear();
      }
      SingleFieldBuilderV3 singleFieldBuilderV32 = this.typedConfigBuilder_;
      if (singleFieldBuilderV32 != null) {
        singleFieldBuilderV32.clear();
      }
      this.configTypeCase_ = 0;
      this.oneofValue = null;
      return this;
    }

    public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
      return super.clearField(fieldDescriptor);
    }

    /**
     * The case resets to 0 only when config is the active member, so calling this while
     * typed_config is set leaves the Any in place; an existing nested Struct builder is emptied
     * either way.
     */
    @Deprecated
    public Builder clearConfig() {
      SingleFieldBuilderV3 singleFieldBuilderV3 = this.configBuilder_;
      if (singleFieldBuilderV3 == null) {
        if (this.configTypeCase_ == 2) {
          this.configTypeCase_ = 0;
          this.oneofValue = null;
          onChanged();
        }
      } else {
        if (this.configTypeCase_ == 2) {
          this.configTypeCase_ = 0;
          this.oneofValue = null;
        }
        singleFieldBuilderV3.clear();
      }
      return this;
    }

    /**
     * Drops whichever member is active; nested builders keep their contents, but with case 0 every
     * getter returns a default.
     */
    public Builder clearConfigType() {
      this.configTypeCase_ = 0;
      this.oneofValue = null;
      onChanged();
      return this;
    }

    /**
     * Restores the empty default and clears bit 1, so buildPartial leaves the message's name at
     * its initializer.
     */
    public Builder clearName() {
      this.name_ = TransportSocket.getDefaultInstance().getName();
      this.bitField0_ &= -2;
      onChanged();
      return this;
    }

    public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
      return super.clearOneof(oneofDescriptor);
    }

    public Builder clearTypedConfig() {
      SingleFieldBuilderV3 singleFieldBuilderV3 = this.typedConfigBuilder_;
      if (singleFieldBuilderV3 == null) {
        if (this.configTypeCase_ == 3) {
          this.configTypeCase_ = 0;
          this.oneofValue = null;
          onChanged();
        }
      } else {
        if (this.configTypeCase_ == 3) {
          this.configTypeCase_ = 0;
          this.oneofValue = null;
        }
        singleFieldBuilderV3.clear();
      }
      return this;
    }

    public Builder clone() {
      return super.clone();
    }

    public TransportSocket getDefaultInstanceForType() {
      return TransportSocket.getDefaultInstance();
    }

    public Descriptors.Descriptor getDescriptorForType() {
      return BaseProto.F;
    }

    /**
     * Reads from the nested builder when one exists and from oneofValue otherwise; either way, a
     * case other than 2 yields the empty Struct.
     */
    @Deprecated
    public Struct getConfig() {
      Struct struct;
      SingleFieldBuilderV3 singleFieldBuilderV3 = this.configBuilder_;
      if (singleFieldBuilderV3 == null) {
        if (this.configTypeCase_ != 2) {
          return Struct.getDefaultInstance();
        }
        struct = (Struct) this.oneofValue;
      } else if (this.configTypeCase_ != 2) {
        return Struct.getDefaultInstance();
      } else {
        struct = (Struct) singleFieldBuilderV3.getMessage();
      }
      return struct;
    }

    /**
     * Switches the oneof to config and returns the live nested builder; edits made through it
     * reach this builder through the parent link set up in getConfigFieldBuilder.
     */
    @Deprecated
    public Struct.Builder getConfigBuilder() {
      return (Struct.Builder) getConfigFieldBuilder().getBuilder();
    }

    /**
     * Hands out the nested builder's live view when it exists, which avoids building a Struct just
     * to read it.
     */
    @Deprecated
    public StructOrBuilder getConfigOrBuilder() {
      SingleFieldBuilderV3 singleFieldBuilderV3;
      if (this.configTypeCase_ != 2 || (singleFieldBuilderV3 = this.configBuilder_) == null) {
        if (this.configTypeCase_ == 2) {
          return (Struct) this.oneofValue;
        }
        return Struct.getDefaultInstance();
      }
      return (StructOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
    }

    public ConfigTypeCase getConfigTypeCase() {
      return ConfigTypeCase.forNumber(this.configTypeCase_);
    }

    public String getName() {
      Object obj = this.name_;
      if (obj instanceof String) {
        return (String) obj;
      }
      String stringUtf8 = ((ByteString) obj).toStringUtf8();
      this.name_ = stringUtf8;
      return stringUtf8;
    }

    public ByteString getNameBytes() {
      Object obj = this.name_;
      if (obj instanceof String) {
        ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
        this.name_ = copyFromUtf8;
        return copyFromUtf8;
      }
      return (ByteString) obj;
    }

    public Any getTypedConfig() {
      Any any;
      SingleFieldBuilderV3 singleFieldBuilderV3 = this.typedConfigBuilder_;
      if (singleFieldBuilderV3 == null) {
        if (this.configTypeCase_ != 3) {
          return Any.getDefaultInstance();
        }
        any = (Any) this.oneofValue;
      } else if (this.configTypeCase_ != 3) {
        return Any.getDefaultInstance();
      } else {
        any = (Any) singleFieldBuilderV3.getMessage();
      }
      return any;
    }

    public Any.Builder getTypedConfigBuilder() {
      return (Any.Builder) getTypedConfigFieldBuilder().getBuilder();
    }

    public AnyOrBuilder getTypedConfigOrBuilder() {
      SingleFieldBuilderV3 singleFieldBuilderV3;
      if (this.configTypeCase_ != 3 || (singleFieldBuilderV3 = this.typedConfigBuilder_) == null) {
        if (this.configTypeCase_ == 3) {
          return (Any) this.oneofValue;
        }
        return Any.getDefaultInstance();
      }
      return (AnyOrBuilder) singleFieldBuilderV3.getMessageOrBuilder();
    }

    @Deprecated
    public boolean hasConfig() {
      return this.configTypeCase_ == 2;
    }

    public boolean hasTypedConfig() {
      return this.configTypeCase_ == 3;
    }

    public FieldAccessorTable internalGetFieldAccessorTable() {
      return BaseProto.G.ensureFieldAccessorsInitialized(TransportSocket.class, Builder.class);
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Merges into an existing non-default Struct of case 2, otherwise replaces. Example: a current
     * Struct with key a merged with one holding key b gives both keys; if typed_config was active,
     * the Any is dropped and only key b remains.
     */
    @Deprecated
    public Builder mergeConfig(Struct struct) {
      SingleFieldBuilderV3 singleFieldBuilderV3 = this.configBuilder_;
      if (singleFieldBuilderV3 == null) {
        if (this.configTypeCase_ == 2 && this.oneofValue != Struct.getDefaultInstance()) {
          struct = Struct.newBuilder((Struct) this.oneofValue).mergeFrom(struct).buildPartial();
        }
        this.oneofValue = struct;
        onChanged();
      } else if (this.configTypeCase_ == 2) {
        singleFieldBuilderV3.mergeFrom(struct);
      } else {
        singleFieldBuilderV3.setMessage(struct);
      }
      this.configTypeCase_ = 2;
      return this;
    }

    /**
     * Reads tags until 0 (end of input) or until parseUnknownField returns false. Tags encode
     * field number << 3 with wire type 2: 10 is the name, 18 config, 26 typed_config. Nested
     * messages are read into the field builders, so repeated occurrences of one field merge, and a
     * later tag of the other member switches the case. onChanged runs in finally, so a failed
     * parse still leaves what was merged so far.
     */
    public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
      Objects.requireNonNull(extensionRegistryLite);
      try {
        boolean done = false;
        while (!done) {
          int readTag = codedInputStream.readTag();
          if (readTag == 0) {
            done = true;
          } else if (readTag == 10) {
            // Rejects bytes that are not valid UTF-8, so name_ always holds valid text after
            // parsing.
            this.name_ = codedInputStream.readStringRequireUtf8();
            this.bitField0_ |= 1;
          } else if (readTag == 18) {
            codedInputStream.readMessage(getConfigFieldBuilder().getBuilder(), extensionRegistryLite);
            this.configTypeCase_ = 2;
          } else if (readTag == 26) {
            codedInputStream.readMessage(getTypedConfigFieldBuilder().getBuilder(), extensionRegistryLite);
            this.configTypeCase_ = 3;
          } else if (!super.parseUnknownField(codedInputStream, extensionRegistryLite, readTag)) {
            done = true;
          }
        }
        return this;
      } catch (InvalidProtocolBufferException e) {
        // Rethrows an underlying IOException when the parse error wraps one, instead of the
        // protobuf exception.
        throw e.unwrapIOException();
      } finally {
        onChanged();
      }
    }

    /**
     * Messages of this exact type take the typed path below; any other Message is merged
     * reflectively by the superclass.
     */
    public Builder mergeFrom(Message message) {
      if (message instanceof TransportSocket) {
        return mergeFrom((TransportSocket) message);
      }
      super.mergeFrom(message);
      return this;
    }

    /**
     * An empty name in the source leaves this builder's name alone, and only the source's active
     * oneof member is merged, so a source with no member keeps the current one.
     */
    public Builder mergeFrom(TransportSocket transportSocket) {
      if (transportSocket == TransportSocket.getDefaultInstance()) {
        return this;
      }
      if (!transportSocket.getName().isEmpty()) {
        // Copies the raw field, String or ByteString, without converting it.
        this.name_ = transportSocket.name_;
        this.bitField0_ |= 1;
        onChanged();
      }
      switch (transportSocket.getConfigTypeCase()) {
        case CONFIG:
          mergeConfig(transportSocket.getConfig());
          break;
        case TYPED_CONFIG:
          mergeTypedConfig(transportSocket.getTypedConfig());
          break;
        default:
          break;
      }
      mergeUnknownFields(transportSocket.getUnknownFields());
      onChanged();
      return this;
    }

    public final Builder mergeUnknownFields(
        UnknownFieldSet unknownFieldSet) {
      return super.mergeUnknownFields(unknownFieldSet);
    }

    /**
     * When case 3 is active with a non-default Any, the old and new values go to HashCombiner.k
     * and its result is stored; otherwise the incoming Any replaces the slot. With a nested
     * builder it merges when case 3 is active and replaces otherwise.
     */
    public Builder mergeTypedConfig(Any any) {
      SingleFieldBuilderV3 singleFieldBuilderV3 = this.typedConfigBuilder_;
      if (singleFieldBuilderV3 == null) {
        if (this.configTypeCase_ != 3 || this.oneofValue == Any.getDefaultInstance()) {
          this.oneofValue = any;
        } else {
          this.oneofValue = app.ui.lambda.HashCombiner.k((Any) this.oneofValue, any);
        }
        onChanged();
      } else if (this.configTypeCase_ == 3) {
        singleFieldBuilderV3.mergeFrom(any);
      } else {
        singleFieldBuilderV3.setMessage(any);
      }
      this.configTypeCase_ = 3;
      return this;
    }

    public final Builder setUnknownFields(
        UnknownFieldSet unknownFieldSet) {
      return super.setUnknownFields(unknownFieldSet);
    }

    public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
      return super.setRepeatedField(fieldDescriptor, i, obj);
    }

    /**
     * Replaces the Struct and forces case 2, so a previously set Any is discarded; on the
     * plain-slot path null is rejected before anything changes.
     */
    @Deprecated
    public Builder setConfig(Struct struct) {
      SingleFieldBuilderV3 singleFieldBuilderV3 = this.configBuilder_;
      if (singleFieldBuilderV3 == null) {
        Objects.requireNonNull(struct);
        this.oneofValue = struct;
        onChanged();
      } else {
        singleFieldBuilderV3.setMessage(struct);
      }
      this.configTypeCase_ = 2;
      return this;
    }

    public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
      return super.setField(fieldDescriptor, obj);
    }

    /**
     * Rejects null before changing state, then sets bit 1 so buildPartial copies the name.
     */
    public Builder setName(String str) {
      Objects.requireNonNull(str);
      this.name_ = str;
      this.bitField0_ |= 1;
      onChanged();
      return this;
    }

    /**
     * Throws IllegalArgumentException for bytes that are not valid UTF-8, so the name never holds
     * text that getName could not decode.
     */
    public Builder setNameBytes(ByteString byteString) {
      Objects.requireNonNull(byteString);
      int fieldNumber = TransportSocket.NAME_FIELD_NUMBER;
      AbstractMessageLite.checkByteStringIsUtf8(byteString);
      this.name_ = byteString;
      this.bitField0_ |= 1;
      onChanged();
      return this;
    }

    /**
     * Replaces the Any and forces case 3, discarding any Struct config; on the plain-slot path
     * null is rejected first.
     */
    public Builder setTypedConfig(Any any) {
      SingleFieldBuilderV3 singleFieldBuilderV3 = this.typedConfigBuilder_;
      if (singleFieldBuilderV3 == null) {
        Objects.requireNonNull(any);
        this.oneofValue = any;
        onChanged();
      } else {
        singleFieldBuilderV3.setMessage(any);
      }
      this.configTypeCase_ = 3;
      return this;
    }

    /**
     * Builds the given builder immediately, so later edits to that builder are not seen here.
     */
    @Deprecated
    public Builder setConfig(Struct.Builder builder) {
      SingleFieldBuilderV3 singleFieldBuilderV3 = this.configBuilder_;
      Struct build = builder.build();
      if (singleFieldBuilderV3 == null) {
        this.oneofValue = build;
        onChanged();
      } else {
        singleFieldBuilderV3.setMessage(build);
      }
      this.configTypeCase_ = 2;
      return this;
    }

    /**
     * Snapshots the given Any builder with build(); the stored value does not track later changes
     * to it.
     */
    public Builder setTypedConfig(Any.Builder builder) {
      SingleFieldBuilderV3 singleFieldBuilderV3 = this.typedConfigBuilder_;
      Any build = builder.build();
      if (singleFieldBuilderV3 == null) {
        this.oneofValue = build;
        onChanged();
      } else {
        singleFieldBuilderV3.setMessage(build);
      }
      this.configTypeCase_ = 3;
      return this;
    }
  }
}
