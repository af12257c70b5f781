/*
 * Converts PushRequest to and from protobuf wire format with Wire. Tags 1 to 8 are version,
 * signature, serialNo, timestamp, checksum, salt, encryption and entity. Null fields are left out
 * of both the size and the output. Unrecognised tags are kept as unknown fields and written back
 * after the known ones, so a decode and encode round trip keeps them. encodedSize must match what
 * encode writes, because Wire uses it as the length prefix when the message is nested.
 */
package com.umeng.message.protobuffer;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

final class PushRequestAdapter extends ProtoAdapter<PushRequest> {
    PushRequestAdapter() {
        // LENGTH_DELIMITED is the wire type used when a PushRequest is embedded as a field of
        // another message.
        super(FieldEncoding.LENGTH_DELIMITED, PushRequest.class);
    }

    public int encodedSize(PushRequest value) {
        // Example: version "1.0" costs 5 bytes (one key byte for tag 1, one length byte and three
        // UTF-8 bytes), and serialNo 5 costs 2 (key plus one varint byte). A negative int32 costs
        // 11 because it is sign-extended to ten varint bytes.
        return (value.version != null?ProtoAdapter.STRING.encodedSizeWithTag(1, value.version):0) + (value.signature != null?ProtoAdapter.STRING.encodedSizeWithTag(2, value.signature):0) + (value.serialNo != null?ProtoAdapter.INT32.encodedSizeWithTag(3, value.serialNo):0) + (value.timestamp != null?ProtoAdapter.INT32.encodedSizeWithTag(4, value.timestamp):0) + (value.checksum != null?ProtoAdapter.STRING.encodedSizeWithTag(5, value.checksum):0) + (value.salt != null?ProtoAdapter.STRING.encodedSizeWithTag(6, value.salt):0) + (value.encryption != null?PushRequest.entityEncodingFormat.ADAPTER.encodedSizeWithTag(7, value.encryption):0) + (value.entity != null?ProtoAdapter.BYTES.encodedSizeWithTag(8, value.entity):0) + value.unknownFields().size();
    }

    public void encode(ProtoWriter writer, PushRequest value) throws IOException {
        if(value.version != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.version);
        }

        if(value.signature != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.signature);
        }

        if(value.serialNo != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.serialNo);
        }

        if(value.timestamp != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.timestamp);
        }

        if(value.checksum != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.checksum);
        }

        if(value.salt != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 6, value.salt);
        }

        if(value.encryption != null) {
            PushRequest.entityEncodingFormat.ADAPTER.encodeWithTag(writer, 7, value.encryption);
        }

        if(value.entity != null) {
            ProtoAdapter.BYTES.encodeWithTag(writer, 8, value.entity);
        }

        // Unknown fields are appended last, after tags 1 to 8, whatever their tag numbers.
        writer.writeBytes(value.unknownFields());
    }

    public PushRequest decode(ProtoReader reader) throws IOException {
        PushRequestBuilder builder = new PushRequestBuilder();
        // The token from beginMessage must be passed to endMessage once nextTag reports the end,
        // so that the reader can check it consumed exactly this message's bytes.
        long token = reader.beginMessage();

        while(true) {
            int tag;
            FieldEncoding fieldEncoding;
            do {
                // nextTag returns -1 at the end of this message; a repeated tag simply overwrites
                // the builder field, so the last value wins.
                tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.setVersion(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.setSignature(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.setSerialNo(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.setTimestamp(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 5:
                        builder.setChecksum(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.setSalt(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 7:
                        try {
                            // An enum number with no matching constant is not dropped: its raw
                            // number is kept as a VARINT unknown field under tag 7 and re-emitted
                            // on encode, and encryption is left unchanged.
                            builder.setEncryption(PushRequest.entityEncodingFormat.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // keep an unrecognised enum value as an unknown field
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 8:
                        builder.setEntity(ProtoAdapter.BYTES.decode(reader));
                        break;
                    default:
                        // Any other tag is read with the raw adapter for its wire encoding and
                        // stored verbatim.
                        fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            } while(true);
        }
    }
}
