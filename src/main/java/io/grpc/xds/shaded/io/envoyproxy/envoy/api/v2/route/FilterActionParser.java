/*
 * Reads one FilterAction from a coded stream into a fresh builder and returns it without checking
 * that required fields are set; on any read failure it attaches whatever was merged so far to the
 * thrown exception.
 */
package io.grpc.xds.shaded.io.envoyproxy.envoy.api.v2.route;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

/**
 * Parser for {@link FilterAction} messages.
 */
public final class FilterActionParser extends AbstractParser<FilterAction> {
    @Override
    public FilterAction parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        FilterAction.Builder builder = FilterAction.newBuilder();
        try {
            // Merges fields until the stream ends or a failure stops it.
            builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Keeps the fields decoded before the failure, so callers can read them from the
            // exception.
            throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
            // Reports a missing required field as a protocol buffer error so callers handle only
            // one exception type.
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
            // Plain I/O failures are wrapped the same way, again carrying the partial message.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(builder.buildPartial());
        }
        // buildPartial skips the required-field check; AbstractParser's parseFrom methods perform
        // that check after this returns.
        return builder.buildPartial();
    }
}
