/*
 * Round-trips PushRequest and PushResponse through their Wire ADAPTER encode and decode. It checks
 * that the set fields come back and that re-encoding the decoded message gives the same bytes. The
 * second test shows that unknown field numbers and unrecognised enum numbers are kept as unknown
 * fields. Decoding and re-encoding therefore loses nothing, while the enum field itself reads as
 * null.
 */
package com.umeng.message.protobuffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.squareup.wire.FieldEncoding;

import org.junit.Test;

import okio.ByteString;

public class PushMessagesTest {
    @Test
    public void requestAndResponseSurviveEncodeDecode() throws Exception {
        PushRequest request = new PushRequestBuilder().setVersion("1").setSignature("s").setSerialNo(7)
                .setTimestamp(-3).setChecksum("c").setSalt("n")
                .setEncryption(PushRequest.entityEncodingFormat.JSON_RSA).setEntity(ByteString.encodeUtf8("{}")).build();
        byte[] bytes = PushRequest.ADAPTER.encode(request);
        PushRequest back = PushRequest.ADAPTER.decode(bytes);
        // A negative timestamp survives encoding, so the field accepts values below zero.
        assertEquals(Integer.valueOf(-3), back.timestamp);
        assertEquals(PushRequest.entityEncodingFormat.JSON_RSA, back.encryption);
        // Equal bytes after re-encoding show that decoding lost nothing and that field order is
        // stable.
        assertArrayEquals(bytes, PushRequest.ADAPTER.encode(back));

        PushResponse response = new PushResponseBuilder().setCode(PushResponse.responseCode.SERVER_EXCEPTION)
                .setDescription("d").setInfo(new PushResponseInfoBuilder().setLaunchPolicy(2).setTagPolicy(3)
                        .setDeviceTokens("t").setTagRemainCount(4).setTags("a,b").build()).build();
        bytes = PushResponse.ADAPTER.encode(response);
        PushResponse decoded = PushResponse.ADAPTER.decode(bytes);
        assertEquals(PushResponse.responseCode.SERVER_EXCEPTION, decoded.code);
        assertEquals(Integer.valueOf(4), decoded.info.tagRemainCount);
        assertArrayEquals(bytes, PushResponse.ADAPTER.encode(decoded));
    }

    @Test
    public void unknownFieldsAndEnumValuesAreKept() throws Exception {
        PushRequestBuilder request = new PushRequestBuilder().setSerialNo(1);
        request.addUnknownField(7, FieldEncoding.VARINT, 9L); // no such encryption
        request.addUnknownField(20, FieldEncoding.LENGTH_DELIMITED, ByteString.encodeUtf8("new"));
        byte[] bytes = PushRequest.ADAPTER.encode(request.build());
        PushRequest back = PushRequest.ADAPTER.decode(bytes);
        // The value 9 on tag 7 matches no enum constant, so the decoded field is null. The raw
        // value stays among the unknown fields, as the byte comparison below shows.
        assertNull(back.encryption);
        assertArrayEquals(bytes, PushRequest.ADAPTER.encode(back));

        PushResponseInfoBuilder info = new PushResponseInfoBuilder().setTagPolicy(1);
        // Unknown fields on the nested info message also survive, because they are carried inside
        // the outer message's bytes.
        info.addUnknownField(9, FieldEncoding.FIXED32, 5);
        PushResponseBuilder response = new PushResponseBuilder().setInfo(info.build());
        response.addUnknownField(1, FieldEncoding.VARINT, 3L); // no such code
        bytes = PushResponse.ADAPTER.encode(response.build());
        PushResponse decoded = PushResponse.ADAPTER.decode(bytes);
        assertNull(decoded.code);
        assertArrayEquals(bytes, PushResponse.ADAPTER.encode(decoded));
    }
}
