/*
 * Holds a share-cache key string and numbered integer slots, all as mutable statics.
 */
package app.core.module.constants;

public class CacheSlots {

    public static String shareCacheKey = "shareCache";

    public static int slot1 = 1;
    /**
     * The alias fields hold the same values as slot1 and slot2, so either name selects the same
     * slot.
     */
    public static int slot1Alias = 1;
    public static int slot2 = 2;
    public static int slot2Alias = 2;
    public static int slot3 = 3;
    public static int slot4 = 4;
    public static int slot5 = 5;
    public static int slot6 = 6;
    public static int slot7 = 7;
    public static int slot8 = 8;
    public static int slot9 = 9;
    public static int slot10 = 10;
}
