/*
 * Writes four big-endian ints and checks that BinaryVersion.read turns them into version 1.0.2. Of
 * the three versions checked, only 1.0.2 counts as compatible; 1.1.0 and 2.0.0 do not.
 */
package version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public class BinaryVersionTest {
    @Test
    public void readsAndComparesWithCurrentVersion() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // DataOutputStream writes each int as four big-endian bytes, 16 bytes in all. The leading
        // 3 comes before the parts 1, 0, 2.
        for (int n : new int[]{3, 1, 0, 2}) {
            out.writeInt(n);
        }
        // The Kotlin companion's read is called from Java through the Companion field.
        BinaryVersion read = BinaryVersion.Companion.read(new ByteArrayInputStream(bytes.toByteArray()));

        assertEquals(new BinaryVersion(1, 0, 2), read);
        assertTrue(read.isCompatible());
        assertFalse(new BinaryVersion(1, 1, 0).isCompatible());
        assertFalse(new BinaryVersion(2, 0, 0).isCompatible());
    }
}
