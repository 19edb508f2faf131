/*
 * Defines an immutable protobuf message holding a name string (field 1) and an optional Any
 * configuration (field 2), together with its mutable Builder. Values enter through Builder
 * setters, through Builder.mergeFrom reading wire tags, or through the static parseFrom methods,
 * which hand the bytes to PARSER. Builder.buildPartial then copies the fields marked in the
 * builder's presence bits into a new Filter. The builder tracks name as 0x1 and config as 0x2,
 * while the built message keeps only bit 0x1 for the config. The message memoizes its size, hash
 * and initialized state, and caches the name as either a String or UTF-8 bytes, converting on
 * demand.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.cluster;

import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.ui.lambda.HashCombiner;

public final class Filter
    extends GeneratedMessageV3
    implements FilterOrBuilder {

  /**
   * Used by Builder.buildPartial; fields start from their initializers and are filled in
   * afterwards by buildPartial0.
   */
  public Filter(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Builds the empty message used as DEFAULT_INSTANCE; typedConfig_ stays null, so getTypedConfig
   * reports Any's default instance.
   */
  public Filter() {
    name_ = "";
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return FilterProto.a;
  }

  public static Parser<Filter> parser() {
    return PARSER;
  }

  public static Filter getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Filter parseFrom(ByteString paramByteString) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(paramByteString);
  }

  public static Filter parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }

  public static Filter parseFrom(byte[] paramArrayOfbyte) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(paramArrayOfbyte);
  }

  public static Filter parseFrom(byte[] paramArrayOfbyte, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(paramArrayOfbyte, paramExtensionRegistryLite);
  }

  /**
   * Stream variants go through parseWithIOException so that I/O failures reach the caller as
   * IOException.
   */
  public static Filter parseFrom(InputStream paramInputStream) throws IOException {
    return GeneratedMessageV3.<Filter>parseWithIOException(PARSER, paramInputStream);
  }

  public static Filter parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException {
    return GeneratedMessageV3.<Filter>parseWithIOException(PARSER, paramInputStream, paramExtensionRegistryLite);
  }

  public static Filter parseFrom(CodedInputStream paramCodedInputStream) throws IOException {
    return GeneratedMessageV3.<Filter>parseWithIOException(PARSER, paramCodedInputStream);
  }

  public static Filter parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException {
    return GeneratedMessageV3.<Filter>parseWithIOException(PARSER, paramCodedInputStream, paramExtensionRegistryLite);
  }

  public static Filter parseFrom(ByteBuffer paramByteBuffer) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(paramByteBuffer);
  }

  public static Filter parseFrom(ByteBuffer paramByteBuffer, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(paramByteBuffer, paramExtensionRegistryLite);
  }

  /**
   * Delimited forms read a varint length prefix before the message, so several messages can share
   * one stream.
   */
  public static Filter parseDelimitedFrom(InputStream paramInputStream) throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, paramInputStream);
  }

  public static Filter parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, paramInputStream, paramExtensionRegistryLite);
  }

  /**
   * Each call yields a fresh, empty builder, because toBuilder on DEFAULT_INSTANCE skips the
   * merge.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Starts empty and merges the argument, so only a non-empty name, a present config and unknown
   * fields carry over.
   */
  public static Builder newBuilder(Filter paramFilter) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(paramFilter);
  }

  /**
   * Merging from the default instance would add nothing, so that case just returns a new Builder.
   */
  public Builder toBuilder() {
    return (this == DEFAULT_INSTANCE) ? new Builder() : new Builder().mergeFrom(this);
  }

  public Builder newBuilderForType() {
    return newBuilder();
  }

  /**
   * Used when this message is nested inside another builder; changes are reported to that parent.
   */
  public Builder newBuilderForType(GeneratedMessageV3.BuilderParent paramBuilderParent) {
    return new Builder(paramBuilderParent);
  }

  public Filter getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter paramUnusedPrivateParameter) {
    return new Filter();
  }

  public Parser<Filter> getParserForType() {
    return PARSER;
  }

  /**
   * Holds either a String or a UTF-8 ByteString, and getName and getNameBytes swap the cached form
   * on first use; volatile makes a converted value written by one thread visible to others.
   */
  public volatile Object name_ = "";

  /**
   * Null when unset; readers fall back to Any's default instance, so presence must be read from
   * presenceBits, not from this field.
   */
  public Any typedConfig_;

  /**
   * Bit 0x1 means the config was set; the name has no bit because an empty name counts as absent.
   */
  public int presenceBits;

  public static final int NAME_FIELD_NUMBER = 1;

  public static final int TYPED_CONFIG_FIELD_NUMBER = 2;

  public static final Filter DEFAULT_INSTANCE;

  public static final FilterParser PARSER;

  /**
   * -1 means not yet computed, 1 means initialized, 0 means not.
   */
  public byte memoizedIsInitialized = -1;

  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return FilterProto.b.ensureFieldAccessorsInitialized(Filter.class, Builder.class);
  }

  /**
   * Decodes the bytes once and caches the String, so later calls skip UTF-8 decoding.
   */
  public String getName() {
    Object object = this.name_;
    if (object instanceof String)
      return (String) object;
    ByteString byteString = (ByteString) object;
    String str = byteString.toStringUtf8();
    this.name_ = str;
    return str;
  }

  /**
   * Encodes the String once and caches the ByteString in name_, mirroring getName.
   */
  public ByteString getNameBytes() {
    Object object = this.name_;
    if (object instanceof String) {
      ByteString byteString = ByteString.copyFromUtf8((String) object);
      this.name_ = byteString;
      return byteString;
    }
    return (ByteString) object;
  }

  public boolean hasTypedConfig() {
    return ((this.presenceBits & 0x1) != 0);
  }

  /**
   * Never returns null: an unset config reads as Any's default instance, which is why
   * hasTypedConfig is needed to tell the two apart.
   */
  public Any getTypedConfig() {
    return (this.typedConfig_ == null) ? Any.getDefaultInstance() : this.typedConfig_;
  }

  public AnyOrBuilder getTypedConfigOrBuilder() {
    return (this.typedConfig_ == null) ? Any.getDefaultInstance() : this.typedConfig_;
  }

  /**
   * No field is required, so the first call records 1 and returns true; the memo only saves
   * repeating that step.
   */
  public final boolean isInitialized() {
    byte b = this.memoizedIsInitialized;
    if (b == 1)
      return true;
    if (b == 0)
      return false;
    this.memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Name is written as field 1 only when non-empty, following proto3 default omission; the config
   * is written as field 2 only when its bit is set; unknown fields go last so they survive a round
   * trip.
   */
  public void writeTo(CodedOutputStream paramCodedOutputStream) throws IOException {
    if (!GeneratedMessageV3.isStringEmpty(this.name_))
      GeneratedMessageV3.writeString(paramCodedOutputStream, 1, this.name_);
    if ((this.presenceBits & 0x1) != 0)
      paramCodedOutputStream.writeMessage(2, getTypedConfig());
    getUnknownFields().writeTo(paramCodedOutputStream);
  }

  /**
   * memoizedSize starts at -1, so the first call sums the same parts that writeTo emits, and later
   * calls reuse the total.
   */
  public int getSerializedSize() {
    int i = this.memoizedSize;
    if (i != -1)
      return i;
    i = 0;
    if (!GeneratedMessageV3.isStringEmpty(this.name_))
      i += GeneratedMessageV3.computeStringSize(1, this.name_);
    if ((this.presenceBits & 0x1) != 0)
      i += CodedOutputStream.computeMessageSize(2, getTypedConfig());
    i += getUnknownFields().getSerializedSize();
    this.memoizedSize = i;
    return i;
  }

  /**
   * Compares names, then whether a config is present, then its content only when both have one,
   * then unknown fields; non-Filter arguments fall through to the base comparison.
   */
  public boolean equals(Object paramObject) {
    if (paramObject == this)
      return true;
    if (!(paramObject instanceof Filter))
      return super.equals(paramObject);
    Filter filter = (Filter)paramObject;
    if (!getName().equals(filter.getName()))
      return false;
    if (hasTypedConfig() != filter.hasTypedConfig())
      return false;
    if (hasTypedConfig() && !getTypedConfig().equals(filter.getTypedConfig()))
      return false;
    if (!getUnknownFields().equals(filter.getUnknownFields()))
      return false;
    return true;
  }

  /**
   * A memoizedHashCode of 0 means the hash is not yet computed; the result mixes the descriptor,
   * the name, the present config and the unknown fields.
   */
  public int hashCode() {
    int i = this.memoizedHashCode;
    if (i != 0)
      return i;
    i = 779;
    i = i + getDescriptor().hashCode();
    i = 37 * i + 1;
    i = 53 * i + getName().hashCode();
    // The config contributes only when present, matching equals, which ignores typedConfig_ when
    // the bit is clear.
    if (hasTypedConfig()) {
      i = HashCombiner.combine(i, 37, 2, 53);
      i = i + getTypedConfig().hashCode();
    }
    i = 29 * i + getUnknownFields().hashCode();
    this.memoizedHashCode = i;
    return i;
  }

  static {
    // DEFAULT_INSTANCE is created before PARSER; newBuilder and toBuilder depend on it being
    // non-null.
    DEFAULT_INSTANCE = new Filter();
    PARSER = new FilterParser();
  }

  /**
   * The builder's config lives either in typedConfig_ or, once getTypedConfigFieldBuilder runs, in
   * typedConfigBuilder_, never in both.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<Builder>
      implements FilterOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
      return FilterProto.a;
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return FilterProto.b.ensureFieldAccessorsInitialized(Filter.class, Builder.class);
    }

    public Builder() {
      this.name_ = "";
      maybeForceBuilderInitialization();
    }

    public Builder(GeneratedMessageV3.BuilderParent param1BuilderParent) {
      super(param1BuilderParent);
      this.name_ = "";
      maybeForceBuilderInitialization();
    }

    /**
     * When the library forces field builders, the nested config builder is created up front
     * instead of lazily.
     */
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3.alwaysUseFieldBuilders)
        getTypedConfigFieldBuilder();
    }

    /**
     * Disposes the nested builder to detach it from this one, and drops it so the next access
     * starts again from a plain null field.
     */
    public Builder clear() {
      super.clear();

      this.name_ = "";

      this.presenceBits = 0;
      this.typedConfig_ = null;
      if (this.typedConfigBuilder_ != null) {
        this.typedConfigBuilder_.dispose();
        this.typedConfigBuilder_ = null;
      }
      return this;
    }

    public Descriptors.Descriptor getDescriptorForType() {
      return FilterProto.a;
    }

    public Filter getDefaultInstanceForType() {
      return Filter.getDefaultInstance();
    }

    /**
     * Checks isInitialized on the result; with no required fields this passes, and the result
     * equals buildPartial's.
     */
    public Filter build() {
      Filter filter = buildPartial();
      if (!filter.isInitialized())
        throw newUninitializedMessageException(filter);
      return filter;
    }

    /**
     * Skips the copy when no presence bit is set, leaving the new message with an empty name and
     * no config; onBuilt then marks the builder as built.
     */
    public Filter buildPartial() {
      Filter filter = new Filter(this);
      int i = this.presenceBits;
      if (i != 0) buildPartial0(filter);
      onBuilt();
      return filter;
    }

    /**
     * Translates builder bits into message bits: builder 0x2 (config) becomes message 0x1, and the
     * name needs no bit. For example, builder bits 0x3 copy both fields and give the message bits
     * 0x1. If the nested builder exists, its build result is copied instead of typedConfig_.
     */
    private void buildPartial0(Filter param1Filter) {
      int i = 0;
      int j = this.presenceBits;
      if ((j & 0x1) != 0)
        param1Filter.name_ = this.name_;
      if ((j & 0x2) != 0) {
        param1Filter.typedConfig_ = (this.typedConfigBuilder_ == null) ?
            this.typedConfig_ :
            this.typedConfigBuilder_.build();
        i |= 0x1;
      }
      param1Filter.presenceBits |= i;
    }

    public Builder clone() {
      return super.clone();
    }

    public Builder setField(Descriptors.FieldDescriptor param1FieldDescriptor, Object param1Object) {
      return super.setField(param1FieldDescriptor, param1Object);
    }

    public Builder clearField(Descriptors.FieldDescriptor param1FieldDescriptor) {
      return super.clearField(param1FieldDescriptor);
    }

    public Builder clearOneof(Descriptors.OneofDescriptor param1OneofDescriptor) {
      return super.clearOneof(param1OneofDescriptor);
    }

    public Builder setRepeatedField(Descriptors.FieldDescriptor param1FieldDescriptor, int param1Int, Object param1Object) {
      return super.setRepeatedField(param1FieldDescriptor, param1Int, param1Object);
    }

    public Builder addRepeatedField(Descriptors.FieldDescriptor param1FieldDescriptor, Object param1Object) {
      return super.addRepeatedField(param1FieldDescriptor, param1Object);
    }

    public final Builder setUnknownFields(UnknownFieldSet param1UnknownFieldSet) {
      return super.setUnknownFields(param1UnknownFieldSet);
    }

    public final Builder mergeUnknownFields(UnknownFieldSet param1UnknownFieldSet) {
      return super.mergeUnknownFields(param1UnknownFieldSet);
    }

    /**
     * Filter arguments take the typed path below; other message types merge field by field through
     * the descriptor-based base method.
     */
    public Builder mergeFrom(Message param1Message) {
      if (param1Message instanceof Filter)
        return mergeFrom((Filter)param1Message);
      super.mergeFrom(param1Message);
      return this;
    }

    /**
     * The name is copied only when non-empty, so merging never clears an existing name; a present
     * config is merged into the current one rather than replacing it.
     */
    public Builder mergeFrom(Filter param1Filter) {
      if (param1Filter == Filter.getDefaultInstance())
        return this;
      if (!param1Filter.getName().isEmpty()) {
        this.name_ = param1Filter.name_;
        this.presenceBits |= 0x1;
        onChanged();
      }
      if (param1Filter.hasTypedConfig())
        mergeTypedConfig(param1Filter.getTypedConfig());
      mergeUnknownFields(param1Filter.getUnknownFields());
      onChanged();
      return this;
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Reads tags until end of input (tag 0). Tag 10 is field 1 with the length-delimited wire type
     * ((1<<3)|2), and tag 18 is field 2 ((2<<3)|2). The config is parsed into the nested builder,
     * so repeated occurrences merge. Other tags are kept as unknown fields, and a false return
     * from parseUnknownField also ends the loop.
     */
    public Builder mergeFrom(CodedInputStream param1CodedInputStream, ExtensionRegistryLite param1ExtensionRegistryLite) throws IOException {
      if (param1ExtensionRegistryLite == null)
        throw new NullPointerException();
      try {
        boolean bool = false;
        while (!bool) {
          int i = param1CodedInputStream.readTag();
          switch (i) {
            case 0:
              bool = true;
              continue;
            case 10:
              this.name_ = param1CodedInputStream.readStringRequireUtf8();
              this.presenceBits |= 0x1;
              continue;
            case 18:
              param1CodedInputStream.readMessage(
                      getTypedConfigFieldBuilder().getBuilder(),
                      param1ExtensionRegistryLite);
              this.presenceBits |= 0x2;
              continue;
          }
          if (!super.parseUnknownField(param1CodedInputStream, param1ExtensionRegistryLite, i))
            bool = true;
        }
      } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
        // unwrapIOException gives back the underlying IOException when the parse error wrapped
        // one.
        throw invalidProtocolBufferException.unwrapIOException();
      } finally {
        // Runs even on failure, so a parent builder is still told about fields read before the
        // error.
        onChanged();
      }
      return this;
    }

    public int presenceBits;

    public Object name_ = "";

    public Any typedConfig_;

    /**
     * Created lazily by getTypedConfigFieldBuilder; once it is non-null it owns the config and
     * typedConfig_ stays null.
     */
    public SingleFieldBuilderV3<Any, Any.Builder, AnyOrBuilder> typedConfigBuilder_;

    public String getName() {
      Object object = this.name_;
      if (!(object instanceof String)) {
        ByteString byteString = (ByteString)object;
        String str = byteString.toStringUtf8();
        this.name_ = str;
        return str;
      }
      return (String)object;
    }

    public ByteString getNameBytes() {
      Object object = this.name_;
      if (object instanceof String) {
        ByteString byteString = ByteString.copyFromUtf8((String)object);
        this.name_ = byteString;
        return byteString;
      }
      return (ByteString)object;
    }

    /**
     * Null is rejected; any other String, even an empty one, sets the name bit.
     */
    public Builder setName(String param1String) {
      if (param1String == null)
        throw new NullPointerException();
      this.name_ = param1String;
      this.presenceBits |= 0x1;
      onChanged();
      return this;
    }

    /**
     * Resets the name to the default instance's empty name and clears bit 0x1 with mask
     * 0xFFFFFFFE.
     */
    public Builder clearName() {
      this.name_ = Filter.getDefaultInstance().getName();
      this.presenceBits &= 0xFFFFFFFE;
      onChanged();
      return this;
    }

    /**
     * Rejects bytes that are not valid UTF-8 before storing them, so getName can decode them
     * later.
     */
    public Builder setNameBytes(ByteString param1ByteString) {
      if (param1ByteString == null)
        throw new NullPointerException();
      checkByteStringIsUtf8(param1ByteString);
      this.name_ = param1ByteString;
      this.presenceBits |= 0x1;
      onChanged();
      return this;
    }

    public boolean hasTypedConfig() {
      return ((this.presenceBits & 0x2) != 0);
    }

    /**
     * Reads from the nested builder when it exists, otherwise from the plain field, defaulting to
     * Any's default instance.
     */
    public Any getTypedConfig() {
      if (this.typedConfigBuilder_ == null)
        return (this.typedConfig_ == null) ? Any.getDefaultInstance() : this.typedConfig_;
      return this.typedConfigBuilder_.getMessage();
    }

    public Builder setTypedConfig(Any param1Any) {
      if (this.typedConfigBuilder_ == null) {
        if (param1Any == null)
          throw new NullPointerException();
        this.typedConfig_ = param1Any;
      } else {
        this.typedConfigBuilder_.setMessage(param1Any);
      }
      this.presenceBits |= 0x2;
      onChanged();
      return this;
    }

    public Builder setTypedConfig(Any.Builder param1Builder) {
      if (this.typedConfigBuilder_ == null) {
        this.typedConfig_ = param1Builder.build();
      } else {
        this.typedConfigBuilder_.setMessage(param1Builder.build());
      }
      this.presenceBits |= 0x2;
      onChanged();
      return this;
    }

    /**
     * Merges into the existing config only when one is set and is not Any's default instance;
     * otherwise the argument replaces it. The merge path goes through getTypedConfigBuilder, which
     * creates the nested builder and sets bit 0x2 itself.
     */
    public Builder mergeTypedConfig(Any param1Any) {
      if (this.typedConfigBuilder_ == null) {
        if ((((this.presenceBits & 0x2) != 0)) &&
            this.typedConfig_ != null &&
            this.typedConfig_ != Any.getDefaultInstance()) {
          getTypedConfigBuilder().mergeFrom(param1Any);
        } else {
          this.typedConfig_ = param1Any;
        }
      } else {
        this.typedConfigBuilder_.mergeFrom(param1Any);
      }
      // On the replace path typedConfig_ now holds the argument, so the bit is set here.
      if (this.typedConfig_ != null) {
        this.presenceBits |= 0x2;
        onChanged();
      }
      return this;
    }

    /**
     * Clears bit 0x2 with mask 0xFFFFFFFD and drops both storage forms, so the next read returns
     * Any's default instance.
     */
    public Builder clearTypedConfig() {
      this.presenceBits &= 0xFFFFFFFD;
      this.typedConfig_ = null;
      if (this.typedConfigBuilder_ != null) {
        this.typedConfigBuilder_.dispose();
        this.typedConfigBuilder_ = null;
      }
      onChanged();
      return this;
    }

    /**
     * Handing out a mutable builder marks the config present, since the caller may edit it in
     * place.
     */
    public Any.Builder getTypedConfigBuilder() {
      this.presenceBits |= 0x2;
      onChanged();
      return getTypedConfigFieldBuilder().getBuilder();
    }

    public AnyOrBuilder getTypedConfigOrBuilder() {
      if (this.typedConfigBuilder_ != null)
        return this.typedConfigBuilder_.getMessageOrBuilder();
      return (this.typedConfig_ == null) ? Any.getDefaultInstance() : this.typedConfig_;
    }

    /**
     * Seeds the nested builder with the current config and this builder as its parent, then nulls
     * typedConfig_ so the nested builder alone owns the value from then on.
     */
    public final SingleFieldBuilderV3<Any, Any.Builder, AnyOrBuilder> getTypedConfigFieldBuilder() {
      if (this.typedConfigBuilder_ == null) {
        this.typedConfigBuilder_ = new SingleFieldBuilderV3<>(
            getTypedConfig(),
            getParentForChildren(),
            isClean());
        this.typedConfig_ = null;
      }
      return this.typedConfigBuilder_;
    }
  }

}
