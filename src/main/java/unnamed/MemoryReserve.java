/*
 * Estimates how much memory is available and stores the result in f.B_9. reserveMemory either
 * takes 1.25 times the free memory, keeps an earlier positive estimate when reuseReserve is set,
 * or allocates 8 KB blocks until more than blockCount exist or allocation fails. cinitclone sets
 * the starting values when the class loads, and clears resets every static field to zero, false or
 * null.
 */
package unnamed;

import java.util.Vector;

public final class MemoryReserve extends f{
	static {
		Static.regClass(2);
		cinitclone();
	}
	
	public MemoryReserve(){
		super(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
	}
	
	public static boolean reuseReserve;
	public static int platformId, blockCount, zValue, jValue;
	public static boolean useFreeMemory, zFlag, jFlag, bFlag, cFlag, aFlag, bFlag2,
			cFlag2, dFlag, eFlag, fFlag, gFlag;
	public static String text, text2;
	public static int bCount, cCount;

	public static void reserveMemory() {
		System.gc();
		if(useFreeMemory){
			// Multiplying by 10 and shifting right by 3 gives 1.25 times the free memory: 800000
			// free bytes give 1000000.
			f.B_9 = Runtime.getRuntime().freeMemory() * 10 >> 3;
        	return;
		}
        if(reuseReserve && f.B_9 > 0){
        	return;
        }
		int i = 0;
        Vector v = new Vector(blockCount);
        try {
            System.gc();
            // The loop stops once the vector holds blockCount + 1 blocks, so the default 384 tries
            // up to 385 blocks.
            while(v.size() <= blockCount){
                v.addElement(new byte[8192]);
                i++;
            }
        } catch(Throwable t) {
			// stop allocating once memory runs out
        }
		System.gc();
		// Shifting left by 13 multiplies by 8192, so 385 blocks give 3153920 + 4 = 3153924.
		f.B_9 = (i << 13) + 4;
		
		// With platformId 6 the estimate is never below the free memory reported after the last
		// collection.
		if(platformId == 6)
		{
			f.B_9 = Math.max(f.B_9, Runtime.getRuntime().freeMemory());
		}
	}
	
	public static void cinitclone(){
		platformId = -1;
		blockCount = 384;
		jValue = -1;
		bCount = -1;
		cCount = 1;
	}
	public static void clears(){
		reuseReserve = false;
		platformId = 0;
		useFreeMemory = false;
		blockCount = 0;
		zValue = 0;
		jValue = 0;
		zFlag = false;
		jFlag = false;
		bFlag = false;
		cFlag = false;
		aFlag = false;
		bFlag2 = false;
		text = null;
		text2 = null;
		cFlag2 = false;
		bCount = 0;
		dFlag = false;
		eFlag = false;
		fFlag = false;
		gFlag = false;
		cCount = 0;
	}
}
