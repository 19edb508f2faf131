/*
 * Defines an immutable protobuf message with one optional HeaderMatcher at field 1, along with its
 * mutable Builder. Bit 0 of bitField0_ records whether the header is present, separately from
 * whether header_ is null. The Builder holds the field either as a plain header_ reference or
 * through a lazily created SingleFieldBuilderV3, and buildPartial copies whichever one is active
 * into a new message. Serialization writes field 1 only when the bit is set and then appends the
 * unknown fields. Size and hash are cached on first use, and all parsing goes through the shared
 * PARSER.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2;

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

import app.ui.lambda.HashCombiner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Access log filter carrying a single header matcher.
 */
public final class HeaderFilter extends GeneratedMessageV3 implements HeaderFilterOrBuilder {

  // Use HeaderFilter.newBuilder() to construct.
  public HeaderFilter(GeneratedMessageV3.Builder builder) {
    // The base constructor takes only what the base class tracks from the builder. header_ and
    // bitField0_ stay at their defaults here and are copied afterwards by buildPartial.
    super(builder);
  }
  /**
   * Leaves header_ null and bitField0_ zero, so the instance reports no header. DEFAULT_INSTANCE
   * and newInstance both rely on this empty state.
   */
  public HeaderFilter() {
  }

  @Override
  @SuppressWarnings({"unused"})
  public Object newInstance(
      UnusedPrivateParameter unused) {
    // Lets the protobuf runtime create a fresh, empty instance reflectively.
    return new HeaderFilter();
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.AccesslogProto.internal_static_envoy_config_filter_accesslog_v2_HeaderFilter_descriptor;
  }

  /**
   * Binds the reflective field accessors to this class and its Builder on first use, so setField,
   * getField and similar calls work by descriptor.
   */
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.AccesslogProto.internal_static_envoy_config_filter_accesslog_v2_HeaderFilter_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter.class, io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter.Builder.class);
  }

  /**
   * Bit 0x1 means the header field was explicitly set. hasHeader reads this bit rather than
   * testing header_ for null.
   */
  public int bitField0_;
  public static final int HEADER_FIELD_NUMBER = 1;
  /**
   * Null when unset. The getters then return the HeaderMatcher default instance instead of null.
   */
  public io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcher header_;
  /**
   * @return Whether the header field is set.
   */
  @Override
  public boolean hasHeader() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * @return The header.
   */
  @Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcher getHeader() {
    // Never returns null, so a caller can't tell an unset header from one set to the default by
    // this call alone; hasHeader answers that.
    return header_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcher.getDefaultInstance() : header_;
  }
  @Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcherOrBuilder getHeaderOrBuilder() {
    return header_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcher.getDefaultInstance() : header_;
  }

  /**
   * Three states: -1 means not yet computed, 0 means false and 1 means true.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // The message has no required fields, so the first call caches 1. The check then fails only if
    // this field already holds 0.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // The guard keeps an unset header off the wire entirely, rather than writing an empty message.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(1, getHeader());
    }
    // Unknown fields are written after the known one so data from newer schemas survives a parse
    // and re-serialize round trip.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 marks the size as not yet computed. After the first call, later calls return the cached
    // value without walking the fields.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      // computeMessageSize counts the tag byte, the length prefix and the nested message body.
      size += CodedOutputStream.computeMessageSize(1, getHeader());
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
    if (!(obj instanceof io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter)) {
      // Objects of other types fall back to the base class's comparison.
      return super.equals(obj);
    }
    io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter other = (io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter) obj;

    // Presence must match before values are compared. Two messages that both lack a header skip
    // the value comparison.
    if (hasHeader() != other.hasHeader()) return false;
    if (hasHeader()) {
      if (!getHeader()
          .equals(other.getHeader())) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed, so a hash that genuinely works out to 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The seed is 41 and the descriptor is mixed in with multiplier 19. The header contributes
    // only when present, and unknown fields are folded in last with 29.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasHeader()) {
      // mixes the field number into the running hash before adding the header's hash
      hash = HashCombiner.combine(hash, 37, HEADER_FIELD_NUMBER, 53) + getHeader().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each parseFrom overload hands the input to PARSER. Malformed data surfaces as
   * InvalidProtocolBufferException.
   */
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter parseFrom(InputStream input)
      throws IOException {
    // The stream variants go through parseWithIOException, so a failure while reading the stream
    // reaches the caller as IOException.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first and then exactly that many bytes. This lets several
    // messages be read one after another from one stream.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder() yields a fresh empty Builder, as toBuilder shows.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter prototype) {
    // The prototype is merged into an empty builder, so its header is copied by merge rather than
    // shared as builder state.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so the merge is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    // The parent is kept so that changes to this builder can notify the enclosing builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilterOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.AccesslogProto.internal_static_envoy_config_filter_accesslog_v2_HeaderFilter_descriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.AccesslogProto.internal_static_envoy_config_filter_accesslog_v2_HeaderFilter_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter.class, io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter.Builder.class);
    }

    // Construct using io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter.newBuilder()
    public Builder() {
      // When the runtime's alwaysUseFieldBuilders flag is set, the nested header builder is
      // created immediately instead of on first access.
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getHeaderFieldBuilder();
      }
    }

    public Builder(
        BuilderParent parent) {
      super(parent);
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getHeaderFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      // Resets the base state first, then the presence bit and both storages for the header.
      super.clear();
      bitField0_ = 0;
      header_ = null;
      if (headerBuilder_ != null) {
        // dispose detaches the nested builder from this parent, so later edits to it no longer
        // notify this builder.
        headerBuilder_.dispose();
        headerBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.AccesslogProto.internal_static_envoy_config_filter_accesslog_v2_HeaderFilter_descriptor;
    }

    @Override
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter getDefaultInstanceForType() {
      return io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter.getDefaultInstance();
    }

    @Override
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter build() {
      io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter result = buildPartial();
      // Throws only when isInitialized reports false. As shown, that happens only if the result's
      // memoizedIsInitialized is 0.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter buildPartial() {
      io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter result = new io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter(this);
      // to_bitField0_ gathers only the bits that were actually copied. For example, if bit 0x1 is
      // set, the header is transferred and the result gets bit 0x1; otherwise the result keeps
      // bitField0_ at 0 and header_ null.
      int from_bitField0_ = bitField0_;
      if (from_bitField0_ != 0) {
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          // The nested builder takes priority when it exists, because header_ is nulled once a
          // nested builder is created.
          result.header_ = headerBuilder_ == null
              ? header_
              : headerBuilder_.build();
          to_bitField0_ |= 0x00000001;
        }
        result.bitField0_ |= to_bitField0_;
      }
      // Marks this builder as built, which affects how later changes are reported to a parent.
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
      // A HeaderFilter takes the typed path below. Any other Message is merged reflectively by the
      // base class.
      if (other instanceof io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter) {
        return mergeFrom((io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter other) {
      // This is an identity check: an empty instance other than DEFAULT_INSTANCE still goes
      // through the merge, which then adds nothing but still calls onChanged.
      if (other == io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter.getDefaultInstance()) return this;
      if (other.hasHeader()) {
        // Merges the incoming header into any existing one field by field rather than replacing
        // it.
        mergeHeader(other.getHeader());
      }
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is rejected before any input is consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unrecognized tags are kept as unknown fields. A false result, returned for an
              // end-group tag, stops parsing.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            } // default:
            // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10.
            case 10: {
              // Reads into the nested builder, so a second occurrence of field 1 in the input
              // merges into the first instead of replacing it.
              input.readMessage(
                  getHeaderFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000001;
              break;
            } // case 10
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // Turns a wrapped stream failure back into the original IOException before rethrowing.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so a parent builder still learns about fields merged
        // before the error.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Bit 0x1 means the header was set on this builder. buildPartial copies it to the message.
     */
    public int bitField0_;

    /**
     * At most one of header_ and headerBuilder_ holds the value. Once headerBuilder_ exists,
     * header_ is null and every read goes through the nested builder.
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcher header_;
    public SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcher, io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcher.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcherOrBuilder> headerBuilder_;
    /**
     * @return Whether the header field is set.
     */
    public boolean hasHeader() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * @return The header.
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcher getHeader() {
      // Without a nested builder this falls back to header_, or to the default instance when
      // header_ is null.
      if (headerBuilder_ == null) {
        return header_ == null ? io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcher.getDefaultInstance() : header_;
      } else {
        return headerBuilder_.getMessage();
      }
    }
    public Builder setHeader(io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcher value) {
      if (headerBuilder_ == null) {
        // The null check applies only on this branch; the other branch passes value straight to
        // the nested builder.
        if (value == null) {
          throw new NullPointerException();
        }
        header_ = value;
      } else {
        headerBuilder_.setMessage(value);
      }
      // Marks the field present even when the value equals the default instance, so it is still
      // serialized.
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    public Builder setHeader(
        io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcher.Builder builderForValue) {
      if (headerBuilder_ == null) {
        // Stores a built snapshot, so later changes to builderForValue do not affect this builder.
        header_ = builderForValue.build();
      } else {
        headerBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    public Builder mergeHeader(io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcher value) {
      if (headerBuilder_ == null) {
        // Merges only into a header that is already set and is not the default instance. In every
        // other case, such as when the header is unset, value is simply adopted as header_.
        if (((bitField0_ & 0x00000001) != 0) &&
          header_ != null &&
          header_ != io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcher.getDefaultInstance()) {
          // getHeaderBuilder creates the nested builder, sets bit 0x1 and nulls header_, so the
          // merge then happens inside that builder.
          getHeaderBuilder().mergeFrom(value);
        } else {
          header_ = value;
        }
      } else {
        headerBuilder_.mergeFrom(value);
      }
      // When header_ is null, as it is once a nested builder exists, this step sets no bit and
      // sends no change notice.
      if (header_ != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
      return this;
    }
    public Builder clearHeader() {
      // Clears only bit 0x1 and leaves any other bits as they were.
      bitField0_ = (bitField0_ & ~0x00000001);
      header_ = null;
      if (headerBuilder_ != null) {
        headerBuilder_.dispose();
        headerBuilder_ = null;
      }
      onChanged();
      return this;
    }
    public io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcher.Builder getHeaderBuilder() {
      // Marks the header present even if the caller never edits the returned builder. An empty
      // HeaderMatcher will then be serialized.
      bitField0_ |= 0x00000001;
      onChanged();
      return getHeaderFieldBuilder().getBuilder();
    }
    /**
     * Gives a read-only view without forcing the nested builder to be created.
     */
    public io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcherOrBuilder getHeaderOrBuilder() {
      if (headerBuilder_ != null) {
        return headerBuilder_.getMessageOrBuilder();
      } else {
        return header_ == null ?
            io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcher.getDefaultInstance() : header_;
      }
    }
    public final SingleFieldBuilderV3<
        io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcher, io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcher.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcherOrBuilder>
        getHeaderFieldBuilder() {
      if (headerBuilder_ == null) {
        // The nested builder is seeded with the current header (the default instance when unset).
        // It also gets this builder's parent hook and clean state so that its edits propagate
        // upward.
        headerBuilder_ = new SingleFieldBuilderV3<
            io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcher, io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcher.Builder, io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route.HeaderMatcherOrBuilder>(
                getHeader(),
                getParentForChildren(),
                isClean());
        // Dropped so the nested builder becomes the only holder of the value.
        header_ = null;
      }
      return headerBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Delegates to the base class, which owns the unknown-field storage.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * The shared empty message that newBuilder, getDefaultInstance and the identity checks in
   * mergeFrom all compare against or start from.
   */
  public static final io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter();
  }

  public static io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The single parser instance behind every parseFrom overload, parser() and getParserForType.
   */
  public static final n_2 PARSER = new n_2();

  public static Parser<HeaderFilter> parser() {
    return PARSER;
  }

  @Override
  public Parser<HeaderFilter> getParserForType() {
    return PARSER;
  }

  @Override
  public io.grpc.xds.shaded.io.envoyproxy.envoy.config.filter.accesslog.v2.HeaderFilter getDefaultInstanceForType() {
    // Returns the same shared empty instance as getDefaultInstance.
    return DEFAULT_INSTANCE;
  }

}
