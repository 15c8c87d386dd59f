/*
 * Tests how MemoryReserve.reserveMemory sets f.B_9 under its flags, and how clears and cinitclone
 * reset them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MemoryReserveTest
{
    @Test
    public void estimatesReusesOrTakesFreeMemoryAndClears()
    {
        MemoryReserve.blockCount = 3;
        MemoryReserve.reserveMemory();
        // With blockCount 3 the value expected is 4 * 8192 + 4.
        assertEquals(4 * 8192 + 4, f.B_9);

        MemoryReserve.reuseReserve = true;
        MemoryReserve.blockCount = 5;
        MemoryReserve.reserveMemory();
        // reuseReserve keeps the earlier value although blockCount became 5.
        assertEquals(4 * 8192 + 4, f.B_9);

        MemoryReserve.reuseReserve = false;
        MemoryReserve.platformId = 6;
        MemoryReserve.reserveMemory();
        assertTrue(f.B_9 > 6 * 8192 + 4);

        MemoryReserve.platformId = 0;
        MemoryReserve.useFreeMemory = true;
        MemoryReserve.reserveMemory();
        // useFreeMemory gives more than the runtime's current free memory.
        assertTrue(f.B_9 > Runtime.getRuntime().freeMemory());

        MemoryReserve.clears();
        assertFalse(MemoryReserve.useFreeMemory);
        assertEquals(0, MemoryReserve.blockCount);
        // clears zeroes the flags and count; cinitclone sets the start count 384 again.
        MemoryReserve.cinitclone();
        assertEquals(384, MemoryReserve.blockCount);
    }
}
