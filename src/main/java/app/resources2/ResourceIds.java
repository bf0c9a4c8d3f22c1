/*
 * Holds fixed tables of integer attribute ids, grouped into numbered sets, plus named positions
 * into those sets. Each int[] field STYLEABLE_NN is one set, and each int field
 * STYLEABLE_NN_INDEX_K holds the position K of one entry in set NN, so a caller reads an id as
 * STYLEABLE_NN[STYLEABLE_NN_INDEX_K]. There are no methods, and every value is set when the class
 * initializes. Every non-empty set lists its ids in strictly ascending order, and every index
 * constant lies inside its set, so the two kinds of field must be changed together.
 */
package app.resources2;

/**
 * Attribute id sets and the positions of single attributes within them.
 */
public final class ResourceIds {
    /**
     * Each index constant's value equals the number after INDEX in its name, and the number after
     * STYLEABLE names the set it is meant for. For example, STYLEABLE_25_INDEX_11 is 11, and
     * STYLEABLE_25[11] is 2130968771: the six smaller ids at positions 0 to 5 come first, then
     * 2130968764 through 2130968767 fill positions 6 to 9, and 2130968770 and 2130968771 follow.
     */
    public static final int STYLEABLE_25_INDEX_11 = 11;
    /**
     * The declarations are interleaved across sets instead of grouped by set, so the constants for
     * one set, such as those for set 51, are scattered through this list. Search by name instead
     * of by position when checking which positions of a set have a constant.
     */
    public static final int STYLEABLE_51_INDEX_10 = 10;
    public static final int STYLEABLE_60_INDEX_1 = 1;
    public static final int STYLEABLE_84_INDEX_3 = 3;
    public static final int STYLEABLE_87_INDEX_13 = 13;
    public static final int STYLEABLE_25_INDEX_12 = 12;
    /**
     * Set 36 has 25 entries, but its constants cover only positions 0 to 7, 16 to 20, 23 and 24.
     * Positions 8 to 15, 21 and 22 have no named constant here, so reading them needs a literal
     * index.
     */
    public static final int STYLEABLE_36_INDEX_0 = 0;
    public static final int STYLEABLE_51_INDEX_11 = 11;
    public static final int STYLEABLE_60_INDEX_2 = 2;
    public static final int STYLEABLE_84_INDEX_4 = 4;
    public static final int STYLEABLE_87_INDEX_14 = 14;
    public static final int STYLEABLE_25_INDEX_13 = 13;
    public static final int STYLEABLE_36_INDEX_1 = 1;
    public static final int STYLEABLE_51_INDEX_12 = 12;
    public static final int STYLEABLE_84_INDEX_5 = 5;
    public static final int STYLEABLE_87_INDEX_15 = 15;
    /**
     * Set 19 has seven entries, and its constants INDEX_0 to INDEX_6 cover every one of them, so
     * an added id in this set would need a new constant as well.
     */
    public static final int STYLEABLE_19_INDEX_0 = 0;
    public static final int STYLEABLE_25_INDEX_14 = 14;
    public static final int STYLEABLE_36_INDEX_2 = 2;
    public static final int STYLEABLE_51_INDEX_13 = 13;
    public static final int STYLEABLE_84_INDEX_6 = 6;
    public static final int STYLEABLE_87_INDEX_16 = 16;
    public static final int STYLEABLE_19_INDEX_1 = 1;
    public static final int STYLEABLE_25_INDEX_15 = 15;
    public static final int STYLEABLE_36_INDEX_3 = 3;
    public static final int STYLEABLE_51_INDEX_14 = 14;
    public static final int STYLEABLE_84_INDEX_7 = 7;
    public static final int STYLEABLE_87_INDEX_17 = 17;
    public static final int STYLEABLE_19_INDEX_2 = 2;
    public static final int STYLEABLE_25_INDEX_16 = 16;
    public static final int STYLEABLE_36_INDEX_4 = 4;
    public static final int STYLEABLE_51_INDEX_15 = 15;
    public static final int STYLEABLE_84_INDEX_8 = 8;
    public static final int STYLEABLE_87_INDEX_18 = 18;
    public static final int STYLEABLE_19_INDEX_3 = 3;
    public static final int STYLEABLE_25_INDEX_17 = 17;
    public static final int STYLEABLE_36_INDEX_5 = 5;
    public static final int STYLEABLE_51_INDEX_16 = 16;
    public static final int STYLEABLE_84_INDEX_9 = 9;
    public static final int STYLEABLE_87_INDEX_19 = 19;
    public static final int STYLEABLE_19_INDEX_4 = 4;
    public static final int STYLEABLE_25_INDEX_18 = 18;
    public static final int STYLEABLE_36_INDEX_6 = 6;
    /**
     * Set 51 jumps from INDEX_16 to INDEX_19, so positions 17 and 18 of its 21 entries have no
     * constant. INDEX_19 selects 2130969568 and INDEX_20 selects 2130969569, the last entry.
     */
    public static final int STYLEABLE_51_INDEX_19 = 19;
    public static final int STYLEABLE_84_INDEX_10 = 10;
    public static final int STYLEABLE_87_INDEX_20 = 20;
    public static final int STYLEABLE_19_INDEX_5 = 5;
    public static final int STYLEABLE_25_INDEX_19 = 19;
    public static final int STYLEABLE_36_INDEX_7 = 7;
    public static final int STYLEABLE_51_INDEX_20 = 20;
    public static final int STYLEABLE_84_INDEX_11 = 11;
    public static final int STYLEABLE_87_INDEX_21 = 21;
    public static final int STYLEABLE_19_INDEX_6 = 6;
    public static final int STYLEABLE_25_INDEX_20 = 20;
    /**
     * INDEX_16 of set 36 selects 2130969103. Counting from 0, position 4 is 2130968965, positions
     * 6 to 15 run from 2130969014 to 2130969033, and 2130969103 follows at 16.
     */
    public static final int STYLEABLE_36_INDEX_16 = 16;
    public static final int STYLEABLE_84_INDEX_12 = 12;
    public static final int STYLEABLE_87_INDEX_22 = 22;
    public static final int STYLEABLE_25_INDEX_21 = 21;
    public static final int STYLEABLE_36_INDEX_17 = 17;
    public static final int STYLEABLE_84_INDEX_13 = 13;
    public static final int STYLEABLE_87_INDEX_23 = 23;
    public static final int STYLEABLE_25_INDEX_22 = 22;
    public static final int STYLEABLE_36_INDEX_18 = 18;
    /**
     * The constants for set 53 start at INDEX_1, so its first entry at position 0 has no named
     * constant while positions 1 to 8 do.
     */
    public static final int STYLEABLE_53_INDEX_1 = 1;
    public static final int STYLEABLE_84_INDEX_14 = 14;
    public static final int STYLEABLE_87_INDEX_24 = 24;
    /**
     * Set 21 has twelve entries and its constants run from INDEX_0 to INDEX_11, covering the whole
     * set.
     */
    public static final int STYLEABLE_21_INDEX_0 = 0;
    public static final int STYLEABLE_25_INDEX_23 = 23;
    public static final int STYLEABLE_36_INDEX_19 = 19;
    public static final int STYLEABLE_53_INDEX_2 = 2;
    public static final int STYLEABLE_84_INDEX_15 = 15;
    public static final int STYLEABLE_87_INDEX_25 = 25;
    public static final int STYLEABLE_21_INDEX_1 = 1;
    public static final int STYLEABLE_25_INDEX_24 = 24;
    public static final int STYLEABLE_36_INDEX_20 = 20;
    public static final int STYLEABLE_53_INDEX_3 = 3;
    /**
     * Set 71 holds a single id, so INDEX_0 is its only valid position; any larger index would
     * throw ArrayIndexOutOfBoundsException.
     */
    public static final int STYLEABLE_71_INDEX_0 = 0;
    public static final int STYLEABLE_84_INDEX_16 = 16;
    public static final int STYLEABLE_87_INDEX_26 = 26;
    public static final int STYLEABLE_21_INDEX_2 = 2;
    public static final int STYLEABLE_25_INDEX_25 = 25;
    /**
     * Set 36 jumps from INDEX_20 to INDEX_23; INDEX_24 then selects its last entry, 2130969798.
     */
    public static final int STYLEABLE_36_INDEX_23 = 23;
    public static final int STYLEABLE_53_INDEX_4 = 4;
    public static final int STYLEABLE_84_INDEX_17 = 17;
    public static final int STYLEABLE_87_INDEX_27 = 27;
    public static final int STYLEABLE_21_INDEX_3 = 3;
    public static final int STYLEABLE_25_INDEX_26 = 26;
    public static final int STYLEABLE_36_INDEX_24 = 24;
    public static final int STYLEABLE_53_INDEX_5 = 5;
    public static final int STYLEABLE_84_INDEX_18 = 18;
    public static final int STYLEABLE_87_INDEX_28 = 28;
    public static final int STYLEABLE_21_INDEX_4 = 4;
    public static final int STYLEABLE_25_INDEX_27 = 27;
    public static final int STYLEABLE_53_INDEX_6 = 6;
    public static final int STYLEABLE_73_INDEX_0 = 0;
    public static final int STYLEABLE_84_INDEX_19 = 19;
    public static final int STYLEABLE_87_INDEX_29 = 29;
    public static final int STYLEABLE_21_INDEX_5 = 5;
    public static final int STYLEABLE_25_INDEX_28 = 28;
    /**
     * Set 37 holds one id, which is also the first id of set 35, so both INDEX_0 constants read
     * the same value from different arrays.
     */
    public static final int STYLEABLE_37_INDEX_0 = 0;
    public static final int STYLEABLE_53_INDEX_7 = 7;
    public static final int STYLEABLE_73_INDEX_1 = 1;
    public static final int STYLEABLE_84_INDEX_20 = 20;
    public static final int STYLEABLE_87_INDEX_30 = 30;
    public static final int STYLEABLE_21_INDEX_6 = 6;
    public static final int STYLEABLE_25_INDEX_29 = 29;
    public static final int STYLEABLE_53_INDEX_8 = 8;
    public static final int STYLEABLE_73_INDEX_2 = 2;
    public static final int STYLEABLE_84_INDEX_21 = 21;
    public static final int STYLEABLE_87_INDEX_31 = 31;
    public static final int STYLEABLE_21_INDEX_7 = 7;
    public static final int STYLEABLE_25_INDEX_30 = 30;
    public static final int STYLEABLE_38_INDEX_0 = 0;
    public static final int STYLEABLE_73_INDEX_3 = 3;
    public static final int STYLEABLE_84_INDEX_22 = 22;
    public static final int STYLEABLE_87_INDEX_32 = 32;
    public static final int STYLEABLE_21_INDEX_8 = 8;
    public static final int STYLEABLE_25_INDEX_31 = 31;
    public static final int STYLEABLE_38_INDEX_1 = 1;
    /**
     * Set 54 has ten entries and its constants INDEX_0 to INDEX_9 cover all of them; its first
     * four ids also sit at positions 1 to 4 of set 51, so indexes for one set cannot be reused for
     * the other.
     */
    public static final int STYLEABLE_54_INDEX_0 = 0;
    public static final int STYLEABLE_73_INDEX_4 = 4;
    public static final int STYLEABLE_84_INDEX_23 = 23;
    public static final int STYLEABLE_87_INDEX_33 = 33;
    public static final int STYLEABLE_21_INDEX_9 = 9;
    public static final int STYLEABLE_25_INDEX_32 = 32;
    public static final int STYLEABLE_54_INDEX_1 = 1;
    public static final int STYLEABLE_73_INDEX_5 = 5;
    public static final int STYLEABLE_84_INDEX_24 = 24;
    public static final int STYLEABLE_87_INDEX_34 = 34;
    public static final int STYLEABLE_21_INDEX_10 = 10;
    public static final int STYLEABLE_25_INDEX_33 = 33;
    public static final int STYLEABLE_54_INDEX_2 = 2;
    public static final int STYLEABLE_73_INDEX_6 = 6;
    public static final int STYLEABLE_87_INDEX_35 = 35;
    public static final int STYLEABLE_21_INDEX_11 = 11;
    public static final int STYLEABLE_25_INDEX_34 = 34;
    public static final int STYLEABLE_54_INDEX_3 = 3;
    public static final int STYLEABLE_73_INDEX_7 = 7;
    /**
     * Set 85 has 16 entries, but its constants cover only positions 0 to 10, 12 and 14, leaving
     * 11, 13 and 15 unnamed.
     */
    public static final int STYLEABLE_85_INDEX_0 = 0;
    public static final int STYLEABLE_87_INDEX_36 = 36;
    public static final int STYLEABLE_25_INDEX_35 = 35;
    public static final int STYLEABLE_41_INDEX_0 = 0;
    public static final int STYLEABLE_54_INDEX_4 = 4;
    public static final int STYLEABLE_73_INDEX_8 = 8;
    public static final int STYLEABLE_85_INDEX_1 = 1;
    public static final int STYLEABLE_87_INDEX_37 = 37;
    /**
     * Set 22 has 13 entries and its constants run from INDEX_0 to INDEX_11, so the last entry,
     * 2130969509 at position 12, has no named constant.
     */
    public static final int STYLEABLE_22_INDEX_0 = 0;
    public static final int STYLEABLE_25_INDEX_36 = 36;
    public static final int STYLEABLE_41_INDEX_1 = 1;
    public static final int STYLEABLE_54_INDEX_5 = 5;
    public static final int STYLEABLE_73_INDEX_9 = 9;
    public static final int STYLEABLE_85_INDEX_2 = 2;
    public static final int STYLEABLE_87_INDEX_38 = 38;
    public static final int STYLEABLE_22_INDEX_1 = 1;
    /**
     * Set 25 has no INDEX_37 constant; INDEX_38 selects 2130969517, the entry after 2130969506 at
     * 36 and 2130969509 at 37.
     */
    public static final int STYLEABLE_25_INDEX_38 = 38;
    public static final int STYLEABLE_41_INDEX_2 = 2;
    public static final int STYLEABLE_54_INDEX_6 = 6;
    public static final int STYLEABLE_85_INDEX_3 = 3;
    public static final int STYLEABLE_87_INDEX_39 = 39;
    public static final int STYLEABLE_22_INDEX_2 = 2;
    public static final int STYLEABLE_25_INDEX_39 = 39;
    public static final int STYLEABLE_54_INDEX_7 = 7;
    public static final int STYLEABLE_85_INDEX_4 = 4;
    public static final int STYLEABLE_87_INDEX_40 = 40;
    public static final int STYLEABLE_22_INDEX_3 = 3;
    /**
     * INDEX_40 is the highest position named for set 25, and it selects 2130969689, the last of
     * that set's 41 entries.
     */
    public static final int STYLEABLE_25_INDEX_40 = 40;
    public static final int STYLEABLE_54_INDEX_8 = 8;
    public static final int STYLEABLE_85_INDEX_5 = 5;
    public static final int STYLEABLE_87_INDEX_41 = 41;
    public static final int STYLEABLE_22_INDEX_4 = 4;
    public static final int STYLEABLE_54_INDEX_9 = 9;
    public static final int STYLEABLE_85_INDEX_6 = 6;
    public static final int STYLEABLE_87_INDEX_42 = 42;
    public static final int STYLEABLE_22_INDEX_5 = 5;
    /**
     * Set 26 has seven entries, and INDEX_0 to INDEX_6 cover all of them.
     */
    public static final int STYLEABLE_26_INDEX_0 = 0;
    public static final int STYLEABLE_77_INDEX_0 = 0;
    public static final int STYLEABLE_85_INDEX_7 = 7;
    public static final int STYLEABLE_87_INDEX_43 = 43;
    public static final int STYLEABLE_22_INDEX_6 = 6;
    public static final int STYLEABLE_26_INDEX_1 = 1;
    public static final int STYLEABLE_55_INDEX_0 = 0;
    public static final int STYLEABLE_77_INDEX_1 = 1;
    public static final int STYLEABLE_85_INDEX_8 = 8;
    public static final int STYLEABLE_87_INDEX_44 = 44;
    public static final int STYLEABLE_22_INDEX_7 = 7;
    public static final int STYLEABLE_26_INDEX_2 = 2;
    public static final int STYLEABLE_55_INDEX_1 = 1;
    public static final int STYLEABLE_77_INDEX_2 = 2;
    public static final int STYLEABLE_85_INDEX_9 = 9;
    public static final int STYLEABLE_87_INDEX_45 = 45;
    public static final int STYLEABLE_22_INDEX_8 = 8;
    public static final int STYLEABLE_26_INDEX_3 = 3;
    public static final int STYLEABLE_55_INDEX_2 = 2;
    public static final int STYLEABLE_77_INDEX_3 = 3;
    public static final int STYLEABLE_85_INDEX_10 = 10;
    public static final int STYLEABLE_87_INDEX_46 = 46;
    public static final int STYLEABLE_22_INDEX_9 = 9;
    public static final int STYLEABLE_26_INDEX_4 = 4;
    /**
     * Set 48 has four entries, and INDEX_0 to INDEX_3 cover all of them.
     */
    public static final int STYLEABLE_48_INDEX_0 = 0;
    public static final int STYLEABLE_55_INDEX_3 = 3;
    public static final int STYLEABLE_77_INDEX_4 = 4;
    /**
     * Set 85 skips from INDEX_10 to INDEX_12 and then to INDEX_14, so not every position of that
     * set is reachable through a named constant.
     */
    public static final int STYLEABLE_85_INDEX_12 = 12;
    public static final int STYLEABLE_87_INDEX_47 = 47;
    public static final int STYLEABLE_22_INDEX_10 = 10;
    public static final int STYLEABLE_26_INDEX_5 = 5;
    public static final int STYLEABLE_48_INDEX_1 = 1;
    public static final int STYLEABLE_55_INDEX_4 = 4;
    public static final int STYLEABLE_77_INDEX_5 = 5;
    public static final int STYLEABLE_85_INDEX_14 = 14;
    public static final int STYLEABLE_87_INDEX_48 = 48;
    public static final int STYLEABLE_22_INDEX_11 = 11;
    public static final int STYLEABLE_26_INDEX_6 = 6;
    public static final int STYLEABLE_48_INDEX_2 = 2;
    /**
     * Set 55 jumps from INDEX_4 to INDEX_8, leaving positions 5 to 7 unnamed; INDEX_8 and INDEX_9
     * select its last two ids, 2130969568 and 2130969569.
     */
    public static final int STYLEABLE_55_INDEX_8 = 8;
    public static final int STYLEABLE_77_INDEX_6 = 6;
    public static final int STYLEABLE_87_INDEX_49 = 49;
    /**
     * Set 11 has eight entries and INDEX_0 to INDEX_7 cover all of them; its INDEX_3 entry is
     * 2130968965, the same id that set 36 keeps at position 4.
     */
    public static final int STYLEABLE_11_INDEX_0 = 0;
    public static final int STYLEABLE_48_INDEX_3 = 3;
    public static final int STYLEABLE_55_INDEX_9 = 9;
    public static final int STYLEABLE_77_INDEX_7 = 7;
    public static final int STYLEABLE_86_INDEX_0 = 0;
    public static final int STYLEABLE_87_INDEX_50 = 50;
    public static final int STYLEABLE_11_INDEX_1 = 1;
    public static final int STYLEABLE_87_INDEX_51 = 51;
    public static final int STYLEABLE_11_INDEX_2 = 2;
    /**
     * INDEX_3 is the only named position for set 24, whose 13 entries would otherwise be read by
     * literal index; it selects 2130968735.
     */
    public static final int STYLEABLE_24_INDEX_3 = 3;
    public static final int STYLEABLE_56_INDEX_0 = 0;
    /**
     * INDEX_0 of set 87 is declared here, well after INDEX_51, so the declaration order does not
     * follow the position order.
     */
    public static final int STYLEABLE_87_INDEX_0 = 0;
    /**
     * Set 87 has no INDEX_52 or INDEX_53 constant; INDEX_54 selects 2130969551, the entry after
     * 2130969506 at 52 and 2130969509 at 53.
     */
    public static final int STYLEABLE_87_INDEX_54 = 54;
    public static final int STYLEABLE_11_INDEX_3 = 3;
    /**
     * Set 50 holds one id, so INDEX_0 is its only valid position.
     */
    public static final int STYLEABLE_50_INDEX_0 = 0;
    public static final int STYLEABLE_56_INDEX_1 = 1;
    public static final int STYLEABLE_87_INDEX_1 = 1;
    public static final int STYLEABLE_87_INDEX_55 = 55;
    public static final int STYLEABLE_11_INDEX_4 = 4;
    public static final int STYLEABLE_25_INDEX_0 = 0;
    public static final int STYLEABLE_87_INDEX_2 = 2;
    public static final int STYLEABLE_87_INDEX_56 = 56;
    public static final int STYLEABLE_11_INDEX_5 = 5;
    public static final int STYLEABLE_25_INDEX_1 = 1;
    public static final int STYLEABLE_51_INDEX_0 = 0;
    /**
     * Sets 56 and 57 hold the same two ids in the same order, so their INDEX_0 and INDEX_1
     * constants select equal values from two separate arrays.
     */
    public static final int STYLEABLE_57_INDEX_0 = 0;
    public static final int STYLEABLE_87_INDEX_3 = 3;
    public static final int STYLEABLE_87_INDEX_57 = 57;
    public static final int STYLEABLE_11_INDEX_6 = 6;
    public static final int STYLEABLE_25_INDEX_2 = 2;
    public static final int STYLEABLE_51_INDEX_1 = 1;
    public static final int STYLEABLE_57_INDEX_1 = 1;
    public static final int STYLEABLE_82_INDEX_0 = 0;
    public static final int STYLEABLE_87_INDEX_4 = 4;
    public static final int STYLEABLE_87_INDEX_58 = 58;
    public static final int STYLEABLE_11_INDEX_7 = 7;
    public static final int STYLEABLE_25_INDEX_3 = 3;
    public static final int STYLEABLE_51_INDEX_2 = 2;
    public static final int STYLEABLE_87_INDEX_5 = 5;
    public static final int STYLEABLE_87_INDEX_59 = 59;
    public static final int STYLEABLE_25_INDEX_4 = 4;
    /**
     * The constants for set 34 start at INDEX_1, so its first entry, 2130968965 at position 0, has
     * no named constant.
     */
    public static final int STYLEABLE_34_INDEX_1 = 1;
    public static final int STYLEABLE_51_INDEX_3 = 3;
    public static final int STYLEABLE_58_INDEX_0 = 0;
    public static final int STYLEABLE_83_INDEX_0 = 0;
    public static final int STYLEABLE_87_INDEX_6 = 6;
    public static final int STYLEABLE_87_INDEX_60 = 60;
    public static final int STYLEABLE_25_INDEX_5 = 5;
    public static final int STYLEABLE_34_INDEX_2 = 2;
    public static final int STYLEABLE_51_INDEX_4 = 4;
    public static final int STYLEABLE_58_INDEX_1 = 1;
    public static final int STYLEABLE_83_INDEX_1 = 1;
    public static final int STYLEABLE_87_INDEX_7 = 7;
    /**
     * INDEX_61 is the highest position named for set 87, and it selects 2130969579, the last of
     * that set's 62 entries.
     */
    public static final int STYLEABLE_87_INDEX_61 = 61;
    public static final int STYLEABLE_13_INDEX_0 = 0;
    public static final int STYLEABLE_25_INDEX_6 = 6;
    public static final int STYLEABLE_34_INDEX_3 = 3;
    public static final int STYLEABLE_51_INDEX_5 = 5;
    public static final int STYLEABLE_83_INDEX_2 = 2;
    public static final int STYLEABLE_87_INDEX_8 = 8;
    public static final int STYLEABLE_13_INDEX_1 = 1;
    public static final int STYLEABLE_25_INDEX_7 = 7;
    public static final int STYLEABLE_34_INDEX_4 = 4;
    public static final int STYLEABLE_51_INDEX_6 = 6;
    public static final int STYLEABLE_59_INDEX_0 = 0;
    public static final int STYLEABLE_87_INDEX_9 = 9;
    /**
     * Set 88 has three entries, and INDEX_0 to INDEX_2 cover all of them.
     */
    public static final int STYLEABLE_88_INDEX_0 = 0;
    public static final int STYLEABLE_25_INDEX_8 = 8;
    public static final int STYLEABLE_51_INDEX_7 = 7;
    public static final int STYLEABLE_59_INDEX_1 = 1;
    /**
     * Set 84 has 25 entries, and its constants INDEX_0 to INDEX_24 cover every position.
     */
    public static final int STYLEABLE_84_INDEX_0 = 0;
    public static final int STYLEABLE_87_INDEX_10 = 10;
    public static final int STYLEABLE_88_INDEX_1 = 1;
    public static final int STYLEABLE_25_INDEX_9 = 9;
    public static final int STYLEABLE_35_INDEX_0 = 0;
    public static final int STYLEABLE_51_INDEX_8 = 8;
    public static final int STYLEABLE_84_INDEX_1 = 1;
    public static final int STYLEABLE_87_INDEX_11 = 11;
    public static final int STYLEABLE_88_INDEX_2 = 2;
    public static final int STYLEABLE_25_INDEX_10 = 10;
    public static final int STYLEABLE_35_INDEX_1 = 1;
    public static final int STYLEABLE_51_INDEX_9 = 9;
    /**
     * Set 60 has three entries, and INDEX_0 to INDEX_2 cover all of them.
     */
    public static final int STYLEABLE_60_INDEX_0 = 0;
    public static final int STYLEABLE_84_INDEX_2 = 2;
    /**
     * This is the last index constant. Each one lies below the length of the array it names, so
     * none throws ArrayIndexOutOfBoundsException when used on its own set. These are compile-time
     * constants, which Java copies into each class that uses them, so any class reading them must
     * be recompiled after a value here changes.
     */
    public static final int STYLEABLE_87_INDEX_12 = 12;
    /**
     * Unlike the index constants, the arrays are not compile-time constants; each is built when
     * the class initializes and is shared by every reader. Set 01 has 29 ids in ascending order
     * and no index constants, so callers must use literal positions or search it.
     */
    public static final int[] STYLEABLE_01 = new int[]{2130968646, 2130968653, 2130968654, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968895, 2130968919, 2130968920, 2130968965, 2130969098, 2130969104, 2130969111, 2130969112, 2130969115, 2130969132, 2130969154, 2130969283, 2130969373, 2130969439, 2130969447, 2130969448, 2130969573, 2130969576, 2130969731, 2130969741};
    /**
     * A one-element set; its only id, 16842931, is also the first entry of sets 32 and 46.
     */
    public static final int[] STYLEABLE_02 = new int[]{16842931};
    public static final int[] STYLEABLE_03 = new int[]{16843071};
    /**
     * Set 04 is empty, and no index constant refers to it; any index into it throws
     * ArrayIndexOutOfBoundsException, and a loop over it runs zero times.
     */
    public static final int[] STYLEABLE_04 = new int[0];
    /**
     * Set 05 shares its first two ids with set 01, but its third entry differs, so positions past
     * 1 do not line up between the two sets.
     */
    public static final int[] STYLEABLE_05 = new int[]{2130968646, 2130968653, 2130968805, 2130969098, 2130969576, 2130969741};
    public static final int[] STYLEABLE_06 = new int[]{2130968995, 2130969136};
    public static final int[] STYLEABLE_07 = new int[]{16842994, 2130968714, 2130968715, 2130969268, 2130969269, 2130969370, 2130969520, 2130969528};
    /**
     * Set 08 holds exactly the same six ids in the same order as set 79; the two are still
     * separate arrays, so a reference comparison between them is false.
     */
    public static final int[] STYLEABLE_08 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_09 = new int[]{16842960, 16843161};
    public static final int[] STYLEABLE_10 = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * The same id can sit at different positions in different sets: 2130968965 is at position 3
     * here but at position 4 in set 36 and position 0 in set 34, so a position is only meaningful
     * with its own set.
     */
    public static final int[] STYLEABLE_11 = new int[]{16842964, 16843919, 16844096, 2130968965, 2130968996, 2130969259, 2130969260, 2130969565};
    public static final int[] STYLEABLE_12 = new int[]{2130969557, 2130969558, 2130969561, 2130969562};
    public static final int[] STYLEABLE_13 = new int[]{2130969255, 2130969256};
    public static final int[] STYLEABLE_14 = new int[]{16843033, 2130969548, 2130969729, 2130969730};
    public static final int[] STYLEABLE_15 = new int[]{16843074, 2130969726, 2130969727, 2130969728};
    public static final int[] STYLEABLE_16 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] STYLEABLE_17 = new int[]{16842804, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968935, 2130968936, 2130968938, 2130968939, 2130968941, 2130968942, 2130968943, 2130968944, 2130968968, 2130969051, 2130969078, 2130969087, 2130969178, 2130969262, 2130969619, 2130969660};
    /**
     * Set 18 is the largest set here and has no index constants. Its ids stay in strictly
     * ascending order, and inserting one out of place would break that order.
     */
    public static final int[] STYLEABLE_18 = new int[]{16842839, 16842926, 2130968576, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968637, 2130968680, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968722, 2130968723, 2130968760, 2130968768, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968818, 2130968826, 2130968827, 2130968834, 2130968860, 2130968916, 2130968917, 2130968918, 2130968924, 2130968926, 2130968947, 2130968948, 2130968956, 2130968957, 2130968961, 2130969111, 2130969131, 2130969264, 2130969265, 2130969266, 2130969267, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969403, 2130969404, 2130969405, 2130969438, 2130969440, 2130969456, 2130969459, 2130969460, 2130969461, 2130969487, 2130969493, 2130969498, 2130969499, 2130969545, 2130969546, 2130969583, 2130969630, 2130969632, 2130969633, 2130969634, 2130969636, 2130969637, 2130969638, 2130969639, 2130969646, 2130969647, 2130969744, 2130969745, 2130969746, 2130969747, 2130969808, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824, 2130969825, 2130969826, 2130969827};
    public static final int[] STYLEABLE_19 = new int[]{2130968647, 2130968657, 2130968659, 2130969113, 2130969333, 2130969378, 2130969807};
    public static final int[] STYLEABLE_20 = new int[]{2130968655, 2130968965, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969105, 2130969396, 2130969398, 2130969399};
    public static final int[] STYLEABLE_21 = new int[]{2130968655, 2130968965, 2130969146, 2130969149, 2130969151, 2130969152, 2130969155, 2130969167, 2130969168, 2130969169, 2130969177, 2130969343};
    public static final int[] STYLEABLE_22 = new int[]{16843840, 2130968655, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968673, 2130968674, 2130968675, 2130969093, 2130969506, 2130969509};
    public static final int[] STYLEABLE_23 = new int[]{2130968622};
    public static final int[] STYLEABLE_24 = new int[]{16843071, 16843072, 2130968734, 2130968735, 2130968736, 2130968738, 2130968740, 2130968741, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855};
    /**
     * Set 25 has 41 entries, positions 0 to 40; its index constants name every position except 37.
     */
    public static final int[] STYLEABLE_25 = new int[]{16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968764, 2130968765, 2130968766, 2130968767, 2130968770, 2130968771, 2130968772, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968785, 2130968786, 2130968787, 2130968789, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968980, 2130969103, 2130969118, 2130969122, 2130969470, 2130969506, 2130969509, 2130969517, 2130969648, 2130969689};
    public static final int[] STYLEABLE_26 = new int[]{2130968763, 2130968781, 2130968782, 2130968783, 2130969501, 2130969529, 2130969530};
    public static final int[] STYLEABLE_27 = new int[]{2130968808, 2130968809, 2130968857, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969339, 2130969477, 2130969479, 2130969566, 2130969731, 2130969732, 2130969743};
    public static final int[] STYLEABLE_28 = new int[]{2130969191, 2130969192};
    public static final int[] STYLEABLE_29 = new int[]{16843173, 16843551, 16844359, 2130968624, 2130969174};
    public static final int[] STYLEABLE_30 = new int[]{16843015, 2130968711, 2130968724, 2130968725};
    public static final int[] STYLEABLE_31 = new int[]{2130969173, 2130969564};
    public static final int[] STYLEABLE_32 = new int[]{16842931, 2130969188, 2130969189, 2130969190, 2130969235, 2130969247, 2130969248};
    public static final int[] STYLEABLE_33 = new int[]{2130968634, 2130968635, 2130968660, 2130968810, 2130968940, 2130969092, 2130969543, 2130969716};
    public static final int[] STYLEABLE_34 = new int[]{2130968965, 2130969004, 2130969103, 2130969517, 2130969527};
    public static final int[] STYLEABLE_35 = new int[]{2130968665, 2130968666};
    /**
     * Set 36 has 25 entries, positions 0 to 24; inserting an id before position 24 would shift
     * every later entry and make the named constants past that point select different ids.
     */
    public static final int[] STYLEABLE_36 = new int[]{16842766, 2130968655, 2130968656, 2130968679, 2130968965, 2130968980, 2130969014, 2130969015, 2130969022, 2130969023, 2130969024, 2130969025, 2130969027, 2130969031, 2130969032, 2130969033, 2130969103, 2130969114, 2130969337, 2130969445, 2130969470, 2130969506, 2130969509, 2130969517, 2130969798};
    public static final int[] STYLEABLE_37 = new int[]{2130968665};
    public static final int[] STYLEABLE_38 = new int[]{2130969163, 2130969263};
    public static final int[] STYLEABLE_39 = new int[]{2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085};
    public static final int[] STYLEABLE_40 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969077, 2130969086, 2130969087, 2130969088, 2130969771};
    public static final int[] STYLEABLE_41 = new int[]{16843017, 16843264, 2130969090};
    public static final int[] STYLEABLE_42 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_43 = new int[]{16843173, 16844052};
    public static final int[] STYLEABLE_44 = new int[]{2130969396, 2130969398, 2130969399};
    public static final int[] STYLEABLE_45 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968920, 2130968925, 2130969342, 2130969516};
    public static final int[] STYLEABLE_46 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_47 = new int[]{16843436, 16843437};
    public static final int[] STYLEABLE_48 = new int[]{2130968648, 2130968649, 2130968650, 2130968651};
    public static final int[] STYLEABLE_49 = new int[]{2130969309, 2130969310, 2130969311, 2130969312, 2130969313};
    public static final int[] STYLEABLE_50 = new int[]{16843296};
    /**
     * Set 51 has 21 entries, positions 0 to 20; it starts with the same id as set 11 and set 64,
     * 16842964.
     */
    public static final int[] STYLEABLE_51 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968655, 2130968656, 2130968867, 2130968965, 2130969115, 2130969119, 2130969120, 2130969121, 2130969123, 2130969124, 2130969470, 2130969506, 2130969509, 2130969568, 2130969569};
    public static final int[] STYLEABLE_52 = new int[]{2130968762, 2130969501, 2130969530};
    /**
     * Set 53 has nine entries, positions 0 to 8, matching its constants INDEX_1 to INDEX_8.
     */
    public static final int[] STYLEABLE_53 = new int[]{16843277, 2130968902, 2130968903, 2130968904, 2130968905, 2130969458, 2130969828, 2130969829, 2130969830};
    public static final int[] STYLEABLE_54 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969147, 2130969156, 2130969157, 2130969164, 2130969165, 2130969169};
    /**
     * Set 55 has ten entries, positions 0 to 9, which is exactly the range its highest constant,
     * INDEX_9, requires.
     */
    public static final int[] STYLEABLE_55 = new int[]{16843237, 2130968737, 2130968764, 2130968766, 2130969470, 2130969506, 2130969509, 2130969559, 2130969568, 2130969569};
    /**
     * Sets 56 and 57 have equal contents; a change to one does not carry over to the other, so
     * they must be edited separately if both are to stay equal.
     */
    public static final int[] STYLEABLE_56 = new int[]{2130968724, 2130969799};
    public static final int[] STYLEABLE_57 = new int[]{2130968724, 2130969799};
    public static final int[] STYLEABLE_58 = new int[]{2130969506, 2130969509};
    public static final int[] STYLEABLE_59 = new int[]{16844159, 2130969262};
    /**
     * Set 60 is set 59 with 16842804 added in front, so each id of set 59 sits one position later
     * here: 2130969262 is at position 1 in set 59 but position 2 in set 60.
     */
    public static final int[] STYLEABLE_60 = new int[]{16842804, 16844159, 2130969262};
    public static final int[] STYLEABLE_61 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] STYLEABLE_62 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968625, 2130968844, 2130969123, 2130969124, 2130969379, 2130969512, 2130969749};
    public static final int[] STYLEABLE_63 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969444, 2130969570};
    public static final int[] STYLEABLE_64 = new int[]{16842964, 16842973, 16843039, 2130968965, 2130969097, 2130969146, 2130969148, 2130969150, 2130969151, 2130969152, 2130969153, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969166, 2130969169, 2130969343};
    public static final int[] STYLEABLE_65 = new int[]{16843126, 16843465, 2130969393};
    public static final int[] STYLEABLE_66 = new int[]{2130969556};
    public static final int[] STYLEABLE_67 = new int[]{2130969806};
    public static final int[] STYLEABLE_68 = new int[]{2130969395, 2130969401};
    public static final int[] STYLEABLE_69 = new int[]{16842948, 16842987, 16842993, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969186, 2130969468, 2130969542, 2130969549};
    public static final int[] STYLEABLE_70 = new int[]{2130969139};
    public static final int[] STYLEABLE_71 = new int[]{2130968672};
    public static final int[] STYLEABLE_72 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968798, 2130968837, 2130968910, 2130969094, 2130969128, 2130969183, 2130969453, 2130969454, 2130969484, 2130969485, 2130969571, 2130969580, 2130969810};
    public static final int[] STYLEABLE_73 = new int[]{2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872};
    public static final int[] STYLEABLE_74 = new int[]{2130969506, 2130969509, 2130969568, 2130969569};
    public static final int[] STYLEABLE_75 = new int[]{16842788, 16843078, 16843486, 16843487, 2130969095, 2130969096, 2130969175, 2130969176, 2130969717, 2130969718, 2130969719, 2130969723, 2130969724, 2130969725, 2130969756, 2130969757, 2130969758, 2130969759};
    public static final int[] STYLEABLE_76 = new int[]{2130969536, 2130969537, 2130969538};
    public static final int[] STYLEABLE_77 = new int[]{16843039, 2130968612, 2130968630, 2130968652, 2130968655, 2130968656, 2130968965, 2130969331};
    public static final int[] STYLEABLE_78 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969439};
    /**
     * Set 79 repeats the contents of set 08 exactly; see that set for the position layout.
     */
    public static final int[] STYLEABLE_79 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_80 = new int[]{16843161};
    public static final int[] STYLEABLE_81 = new int[]{16843044, 16843045, 16843074, 2130969519, 2130969547, 2130969581, 2130969582, 2130969584, 2130969720, 2130969721, 2130969722, 2130969755, 2130969760, 2130969761};
    public static final int[] STYLEABLE_82 = new int[]{2130969799};
    public static final int[] STYLEABLE_83 = new int[]{16842754, 16842994, 16843087};
    /**
     * Set 84 has 25 entries in ascending order, mostly consecutive ids; 2130969607 is absent, so
     * from position 22 on the id is no longer the first id plus the position.
     */
    public static final int[] STYLEABLE_84 = new int[]{2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969603, 2130969604, 2130969605, 2130969606, 2130969608, 2130969609, 2130969610};
    /**
     * Set 85 has 16 entries, positions 0 to 15; its last four ids also appear, in the same order,
     * at the end of set 17.
     */
    public static final int[] STYLEABLE_85 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969078, 2130969087, 2130969619, 2130969660};
    public static final int[] STYLEABLE_86 = new int[]{2130969655};
    /**
     * Set 87 has 62 entries, positions 0 to 61, the most of any set that has index constants. Its
     * ids 2130969506 and 2130969509 appear in several other sets as well, at different positions.
     */
    public static final int[] STYLEABLE_87 = new int[]{16842766, 16842906, 16843088, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130969099, 2130969100, 2130969101, 2130969102, 2130969106, 2130969107, 2130969108, 2130969109, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969432, 2130969433, 2130969434, 2130969441, 2130969442, 2130969443, 2130969506, 2130969509, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969577, 2130969578, 2130969579};
    public static final int[] STYLEABLE_88 = new int[]{16842804, 2130968978, 2130968979};
    /**
     * Set 89 has 30 entries and no index constants; it shares several ids with set 01, such as
     * 2130968845 to 2130968850, but at different positions.
     */
    public static final int[] STYLEABLE_89 = new int[]{16842927, 16843072, 2130968713, 2130968806, 2130968807, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130969283, 2130969284, 2130969332, 2130969343, 2130969371, 2130969372, 2130969439, 2130969573, 2130969574, 2130969575, 2130969731, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740};
    public static final int[] STYLEABLE_90 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968655};
    public static final int[] STYLEABLE_91 = new int[]{16842752, 16842970, 2130969397, 2130969400, 2130969714};
    /**
     * Set 92 starts with 16842964 followed by 2130968655 and 2130968656, and has no index
     * constants.
     */
    public static final int[] STYLEABLE_92 = new int[]{16842964, 2130968655, 2130968656};
    public static final int[] STYLEABLE_93 = new int[]{16842948};
    /**
     * Set 94 is the last set, with three ascending ids and no index constants; like every set from
     * 89 onward, it is read only by literal position.
     */
    public static final int[] STYLEABLE_94 = new int[]{16842960, 16842994, 16842995};
}
