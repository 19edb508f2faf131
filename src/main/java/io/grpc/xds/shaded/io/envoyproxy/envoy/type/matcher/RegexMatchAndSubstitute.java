/*
 * Holds a regex matcher and a replacement string as a protocol buffer message, with an immutable
 * message class and a mutable nested Builder that share one field layout. Builders collect values
 * through setters, merges or wire parsing, then buildPartial copies the fields and presence bits
 * into a fresh message; all static parse entry points go through the shared PARSER. In both
 * classes bit 0x1 of bitField0_ records whether pattern is present, while substitution is stored
 * as either a String or a UTF-8 ByteString and converted lazily when first read in the other form.
 * The message caches its serialized size and hash code after first computing them.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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

/**
 * Message pairing a regex pattern with the string substituted for its matches.
 */
public final class RegexMatchAndSubstitute extends
    GeneratedMessageV3 implements
    RegexMatchAndSubstituteOrBuilder {
  // Use RegexMatchAndSubstitute.newBuilder() to construct.
  public RegexMatchAndSubstitute(GeneratedMessageV3.Builder<?> builder) {
    // Builder.buildPartial copies the field values in after this constructor runs; the constructor
    // itself does not copy them.
    super(builder);
  }
  public RegexMatchAndSubstitute() {
    // An empty string marks an unset substitution; writeTo, getSerializedSize and the typed
    // mergeFrom all treat empty as absent.
    substitution_ = "";
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return RegexProto.internal_static_envoy_type_matcher_RegexMatchAndSubstitute_descriptor;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds reflective accessors for both this class and Builder,
    // so descriptor-based get and set calls reach the fields below.
    return RegexProto.internal_static_envoy_type_matcher_RegexMatchAndSubstitute_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            RegexMatchAndSubstitute.class, Builder.class);
  }

  @Override
  public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
    return new RegexMatchAndSubstitute();
  }

  /**
   * Bit 0x1 is set when pattern was present in the builder at build time; substitution presence is
   * not tracked here and is judged by emptiness.
   */
  public int bitField0_;
  public static final int PATTERN_FIELD_NUMBER = 1;
  /**
   * Null when unset; the getters substitute RegexMatcher's default instance so callers never
   * receive null.
   */
  public RegexMatcher pattern_;

  @Override
  public boolean hasPattern() {
    return ((bitField0_ & 0x00000001) != 0);
  }

  @Override
  public RegexMatcher getPattern() {
    // Returns the default matcher when absent, so use hasPattern to tell an unset field from one
    // explicitly set to an empty matcher.
    return pattern_ == null ? RegexMatcher.getDefaultInstance() : pattern_;
  }

  @Override
  public RegexMatcherOrBuilder getPatternOrBuilder() {
    return pattern_ == null ? RegexMatcher.getDefaultInstance() : pattern_;
  }

  public static final int SUBSTITUTION_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString; volatile so a conversion cached by one thread is
   * visible to others.
   */
  public volatile Object substitution_ = "";

  @Override
  public String getSubstitution() {
    Object ref = substitution_;
    // Parsing may leave a ByteString here; the first call decodes it as UTF-8 and caches the
    // String so later calls skip decoding.
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      substitution_ = s;
      return s;
    }
  }

  @Override
  public ByteString
      getSubstitutionBytes() {
    Object ref = substitution_;
    // Mirror of getSubstitution: encodes a cached String to UTF-8 once and keeps the bytes for
    // later serialization.
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      substitution_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet computed, 1 true, 0 false; the check below always settles on true.
   */
  public byte memoizedIsInitialized = -1;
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
    // Pattern is written as field 1 only when its presence bit is set, even if its value equals
    // the default matcher.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(1, getPattern());
    }
    // An empty substitution is skipped, so a message with substitution "" serializes the same as
    // one that never set it.
    if (!GeneratedMessageV3.isStringEmpty(substitution_)) {
      GeneratedMessageV3.writeString(output, 2, substitution_);
    }
    // Unknown fields read during parsing are written back after the known ones, so they survive a
    // round trip.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize uses -1 for not computed; the message does not change after build, so the
    // cached total stays valid.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream
        .computeMessageSize(1, getPattern());
    }
    if (!GeneratedMessageV3.isStringEmpty(substitution_)) {
      // Example: substitution "abc" with no pattern adds one tag byte, one length byte and three
      // data bytes, giving 5.
      size += GeneratedMessageV3.computeStringSize(2, substitution_);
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
    // An object of another type goes to the superclass comparison rather than returning false
    // here.
    if (!(obj instanceof RegexMatchAndSubstitute)) {
      return super.equals(obj);
    }
    RegexMatchAndSubstitute other = (RegexMatchAndSubstitute) obj;

    // Presence must match before values are compared, so an unset pattern and an explicitly set
    // default matcher are unequal.
    if (hasPattern() != other.hasPattern()) return false;
    if (hasPattern()) {
      if (!getPattern()
          .equals(other.getPattern())) return false;
    }
    if (!getSubstitution()
        .equals(other.getSubstitution())) return false;
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed; a hash that happens to be zero is recomputed on each call but
    // still gives the same value.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Example with pattern unset: 41 becomes 779 plus the descriptor hash D, then 37 times that
    // plus 2, then 53 times that plus 0 for an empty substitution, then 29 times that plus the
    // unknown-field hash.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasPattern()) {
      // Mixing in the field number keeps equal values held under different field numbers from
      // contributing the same amount.
      hash = (37 * hash) + PATTERN_FIELD_NUMBER;
      hash = (53 * hash) + getPattern().hashCode();
    }
    hash = (37 * hash) + SUBSTITUTION_FIELD_NUMBER;
    hash = (53 * hash) + getSubstitution().hashCode();
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static RegexMatchAndSubstitute parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Each byte-level overload delegates to PARSER and throws InvalidProtocolBufferException for
    // malformed input.
    return PARSER.parseFrom(data);
  }
  public static RegexMatchAndSubstitute parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RegexMatchAndSubstitute parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RegexMatchAndSubstitute parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RegexMatchAndSubstitute parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static RegexMatchAndSubstitute parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static RegexMatchAndSubstitute parseFrom(InputStream input)
      throws IOException {
    // Stream overloads go through parseWithIOException so underlying I/O failures surface as
    // IOException rather than a wrapped protocol exception.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RegexMatchAndSubstitute parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static RegexMatchAndSubstitute parseDelimitedFrom(InputStream input)
      throws IOException {
    // The delimited form reads a varint length prefix first and parses only that many bytes,
    // letting several messages share one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static RegexMatchAndSubstitute parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static RegexMatchAndSubstitute parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static RegexMatchAndSubstitute parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the default instance, which toBuilder turns into an empty Builder without a
    // merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(RegexMatchAndSubstitute prototype) {
    // Prototype fields are merged onto an empty builder, so only a present pattern and a non-empty
    // substitution are copied.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Skipping the merge for the default instance avoids copying fields that are all unset.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    // This builder notifies the given parent through onChanged when it changes, so an enclosing
    // builder learns of edits made here.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * Builder for {@link RegexMatchAndSubstitute}.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RegexMatchAndSubstituteOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return RegexProto.internal_static_envoy_type_matcher_RegexMatchAndSubstitute_descriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return RegexProto.internal_static_envoy_type_matcher_RegexMatchAndSubstitute_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RegexMatchAndSubstitute.class, Builder.class);
    }

    // Construct using io.grpc.xds.shaded.io.envoyproxy.envoy.type.matcher.RegexMatchAndSubstitute.newBuilder()
    public Builder() {
      maybeForceBuilderInitialization();
    }

    public Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When alwaysUseFieldBuilders is on, the nested pattern builder is created eagerly instead
      // of on first use.
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getPatternFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      // Resets every presence bit; the pattern builder is disposed and dropped so it stops
      // reporting changes to this builder.
      bitField0_ = 0;
      pattern_ = null;
      if (patternBuilder_ != null) {
        patternBuilder_.dispose();
        patternBuilder_ = null;
      }
      substitution_ = "";
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return RegexProto.internal_static_envoy_type_matcher_RegexMatchAndSubstitute_descriptor;
    }

    @Override
    public RegexMatchAndSubstitute getDefaultInstanceForType() {
      return RegexMatchAndSubstitute.getDefaultInstance();
    }

    @Override
    public RegexMatchAndSubstitute build() {
      RegexMatchAndSubstitute result = buildPartial();
      // isInitialized always returns true for this type, so build gives the same result as
      // buildPartial.
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public RegexMatchAndSubstitute buildPartial() {
      RegexMatchAndSubstitute result = new RegexMatchAndSubstitute(this);
      // Only the pattern bit is carried to the message; bit 0x2 decides whether the substitution
      // is copied but is not stored on the result.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        // The value lives in pattern_ or in patternBuilder_, not both, so the source depends on
        // whether the nested builder exists.
        if (patternBuilder_ == null) {
          result.pattern_ = pattern_;
        } else {
          result.pattern_ = patternBuilder_.build();
        }
        to_bitField0_ |= 0x00000001;
      }
      // When bit 0x2 is clear the result keeps the "" from its field initializer.
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.substitution_ = substitution_;
      }
      result.bitField0_ |= to_bitField0_;
      // onBuilt marks the builder clean so a later edit notifies the parent again.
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
      // The typed path handles fields directly; other Message types go through the
      // descriptor-based merge in the superclass.
      if (other instanceof RegexMatchAndSubstitute) {
        return mergeFrom((RegexMatchAndSubstitute)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(RegexMatchAndSubstitute other) {
      // Merging the default instance changes nothing, so it returns early on identity.
      if (other == RegexMatchAndSubstitute.getDefaultInstance()) return this;
      if (other.hasPattern()) {
        // The nested matcher is merged field by field into an existing non-default pattern rather
        // than replacing it.
        mergePattern(other.getPattern());
      }
      // An empty substitution in other cannot overwrite one here. Example: merging "" onto "x"
      // keeps "x"; merging "y" gives "y".
      if (!other.getSubstitution().isEmpty()) {
        // Copies the stored String or ByteString without decoding; the getters convert it later.
        substitution_ = other.substitution_;
        bitField0_ |= 0x00000002;
        onChanged();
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
      // A null registry is rejected up front, before any input is consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // Each tag packs field number times 8 plus wire type: 10 is field 1 and 18 is field 2,
          // both length-delimited.
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at end of input, which ends the loop.
            case 0:
              done = true;
              break;
            default: {
              // Unrecognized tags are kept as unknown fields; parseUnknownField returns false on
              // an end-group tag, which also stops reading.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            } // default:
            case 10: {
              // Reads straight into the nested pattern builder, so a repeated field 1 merges into
              // the earlier value rather than replacing it.
              input.readMessage(
                  getPatternFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            case 18: {
              // Invalid UTF-8 fails parsing here with InvalidProtocolBufferException; a later
              // field 2 overwrites an earlier one.
              substitution_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000002;
              break;
            } // case 18
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // If the protocol exception wraps an underlying IOException, that original exception is
        // rethrown instead.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so fields read before the failure remain and the parent is
        // still notified.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Bit 0x1 marks pattern present and bit 0x2 marks substitution set; clearPattern and
     * clearSubstitution each drop only their own bit.
     */
    public int bitField0_;

    public RegexMatcher pattern_;
    /**
     * Null until getPatternFieldBuilder creates it; once created it holds the pattern value and
     * pattern_ stays null.
     */
    public SingleFieldBuilderV3<
        RegexMatcher, RegexMatcher.Builder, RegexMatcherOrBuilder> patternBuilder_;

    @Override
    public boolean hasPattern() {
      return ((bitField0_ & 0x00000001) != 0);
    }

    @Override
    public RegexMatcher getPattern() {
      if (patternBuilder_ == null) {
        return pattern_ == null ? RegexMatcher.getDefaultInstance() : pattern_;
      } else {
        return patternBuilder_.getMessage();
      }
    }

    public Builder setPattern(RegexMatcher value) {
      if (patternBuilder_ == null) {
        // The explicit null check covers only the case with no nested builder; otherwise value is
        // handed to setMessage.
        if (value == null) {
          throw new NullPointerException();
        }
        pattern_ = value;
      } else {
        patternBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }

    public Builder setPattern(
        RegexMatcher.Builder builderForValue) {
      if (patternBuilder_ == null) {
        // Builds the given builder now, so later edits to builderForValue do not reach this field.
        pattern_ = builderForValue.build();
      } else {
        patternBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }

    public Builder mergePattern(RegexMatcher value) {
      if (patternBuilder_ == null) {
        // An existing non-default pattern is merged into; otherwise value replaces whatever was
        // there.
        if (((bitField0_ & 0x00000001) != 0)
          && pattern_ != null
          && pattern_ != RegexMatcher.getDefaultInstance()) {
          getPatternBuilder().mergeFrom(value);
        } else {
          pattern_ = value;
        }
      } else {
        patternBuilder_.mergeFrom(value);
      }
      if (pattern_ != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
      return this;
    }

    public Builder clearPattern() {
      // Clears only the pattern bit, leaving substitution's bit 0x2 as it was.
      bitField0_ = (bitField0_ & ~0x00000001);
      pattern_ = null;
      if (patternBuilder_ != null) {
        patternBuilder_.dispose();
        patternBuilder_ = null;
      }
      onChanged();
      return this;
    }

    public RegexMatcher.Builder getPatternBuilder() {
      // Asking for the nested builder marks pattern present even if nothing is then set on it.
      bitField0_ |= 0x00000001;
      onChanged();
      return getPatternFieldBuilder().getBuilder();
    }

    @Override
    public RegexMatcherOrBuilder getPatternOrBuilder() {
      // Once the nested builder exists it is the only holder of the value, so it is consulted
      // first.
      if (patternBuilder_ != null) {
        return patternBuilder_.getMessageOrBuilder();
      } else {
        return pattern_ == null ?
            RegexMatcher.getDefaultInstance() : pattern_;
      }
    }

    /**
     * Lazily creates the nested builder for the pattern field, moving the current value into it.
     */
    public final SingleFieldBuilderV3<
        RegexMatcher, RegexMatcher.Builder, RegexMatcherOrBuilder>
        getPatternFieldBuilder() {
      if (patternBuilder_ == null) {
        // Seeds the builder with the current value or the default matcher; isClean passes this
        // builder's clean state so change tracking starts in step.
        patternBuilder_ = new SingleFieldBuilderV3<>(
                getPattern(),
                getParentForChildren(),
                isClean());
        // Nulling pattern_ leaves one holder of the value; the getters check patternBuilder_
        // first.
        pattern_ = null;
      }
      return patternBuilder_;
    }

    /**
     * Same String-or-ByteString storage as the message field, converted lazily by the two getters
     * below.
     */
    public Object substitution_ = "";

    @Override
    public String getSubstitution() {
      Object ref = substitution_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        substitution_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    @Override
    public ByteString
        getSubstitutionBytes() {
      Object ref = substitution_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        substitution_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public Builder setSubstitution(
        String value) {
      if (value == null) { throw new NullPointerException(); }
      substitution_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }

    public Builder clearSubstitution() {
      // Resets to the default instance's value, which is "".
      substitution_ = getDefaultInstance().getSubstitution();
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
      return this;
    }

    public Builder setSubstitutionBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Bytes that are not valid UTF-8 are rejected before storing, matching what
      // readStringRequireUtf8 enforces when parsing.
      AbstractMessageLite.checkByteStringIsUtf8(value);
      substitution_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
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
   * Shared empty message; getDefaultInstance, toBuilder and the typed mergeFrom compare against it
   * by identity.
   */
  public static final RegexMatchAndSubstitute DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new RegexMatchAndSubstitute();
  }

  public static RegexMatchAndSubstitute getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * One parser instance serves parser(), getParserForType and every static parse method.
   */
  public static final RegexMatchAndSubstituteParser PARSER = new RegexMatchAndSubstituteParser();

  public static Parser<RegexMatchAndSubstitute> parser() {
    return PARSER;
  }

  @Override
  public Parser<RegexMatchAndSubstitute> getParserForType() {
    return PARSER;
  }

  @Override
  public RegexMatchAndSubstitute getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
