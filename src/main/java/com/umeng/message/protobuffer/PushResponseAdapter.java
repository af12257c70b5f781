/*
 * Converts PushResponse to and from protobuf wire format with Wire. Tag 1 is the responseCode
 * enum, tag 2 the description string and tag 3 a nested Info message handled by
 * PushResponse.Info.ADAPTER. Null fields are skipped in both encodedSize and encode. Unrecognised
 * tags are kept as unknown fields and written after the known ones.
 */
package com.umeng.message.protobuffer;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class PushResponseAdapter extends ProtoAdapter<PushResponse> {
    PushResponseAdapter() {
        super(FieldEncoding.LENGTH_DELIMITED, PushResponse.class);
    }

    public int encodedSize(PushResponse value) {
        // Info is sized through its own adapter, which counts the key and a length prefix around
        // the nested message's encoded size.
        return (value.code != null?PushResponse.responseCode.ADAPTER.encodedSizeWithTag(1, value.code):0) + (value.description != null?ProtoAdapter.STRING.encodedSizeWithTag(2, value.description):0) + (value.info != null?PushResponse.Info.ADAPTER.encodedSizeWithTag(3, value.info):0) + value.unknownFields().size();
    }

    public void encode(ProtoWriter writer, PushResponse value) throws IOException {
        if(value.code != null) {
            PushResponse.responseCode.ADAPTER.encodeWithTag(writer, 1, value.code);
        }

        if(value.description != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.description);
        }

        if(value.info != null) {
            PushResponse.Info.ADAPTER.encodeWithTag(writer, 3, value.info);
        }

        writer.writeBytes(value.unknownFields());
    }

    public PushResponse decode(ProtoReader reader) throws IOException {
        PushResponseBuilder builder = new PushResponseBuilder();
        long token = reader.beginMessage();

        while(true) {
            // -1 marks the end of this message; endMessage then checks the token returned by
            // beginMessage.
            int tag = reader.nextTag();
            if(tag == -1) {
                reader.endMessage(token);
                return builder.build();
            }

            switch(tag) {
                case 1:
                    try {
                        // An unknown code number leaves code unset and is kept as a VARINT unknown
                        // field under tag 1, so it is re-emitted on encode.
                        builder.setCode(PushResponse.responseCode.ADAPTER.decode(reader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        // keep an unrecognised enum value as an unknown field
                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                    }
                    break;
                case 2:
                    builder.setDescription(ProtoAdapter.STRING.decode(reader));
                    break;
                case 3:
                    builder.setInfo(PushResponse.Info.ADAPTER.decode(reader));
                    break;
                default:
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Other tags are read with the raw adapter for their wire encoding and
                    // preserved rather than skipped.
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
        }
    }
}
