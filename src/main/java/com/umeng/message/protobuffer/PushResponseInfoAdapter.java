/*
 * Encodes and decodes PushResponse.Info with Wire. Tags 1, 2 and 4 hold launchPolicy, tagPolicy
 * and tagRemainCount as int32, and tags 3 and 5 hold deviceTokens and tags as strings. Null fields
 * add nothing to the size or the output. Unknown tags are read raw, stored in the builder and
 * written back after the known fields. LaunchPolicyTask reads launchPolicy and tagPolicy from a
 * decoded Info.
 */
package com.umeng.message.protobuffer;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class PushResponseInfoAdapter extends ProtoAdapter<PushResponse.Info> {
    PushResponseInfoAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, PushResponse.Info.class);
    }

    public int encodedSize(PushResponse.Info value) {
        // Example: launchPolicy 2 and tagPolicy 300 give 2 + 3 = 5 bytes, since 300 needs a
        // two-byte varint. A zero value is still written, because only null is skipped.
        return (value.launchPolicy != null?ProtoAdapter.INT32.encodedSizeWithTag(1, value.launchPolicy):0) + (value.tagPolicy != null?ProtoAdapter.INT32.encodedSizeWithTag(2, value.tagPolicy):0) + (value.deviceTokens != null?ProtoAdapter.STRING.encodedSizeWithTag(3, value.deviceTokens):0) + (value.tagRemainCount != null?ProtoAdapter.INT32.encodedSizeWithTag(4, value.tagRemainCount):0) + (value.tags != null?ProtoAdapter.STRING.encodedSizeWithTag(5, value.tags):0) + value.unknownFields().size();
    }

    public void encode(ProtoWriter writer, PushResponse.Info value) throws IOException {
        if(value.launchPolicy != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.launchPolicy);
        }

        if(value.tagPolicy != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.tagPolicy);
        }

        if(value.deviceTokens != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.deviceTokens);
        }

        if(value.tagRemainCount != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.tagRemainCount);
        }

        if(value.tags != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.tags);
        }

        writer.writeBytes(value.unknownFields());
    }

    public PushResponse.Info decode(ProtoReader reader) throws IOException {
        PushResponseInfoBuilder builder = new PushResponseInfoBuilder();
        long token = reader.beginMessage();

        while(true) {
            // The loop ends only at -1; because each case overwrites its builder field, a repeated
            // tag keeps its last value.
            int tag = reader.nextTag();
            if(tag == -1) {
                reader.endMessage(token);
                return builder.build();
            }

            switch(tag) {
                case 1:
                    builder.setLaunchPolicy(ProtoAdapter.INT32.decode(reader));
                    break;
                case 2:
                    builder.setTagPolicy(ProtoAdapter.INT32.decode(reader));
                    break;
                case 3:
                    builder.setDeviceTokens(ProtoAdapter.STRING.decode(reader));
                    break;
                case 4:
                    builder.setTagRemainCount(ProtoAdapter.INT32.decode(reader));
                    break;
                case 5:
                    builder.setTags(ProtoAdapter.STRING.decode(reader));
                    break;
                default:
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Unknown tags are preserved rather than skipped, so decoding then encoding an
                    // Info keeps fields this adapter does not name.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
        }
    }
}
