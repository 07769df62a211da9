package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.bloom.CommitResponse;
import app.bloom.WriteResult;
import app.descriptors.LaunchStage;
import app.descriptors.MonitoredResourceDescriptor;
import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;
import org.junit.Test;

/** The models' wire schemas: what is sent comes back, nested messages included. */
public class ProtobufModelsTest {

    @Test
    public void headerRoundTripsAndMergesItsKeyValue() throws Exception {
        // field 1 (varint 7) is no field KeyValue declares: it is kept and written back
        KeyValue keyValue = KeyValue.parser().parseFrom(new byte[] {0x08, 0x07});
        Header header = Header.newBuilder().setVersion(3).setParams(ByteString.copyFromUtf8("p=1"))
                .setKeyValue(keyValue).build();

        Header back = Header.parseFrom(header.toByteArray());

        assertEquals(3, back.getVersion());
        assertEquals("p=1", back.getParams().toStringUtf8());
        assertTrue(back.hasKeyValue());
        assertEquals(keyValue.toByteString(), back.getKeyValue().toByteString());
        Header merged = back.toBuilder().mergeKeyValue(KeyValue.parser().parseFrom(new byte[] {0x10, 0x02})).build();
        assertEquals(ByteString.copyFrom(new byte[] {0x08, 0x07, 0x10, 0x02}), merged.getKeyValue().toByteString());
        assertFalse(Header.newBuilder().build().hasKeyValue());
    }

    @Test
    public void commitResponseKeepsItsWriteResultsAndTime() throws Exception {
        WriteResult result = WriteResult.parser().parseFrom(new byte[] {0x1a, 0x01, 0x41});
        CommitResponse response = CommitResponse.newBuilder().addWriteResults(result)
                .addWriteResults(WriteResult.getDefaultInstance())
                .setCommitTime(Timestamp.newBuilder().setSeconds(1700000000L)).build();

        CommitResponse back = CommitResponse.parseFrom(response.toByteArray());

        assertEquals(2, back.getWriteResultsCount());
        assertEquals(result.toByteString(), back.getWriteResults(0).toByteString());
        assertEquals(1700000000L, back.getCommitTime().getSeconds());
    }

    @Test
    public void unknownLaunchStageReadsAsUnrecognizedButKeepsItsNumber() throws Exception {
        MonitoredResourceDescriptor descriptor = MonitoredResourceDescriptor.parseFrom(
                MonitoredResourceDescriptor.newBuilder().setType("gce_instance").setLaunchStageValue(4).build().toByteArray());

        assertEquals("gce_instance", descriptor.getType());
        assertEquals(LaunchStage.UNRECOGNIZED, descriptor.getLaunchStage());
        assertEquals(4, descriptor.getLaunchStageValue());
        assertEquals(LaunchStage.LAUNCH_STAGE_UNSPECIFIED, MonitoredResourceDescriptor.getDefaultInstance().getLaunchStage());
    }

    @Test
    public void configFileKeepsItsNameAndEntriesWithTheDescriptionsPresence() throws Exception {
        ConfigFile file = ConfigFile.newBuilder().setConfigName("player")
                .addEntry(ConfigEntry.newBuilder().setCount(2).setTitle("abr").setDescription("").setLabel("l"))
                .addEntry(ConfigEntry.newBuilder().setTitle("cache")).build();

        ConfigFile back = ConfigFile.parseFrom(file.toByteArray());

        assertEquals("player", back.getConfigName());
        assertEquals(2, back.getEntryCount());
        assertEquals(2, back.getEntry(0).getCount());
        assertEquals("abr", back.getEntryOrBuilder(0).getTitle());
        // an empty description that was set stays set; one never set stays unset
        assertTrue(back.getEntry(0).hasDescription());
        assertFalse(back.getEntry(1).hasDescription());
        assertEquals("l", back.getEntry(0).getLabel());
        assertEquals("cache", back.getEntryOrBuilderList().get(1).getTitle());
    }
}
