/*
 * Checks the two chunked readers of detail files with a chunk size of 2. Each loop asks for the
 * next chunk from where the last one ended until an empty chunk comes back. Both must yield every
 * sequence number from 1 to 5 once and in order.
 */
package th.go.rd.wht.rdform.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import th.go.rd.wht.rdform.svs.bean.Pnd1DetBean;
import th.go.rd.wht.rdform.svs.bean.Pnd3DetBean;

/** The chunked reads of the jobs: every detail row comes once, whatever the chunk's edge. */
class FileUtilsTest {

    private static final String ADDRESS = "|-|00000|Mr|Somchai|Jaidee|-|-|-|-|10|-|-|-|Silom|Suriyawong|Bang Rak|Bangkok|10500";

    @TempDir
    Path dir;

    /**
     * Row seq is "seq|31006001122" followed by 10 + seq, then the address, so row 1 has id
     * 3100600112211. Lines end in CRLF and are written in TIS-620.
     */
    private File detailFile(String name, int rows) throws Exception {
        StringBuilder text = new StringBuilder();
        for (int seq = 1; seq <= rows; seq++) {
            text.append(seq).append("|31006001122").append(10 + seq).append(ADDRESS).append("\r\n");
        }
        Path file = dir.resolve(name);
        Files.write(file, text.toString().getBytes(Charset.forName("TIS-620")));
        return file.toFile();
    }

    @Test
    void pnd3DetailReadBySequenceNumberInChunksAsCreateSVSPND3Does() throws Exception {
        File det = detailFile("PND3_DET_0105551234567_1.csv", 5);
        List<String> seen = new ArrayList<>();
        int start = 1;
        // maxArrayRecord is a static limit on chunk size and stays at 2 after the test.
        FileUtils.maxArrayRecord = 2;
        while (true) {
            ArrayList<Pnd3DetBean> chunk = FileUtils.readTextDelimitedSeqNotoArrayList(det, "\\|", start);
            if (chunk.isEmpty()) {
                break;
            }
            chunk.forEach(b -> seen.add(b.getFORM_SEQ()));
            // Starts the next chunk after the last sequence number seen, giving starts 1, 3, 5 and
            // 6, that is [1,2], [3,4], [5] and then empty.
            start = Integer.parseInt(chunk.get(chunk.size() - 1).getFORM_SEQ()) + 1;
        }
        assertEquals(List.of("1", "2", "3", "4", "5"), seen);
    }

    @Test
    void pnd1DetailReadByRecordOffsetInChunksAsProcessRunPND1Does() throws Exception {
        File det = detailFile("PND1_DET_0105551234567_1.csv", 5);
        List<String> seen = new ArrayList<>();
        int start = 0;
        FileUtils.maxArrayRecord = 2;
        while (true) {
            ArrayList<Pnd1DetBean> chunk = FileUtils.readTextDelimitedtoArrayList(det.getPath(), "\\|", start);
            if (chunk.isEmpty()) {
                break;
            }
            chunk.forEach(b -> seen.add(b.getSeqNo()));
            // Advances by the count of records read, giving offsets 0, 2, 4 and 5.
            start += chunk.size();
        }
        assertEquals(List.of("1", "2", "3", "4", "5"), seen);
    }
}
