/*
 * Declares named int arrays of attribute ids as public static final fields and no methods, so the
 * only access is by field name and index. Every non-empty array lists its values in strictly
 * ascending order with no repeats, and six arrays are empty; adding an id means placing it in
 * order, which moves the index of each later entry up by one. Many arrays repeat values from
 * others, and fifteen, attrIdSetUpperP1 through attrIdSetUpperZ1 and attrIdSetLowerA2 through
 * attrIdSetLowerD2, hold the very same four values. Each initializer creates its own array, so
 * equal contents never mean a shared object. final fixes only the reference: the elements stay
 * writable, and a write is seen by every reader of that field.
 */
package app.resources;

/**
 * Attribute id arrays for styleable lookups.
 */
public final class AttrIdSets {

    /**
     * Twenty-nine ids at indexes 0 to 28; the consecutive run 2130968845 to 2130968850 fills
     * indexes 3 to 8, and attrIdSetUpperK2 holds the same six-value run.
     */
    public static final int[] attrIdSetLowerA = new int[]{
            2130968646,
            2130968653,
            2130968654,
            2130968845,
            2130968846,
            2130968847,
            2130968848,
            2130968849,
            2130968850,
            2130968895,
            2130968919,
            2130968920,
            2130968965,
            2130969098,
            2130969104,
            2130969111,
            2130969112,
            2130969115,
            2130969132,
            2130969154,
            2130969283,
            2130969373,
            2130969439,
            2130969447,
            2130969448,
            2130969573,
            2130969576,
            2130969731,
            2130969741,
    };

    /**
     * Its only id, 16842931, sits at index 0; attrIdSetUpperW and attrIdSetUpperQ0 also begin with
     * this value.
     */
    public static final int[] attrIdSetLowerB = new int[]{
            16842931,
    };

    /**
     * One id at index 0; 16843071 is also the first entry of attrIdSetUpperD.
     */
    public static final int[] attrIdSetLowerC = new int[]{
            16843071,
    };

    /**
     * Length 0: a loop over it runs no times, and reading index 0 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrIdSetLowerD = new int[]{};

    /**
     * Six ids; all but 2130968805, at index 2, also occur in attrIdSetLowerA, though at other
     * indexes, such as 2130969741 at index 5 here and 28 there.
     */
    public static final int[] attrIdSetLowerE = new int[]{
            2130968646,
            2130968653,
            2130968805,
            2130969098,
            2130969576,
            2130969741,
    };

    /**
     * Two ids at indexes 0 and 1; with length 2, index 2 is already out of bounds.
     */
    public static final int[] attrIdSetLowerF = new int[]{
            2130968995,
            2130969136,
    };

    /**
     * A single id, so its only valid index is 0.
     */
    public static final int[] attrIdSetLowerG = new int[]{
            2130969030,
    };

    /**
     * Eight ids; ascending order puts the one smaller value, 16842994, at index 0, ahead of the
     * seven larger ones at indexes 1 to 7.
     */
    public static final int[] attrIdSetLowerH = new int[]{
            16842994,
            2130968714,
            2130968715,
            2130969268,
            2130969269,
            2130969370,
            2130969520,
            2130969528,
    };

    /**
     * Six ids, the same values in the same order as attrIdSetLowerX2, yet a separate array object,
     * so a write into one leaves the other unchanged.
     */
    public static final int[] attrIdSetLowerI = new int[]{
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533,
    };

    /**
     * Two ids; 16843161 at index 1 is also index 0 of attrIdSetLowerK and the whole of
     * attrIdSetLowerY2.
     */
    public static final int[] attrIdSetLowerJ = new int[]{
            16842960,
            16843161,
    };

    /**
     * Four ids; after 16843161 at index 0, the three consecutive values 16843849 to 16843851 fill
     * indexes 1 to 3.
     */
    public static final int[] attrIdSetLowerK = new int[]{
            16843161,
            16843849,
            16843850,
            16843851,
    };

    /**
     * Eight ids, three smaller then five larger; 2130968965 at index 3 also occurs in
     * attrIdSetLowerA, attrIdSetLowerY, attrIdSetLowerZ, attrIdSetLowerG0, attrIdSetLowerN0,
     * attrIdSetLowerC1, attrIdSetLowerZ1 and attrIdSetLowerT2.
     */
    public static final int[] attrIdSetLowerL = new int[]{
            16842964,
            16843919,
            16844096,
            2130968965,
            2130968996,
            2130969259,
            2130969260,
            2130969565,
    };

    /**
     * Four ids in two adjacent pairs: 2130969557 and 2130969558 at indexes 0 and 1, then
     * 2130969561 and 2130969562 at 2 and 3.
     */
    public static final int[] attrIdSetLowerM = new int[]{
            2130969557,
            2130969558,
            2130969561,
            2130969562,
    };

    /**
     * Two consecutive ids, so index 1 holds the index-0 value plus 1: 2130969255 + 1 = 2130969256.
     */
    public static final int[] attrIdSetLowerN = new int[]{
            2130969255,
            2130969256,
    };

    /**
     * Empty like attrIdSetLowerD; its length is 0 and it has no valid index.
     */
    public static final int[] attrIdSetLowerO = new int[]{};

    /**
     * Four ids; 2130969729 and 2130969730 at indexes 2 and 3 come right after 2130969726 to
     * 2130969728, which attrIdSetLowerQ holds at indexes 1 to 3.
     */
    public static final int[] attrIdSetLowerP = new int[]{
            16843033,
            2130969548,
            2130969729,
            2130969730,
    };

    /**
     * Four ids: 16843074 at index 0, then three consecutive larger values at indexes 1 to 3.
     */
    public static final int[] attrIdSetLowerQ = new int[]{
            16843074,
            2130969726,
            2130969727,
            2130969728,
    };

    /**
     * Seven ids; the run 16843117 to 16843120 fills indexes 1 to 4, and 16843666 and 16843667
     * close it at 5 and 6.
     */
    public static final int[] attrIdSetLowerR = new int[]{
            16842804,
            16843117,
            16843118,
            16843119,
            16843120,
            16843666,
            16843667,
    };

    /**
     * Twenty-two ids at indexes 0 to 21; its last four, 2130969078, 2130969087, 2130969619 and
     * 2130969660 at indexes 18 to 21, also end attrIdSetUpperF2.
     */
    public static final int[] attrIdSetLowerS = new int[]{
            16842804,
            2130968638,
            2130968639,
            2130968640,
            2130968641,
            2130968642,
            2130968935,
            2130968936,
            2130968938,
            2130968939,
            2130968941,
            2130968942,
            2130968943,
            2130968944,
            2130968968,
            2130969051,
            2130969078,
            2130969087,
            2130969178,
            2130969262,
            2130969619,
            2130969660,
    };

    /**
     * 127 ids at indexes 0 to 126; two smaller values take indexes 0 and 1, so 2130968576 sits at
     * index 2, and the run 2130968579 to 2130968590 follows at indexes 3 to 14.
     */
    public static final int[] attrIdSetLowerT = new int[]{
            16842839,
            16842926,
            2130968576,
            2130968579,
            2130968580,
            2130968581,
            2130968582,
            2130968583,
            2130968584,
            2130968585,
            2130968586,
            2130968587,
            2130968588,
            2130968589,
            2130968590,
            2130968592,
            2130968593,
            2130968594,
            2130968595,
            2130968596,
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130968604,
            2130968605,
            2130968606,
            2130968607,
            2130968608,
            2130968609,
            2130968610,
            2130968614,
            2130968615,
            2130968616,
            2130968617,
            2130968618,
            2130968637,
            2130968680,
            2130968705,
            2130968706,
            2130968707,
            2130968708,
            2130968709,
            2130968722,
            2130968723,
            2130968760,
            2130968768,
            2130968811,
            2130968812,
            2130968813,
            2130968814,
            2130968815,
            2130968816,
            2130968818,
            2130968826,
            2130968827,
            2130968834,
            2130968860,
            2130968916,
            2130968917,
            2130968918,
            2130968924,
            2130968926,
            2130968947,
            2130968948,
            2130968956,
            2130968957,
            2130968961,
            2130969111,
            2130969131,
            2130969264,
            2130969265,
            2130969266,
            2130969267,
            2130969270,
            2130969271,
            2130969272,
            2130969273,
            2130969274,
            2130969275,
            2130969276,
            2130969277,
            2130969278,
            2130969403,
            2130969404,
            2130969405,
            2130969438,
            2130969440,
            2130969456,
            2130969459,
            2130969460,
            2130969461,
            2130969487,
            2130969493,
            2130969498,
            2130969499,
            2130969545,
            2130969546,
            2130969583,
            2130969630,
            2130969632,
            2130969633,
            2130969634,
            2130969636,
            2130969637,
            2130969638,
            2130969639,
            2130969646,
            2130969647,
            2130969744,
            2130969745,
            2130969746,
            2130969747,
            2130969808,
            2130969818,
            2130969819,
            2130969820,
            2130969821,
            2130969822,
            2130969823,
            2130969824,
            2130969825,
            2130969826,
            2130969827,
    };

    /**
     * Empty; length 0, so any indexed read throws ArrayIndexOutOfBoundsException and a loop over
     * it does nothing.
     */
    public static final int[] attrIdSetLowerU = new int[]{};

    /**
     * Seven ids at indexes 0 to 6; the first, 2130968647, is also index 1 of attrIdSetUpperY0.
     */
    public static final int[] attrIdSetLowerV = new int[]{
            2130968647,
            2130968657,
            2130968659,
            2130969113,
            2130969333,
            2130969378,
            2130969807,
    };

    /**
     * Six ids; 2130968577 and 2130968578 at indexes 0 and 1 are the two values that
     * attrIdSetLowerT skips between 2130968576 and 2130968579.
     */
    public static final int[] attrIdSetLowerW = new int[]{
            2130968577,
            2130968578,
            2130969427,
            2130969428,
            2130969436,
            2130969544,
    };

    /**
     * Three ids at indexes 0, 1 and 2, in ascending order like every non-empty array here.
     */
    public static final int[] attrIdSetLowerX = new int[]{
            2130968678,
            2130968915,
            2130969308,
    };

    /**
     * Eleven ids; 2130969009 to 2130969013 fill indexes 2 to 6, and the last three, at indexes 8
     * to 10, make up the whole of attrIdSetUpperE0.
     */
    public static final int[] attrIdSetLowerY = new int[]{
            2130968655,
            2130968965,
            2130969009,
            2130969010,
            2130969011,
            2130969012,
            2130969013,
            2130969105,
            2130969396,
            2130969398,
            2130969399,
    };

    /**
     * Twelve ids; indexes 0 and 1 hold the same two values as in attrIdSetLowerY, and its last
     * value, 2130969343 at index 11, also ends attrIdSetLowerZ1.
     */
    public static final int[] attrIdSetLowerZ = new int[]{
            2130968655,
            2130968965,
            2130969146,
            2130969149,
            2130969151,
            2130969152,
            2130969155,
            2130969167,
            2130969168,
            2130969169,
            2130969177,
            2130969343,
    };

    /**
     * Thirteen ids; 16843840 leads at index 0, and the last two, 2130969506 and 2130969509 at
     * indexes 11 and 12, make up all of attrIdSetLowerJ1.
     */
    public static final int[] attrIdSetUpperA = new int[]{
            16843840,
            2130968655,
            2130968667,
            2130968668,
            2130968669,
            2130968670,
            2130968671,
            2130968673,
            2130968674,
            2130968675,
            2130969093,
            2130969506,
            2130969509,
    };

    /**
     * One id, so index 0 is the only valid index.
     */
    public static final int[] attrIdSetUpperB = new int[]{
            2130968622,
    };

    /**
     * Two ids at indexes 0 and 1.
     */
    public static final int[] attrIdSetUpperC = new int[]{
            2130969455,
            2130969511,
    };

    /**
     * Thirteen ids; the two smaller ones at indexes 0 and 1 are consecutive, and 2130968851 to
     * 2130968855 fill the last five slots, indexes 8 to 12.
     */
    public static final int[] attrIdSetUpperD = new int[]{
            16843071,
            16843072,
            2130968734,
            2130968735,
            2130968736,
            2130968738,
            2130968740,
            2130968741,
            2130968851,
            2130968852,
            2130968853,
            2130968854,
            2130968855,
    };

    /**
     * Eleven ids; 2130969449 to 2130969451 sit at indexes 5 to 7, and the pair 2130969784,
     * 2130969785 at 9 and 10.
     */
    public static final int[] attrIdSetUpperE = new int[]{
            2130968664,
            2130968949,
            2130969006,
            2130969329,
            2130969348,
            2130969449,
            2130969450,
            2130969451,
            2130969497,
            2130969784,
            2130969785,
    };

    /**
     * Twelve consecutive ids with no gap, so each value is 2130968745 plus its index; index 11
     * gives 2130968756.
     */
    public static final int[] attrIdSetUpperF = new int[]{
            2130968745,
            2130968746,
            2130968747,
            2130968748,
            2130968749,
            2130968750,
            2130968751,
            2130968752,
            2130968753,
            2130968754,
            2130968755,
            2130968756,
    };

    /**
     * Four ids; after 16843016 at index 0, 2130968757 to 2130968759 continue from where the run in
     * attrIdSetUpperF ends at 2130968756.
     */
    public static final int[] attrIdSetUpperG = new int[]{
            16843016,
            2130968757,
            2130968758,
            2130968759,
    };

    /**
     * Forty-one ids at indexes 0 to 40; six smaller values fill indexes 0 to 5, so 2130968764
     * starts the larger ones at index 6, and 2130969689 ends the array at 40.
     */
    public static final int[] attrIdSetUpperH = new int[]{
            16842804,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968764,
            2130968765,
            2130968766,
            2130968767,
            2130968770,
            2130968771,
            2130968772,
            2130968774,
            2130968775,
            2130968776,
            2130968777,
            2130968778,
            2130968779,
            2130968780,
            2130968785,
            2130968786,
            2130968787,
            2130968789,
            2130968798,
            2130968799,
            2130968800,
            2130968801,
            2130968802,
            2130968803,
            2130968804,
            2130968980,
            2130969103,
            2130969118,
            2130969122,
            2130969470,
            2130969506,
            2130969509,
            2130969517,
            2130969648,
            2130969689,
    };

    /**
     * Seven ids; 2130968781 to 2130968783 are consecutive at indexes 1 to 3.
     */
    public static final int[] attrIdSetUpperI = new int[]{
            2130968763,
            2130968781,
            2130968782,
            2130968783,
            2130969501,
            2130969529,
            2130969530,
    };

    /**
     * Eleven ids; its last two, 2130969568 and 2130969569 at indexes 9 and 10, also appear
     * together in attrIdSetLowerC1, attrIdSetLowerG1 and attrIdSetLowerN2.
     */
    public static final int[] attrIdSetUpperJ = new int[]{
            16842948,
            16842964,
            2130968743,
            2130969041,
            2130969134,
            2130969402,
            2130969457,
            2130969539,
            2130969541,
            2130969568,
            2130969569,
    };

    /**
     * Seventeen ids; the run 2130968997 to 2130969003 fills indexes 3 to 9, so index 6 holds
     * 2130968997 + 3 = 2130969000.
     */
    public static final int[] attrIdSetUpperK = new int[]{
            2130968808,
            2130968809,
            2130968857,
            2130968997,
            2130968998,
            2130968999,
            2130969000,
            2130969001,
            2130969002,
            2130969003,
            2130969339,
            2130969477,
            2130969479,
            2130969566,
            2130969731,
            2130969732,
            2130969743,
    };

    /**
     * Two consecutive ids; the value right after them, 2130969193, opens the long run in
     * attrIdSetUpperR.
     */
    public static final int[] attrIdSetUpperL = new int[]{
            2130969191,
            2130969192,
    };

    /**
     * Two ids at indexes 0 and 1, far apart in value.
     */
    public static final int[] attrIdSetUpperM = new int[]{
            2130968858,
            2130969140,
    };

    /**
     * Single id at index 0.
     */
    public static final int[] attrIdSetUpperN = new int[]{
            2130969042,
    };

    /**
     * Four ids in two adjacent pairs: 2130968835, 2130968836 at indexes 0 and 1, and 2130969054,
     * 2130969055 at 2 and 3.
     */
    public static final int[] attrIdSetUpperO = new int[]{
            2130968835,
            2130968836,
            2130969054,
            2130969055,
    };

    /**
     * Five ids; three smaller values take indexes 0 to 2, and 16843173 at index 0 also opens
     * attrIdSetUpperA0.
     */
    public static final int[] attrIdSetUpperP = new int[]{
            16843173,
            16843551,
            16844359,
            2130968624,
            2130969174,
    };

    /**
     * Four ids; 2130968724 and 2130968725 are consecutive at indexes 2 and 3, and 2130968724 also
     * opens attrIdSetLowerH1 and attrIdSetLowerI1.
     */
    public static final int[] attrIdSetUpperQ = new int[]{
            16843015,
            2130968711,
            2130968724,
            2130968725,
    };

    /**
     * 109 ids at indexes 0 to 108: 27 smaller values, then 82 larger; the 42 consecutive ids
     * 2130969193 to 2130969234 fill indexes 52 to 93, so index 60 holds 2130969201.
     */
    public static final int[] attrIdSetUpperR = new int[]{
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968629,
            2130968661,
            2130968662,
            2130968663,
            2130968744,
            2130968841,
            2130968934,
            2130969058,
            2130969059,
            2130969060,
            2130969061,
            2130969062,
            2130969063,
            2130969064,
            2130969065,
            2130969066,
            2130969067,
            2130969068,
            2130969069,
            2130969070,
            2130969072,
            2130969073,
            2130969074,
            2130969075,
            2130969076,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969199,
            2130969200,
            2130969201,
            2130969202,
            2130969203,
            2130969204,
            2130969205,
            2130969206,
            2130969207,
            2130969208,
            2130969209,
            2130969210,
            2130969211,
            2130969212,
            2130969213,
            2130969214,
            2130969215,
            2130969216,
            2130969217,
            2130969218,
            2130969219,
            2130969220,
            2130969221,
            2130969222,
            2130969223,
            2130969224,
            2130969225,
            2130969226,
            2130969227,
            2130969228,
            2130969229,
            2130969230,
            2130969231,
            2130969232,
            2130969233,
            2130969234,
            2130969236,
            2130969237,
            2130969241,
            2130969242,
            2130969243,
            2130969244,
            2130969245,
            2130969246,
            2130969364,
            2130969365,
            2130969416,
            2130969431,
            2130969763,
            2130969765,
            2130969809,
    };

    /**
     * Ninety ids; fourteen smaller values lead, and the run 2130969193 to 2130969234 also used in
     * attrIdSetUpperR sits here at indexes 39 to 80, so a shared value has a different index in
     * each array.
     */
    public static final int[] attrIdSetUpperS = new int[]{
            16842948,
            16842965,
            16842966,
            16842967,
            16842968,
            16842969,
            16842972,
            16843039,
            16843040,
            16843071,
            16843072,
            16843699,
            16843700,
            16843840,
            2130968661,
            2130968662,
            2130968663,
            2130968744,
            2130968838,
            2130968841,
            2130969058,
            2130969059,
            2130969060,
            2130969061,
            2130969062,
            2130969063,
            2130969064,
            2130969065,
            2130969066,
            2130969067,
            2130969068,
            2130969069,
            2130969070,
            2130969072,
            2130969073,
            2130969074,
            2130969075,
            2130969076,
            2130969184,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969199,
            2130969200,
            2130969201,
            2130969202,
            2130969203,
            2130969204,
            2130969205,
            2130969206,
            2130969207,
            2130969208,
            2130969209,
            2130969210,
            2130969211,
            2130969212,
            2130969213,
            2130969214,
            2130969215,
            2130969216,
            2130969217,
            2130969218,
            2130969219,
            2130969220,
            2130969221,
            2130969222,
            2130969223,
            2130969224,
            2130969225,
            2130969226,
            2130969227,
            2130969228,
            2130969229,
            2130969230,
            2130969231,
            2130969232,
            2130969233,
            2130969234,
            2130969236,
            2130969237,
            2130969241,
            2130969242,
            2130969243,
            2130969244,
            2130969245,
            2130969246,
            2130969253,
    };

    /**
     * Two ids at indexes 0 and 1.
     */
    public static final int[] attrIdSetUpperT = new int[]{
            2130968843,
            2130969435,
    };

    /**
     * 111 ids: the 109 of attrIdSetUpperR plus 16843189, 16843190 and 2130968914, without
     * 2130969809; the three extra values move the run starting at 2130969193 from index 52 there
     * to index 55 here.
     */
    public static final int[] attrIdSetUpperU = new int[]{
            16842948,
            16842960,
            16842972,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843039,
            16843040,
            16843071,
            16843072,
            16843189,
            16843190,
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843701,
            16843702,
            16843770,
            16843840,
            2130968629,
            2130968661,
            2130968662,
            2130968663,
            2130968744,
            2130968841,
            2130968914,
            2130968934,
            2130969058,
            2130969059,
            2130969060,
            2130969061,
            2130969062,
            2130969063,
            2130969064,
            2130969065,
            2130969066,
            2130969067,
            2130969068,
            2130969069,
            2130969070,
            2130969072,
            2130969073,
            2130969074,
            2130969075,
            2130969076,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969199,
            2130969200,
            2130969201,
            2130969202,
            2130969203,
            2130969204,
            2130969205,
            2130969206,
            2130969207,
            2130969208,
            2130969209,
            2130969210,
            2130969211,
            2130969212,
            2130969213,
            2130969214,
            2130969215,
            2130969216,
            2130969217,
            2130969218,
            2130969219,
            2130969220,
            2130969221,
            2130969222,
            2130969223,
            2130969224,
            2130969225,
            2130969226,
            2130969227,
            2130969228,
            2130969229,
            2130969230,
            2130969231,
            2130969232,
            2130969233,
            2130969234,
            2130969236,
            2130969237,
            2130969241,
            2130969242,
            2130969243,
            2130969244,
            2130969245,
            2130969246,
            2130969364,
            2130969365,
            2130969416,
            2130969431,
            2130969763,
            2130969765,
    };

    /**
     * Two ids at indexes 0 and 1.
     */
    public static final int[] attrIdSetUpperV = new int[]{
            2130969173,
            2130969564,
    };

    /**
     * Seven ids; 16842931 at index 0 matches attrIdSetLowerB, and 2130969188 to 2130969190 sit at
     * indexes 1 to 3.
     */
    public static final int[] attrIdSetUpperW = new int[]{
            16842931,
            2130969188,
            2130969189,
            2130969190,
            2130969235,
            2130969247,
            2130969248,
    };

    /**
     * Eight ids at indexes 0 to 7.
     */
    public static final int[] attrIdSetUpperX = new int[]{
            2130968856,
            2130968873,
            2130968874,
            2130968928,
            2130969418,
            2130969475,
            2130969502,
            2130969770,
    };

    /**
     * Nine ids; 2130968885 to 2130968888 are consecutive at indexes 1 to 4.
     */
    public static final int[] attrIdSetUpperY = new int[]{
            2130968636,
            2130968885,
            2130968886,
            2130968887,
            2130968888,
            2130968891,
            2130968893,
            2130968897,
            2130968898,
    };

    /**
     * Two ids; 2130968867 at index 1 is the one value that attrIdSetLowerM2 leaves out of its run.
     */
    public static final int[] attrIdSetUpperZ = new int[]{
            2130968739,
            2130968867,
    };

    /**
     * Five ids; 2130968810 at index 0 also sits at index 3 of attrIdSetLowerC0, and 2130968899 to
     * 2130968901 fill indexes 1 to 3.
     */
    public static final int[] attrIdSetLowerA0 = new int[]{
            2130968810,
            2130968899,
            2130968900,
            2130968901,
            2130969392,
    };

    /**
     * Two consecutive ids at indexes 0 and 1.
     */
    public static final int[] attrIdSetLowerB0 = new int[]{
            2130969504,
            2130969505,
    };

    /**
     * Eight ids; 2130968634 and 2130968635 are consecutive at indexes 0 and 1.
     */
    public static final int[] attrIdSetLowerC0 = new int[]{
            2130968634,
            2130968635,
            2130968660,
            2130968810,
            2130968940,
            2130969092,
            2130969543,
            2130969716,
    };

    /**
     * Two ids that differ by 2; 2130968771 at index 1 also occurs in attrIdSetUpperH, where
     * 2130968770 sits just before it.
     */
    public static final int[] attrIdSetLowerD0 = new int[]{
            2130968769,
            2130968771,
    };

    /**
     * Single id at index 0.
     */
    public static final int[] attrIdSetLowerE0 = new int[]{
            2130969334,
    };

    /**
     * Single id at index 0.
     */
    public static final int[] attrIdSetLowerF0 = new int[]{
            2130968969,
    };

    /**
     * Five ids; 2130969103 at index 2 and 2130969517 at index 3 also occur in attrIdSetUpperH and
     * attrIdSetLowerN0.
     */
    public static final int[] attrIdSetLowerG0 = new int[]{
            2130968965,
            2130969004,
            2130969103,
            2130969517,
            2130969527,
    };

    /**
     * Two consecutive ids; 2130968665 at index 0 is also the only value of attrIdSetLowerO0.
     */
    public static final int[] attrIdSetLowerH0 = new int[]{
            2130968665,
            2130968666,
    };

    /**
     * Two consecutive ids at indexes 0 and 1.
     */
    public static final int[] attrIdSetLowerI0 = new int[]{
            2130969423,
            2130969424,
    };

    /**
     * Two consecutive ids at indexes 0 and 1.
     */
    public static final int[] attrIdSetLowerJ0 = new int[]{
            2130969409,
            2130969410,
    };

    /**
     * Eleven ids; three smaller ones come first, and the consecutive run 2130969043 to 2130969048
     * fills indexes 5 to 10.
     */
    public static final int[] attrIdSetLowerK0 = new int[]{
            16842804,
            16843087,
            16843121,
            2130968937,
            2130968945,
            2130969043,
            2130969044,
            2130969045,
            2130969046,
            2130969047,
            2130969048,
    };

    /**
     * Twelve ids; 2130968921 to 2130968923 fill indexes 2 to 4, and 2130969513 to 2130969515 the
     * last three, 9 to 11.
     */
    public static final int[] attrIdSetLowerL0 = new int[]{
            2130968619,
            2130968620,
            2130968921,
            2130968922,
            2130968923,
            2130969052,
            2130969053,
            2130969171,
            2130969338,
            2130969513,
            2130969514,
            2130969515,
    };

    /**
     * Ten ids; 2130969238 to 2130969240 sit at indexes 1 to 3 and 2130969249 to 2130969252 at 4 to
     * 7.
     */
    public static final int[] attrIdSetLowerM0 = new int[]{
            2130969187,
            2130969238,
            2130969239,
            2130969240,
            2130969249,
            2130969250,
            2130969251,
            2130969252,
            2130969254,
            2130969257,
    };

    /**
     * Twenty-five ids; 16842766 is the only smaller value, at index 0, and the rest ascend from
     * 2130968655 at index 1 to 2130969798 at index 24.
     */
    public static final int[] attrIdSetLowerN0 = new int[]{
            16842766,
            2130968655,
            2130968656,
            2130968679,
            2130968965,
            2130968980,
            2130969014,
            2130969015,
            2130969022,
            2130969023,
            2130969024,
            2130969025,
            2130969027,
            2130969031,
            2130969032,
            2130969033,
            2130969103,
            2130969114,
            2130969337,
            2130969445,
            2130969470,
            2130969506,
            2130969509,
            2130969517,
            2130969798,
    };

    /**
     * Single id, the same value as index 0 of attrIdSetLowerH0.
     */
    public static final int[] attrIdSetLowerO0 = new int[]{
            2130968665,
    };

    /**
     * Nine ids that interleave with attrIdSetLowerN0: together the two arrays cover 2130969014 to
     * 2130969029, with each value in exactly one of them.
     */
    public static final int[] attrIdSetLowerP0 = new int[]{
            2130969016,
            2130969017,
            2130969018,
            2130969019,
            2130969020,
            2130969021,
            2130969026,
            2130969028,
            2130969029,
    };

    /**
     * Two ids at indexes 0 and 1.
     */
    public static final int[] attrIdSetLowerQ0 = new int[]{
            2130969163,
            2130969263,
    };

    /**
     * Seven consecutive ids, so the value at index i is 2130969079 + i; index 6 gives 2130969085.
     */
    public static final int[] attrIdSetLowerR0 = new int[]{
            2130969079,
            2130969080,
            2130969081,
            2130969082,
            2130969083,
            2130969084,
            2130969085,
    };

    /**
     * Ten ids; five smaller values lead, and 2130969086 to 2130969088 are consecutive at indexes 6
     * to 8.
     */
    public static final int[] attrIdSetLowerS0 = new int[]{
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969077,
            2130969086,
            2130969087,
            2130969088,
            2130969771,
    };

    /**
     * Three ids; two smaller ones come before 2130969090 at index 2.
     */
    public static final int[] attrIdSetLowerT0 = new int[]{
            16843017,
            16843264,
            2130969090,
    };

    /**
     * Three ids; dropping 16842960 at index 1 leaves exactly attrIdSetLowerV0, so 16842961 is at
     * index 2 here but at index 1 there.
     */
    public static final int[] attrIdSetLowerU0 = new int[]{
            16842755,
            16842960,
            16842961,
    };

    /**
     * Two ids, the contents of attrIdSetLowerU0 without its middle value.
     */
    public static final int[] attrIdSetLowerV0 = new int[]{
            16842755,
            16842961,
    };

    /**
     * Six ids; 2130968907 to 2130968909 are consecutive at indexes 0 to 2.
     */
    public static final int[] attrIdSetLowerW0 = new int[]{
            2130968907,
            2130968908,
            2130968909,
            2130969483,
            2130969486,
            2130969503,
    };

    /**
     * Single id at index 0.
     */
    public static final int[] attrIdSetLowerX0 = new int[]{
            2130968621,
    };

    /**
     * Two ids at indexes 0 and 1.
     */
    public static final int[] attrIdSetLowerY0 = new int[]{
            2130969488,
            2130969491,
    };

    /**
     * Twelve ids with no value above 16844051; 16844048 to 16844051 fill the last four indexes, 8
     * to 11.
     */
    public static final int[] attrIdSetLowerZ0 = new int[]{
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051,
    };

    /**
     * Two ids; 16843173 at index 0 is also the first entry of attrIdSetUpperP.
     */
    public static final int[] attrIdSetUpperA0 = new int[]{
            16843173,
            16844052,
    };

    /**
     * Six ids; the last three, 2130969802 to 2130969804, are consecutive at indexes 3 to 5.
     */
    public static final int[] attrIdSetUpperB0 = new int[]{
            2130969137,
            2130969540,
            2130969742,
            2130969802,
            2130969803,
            2130969804,
    };

    /**
     * Nine ids; 2130969471 to 2130969473 are consecutive at indexes 5 to 7.
     */
    public static final int[] attrIdSetUpperC0 = new int[]{
            2130968626,
            2130968697,
            2130968859,
            2130968881,
            2130969394,
            2130969471,
            2130969472,
            2130969473,
            2130969812,
    };

    /**
     * Three ids; 2130969108 also appears in attrIdSetUpperH2 and 2130969739 in attrIdSetUpperK2.
     */
    public static final int[] attrIdSetUpperD0 = new int[]{
            2130969108,
            2130969739,
            2130969805,
    };

    /**
     * Three ids, the same values as indexes 8 to 10 of attrIdSetLowerY, so each sits eight places
     * lower here.
     */
    public static final int[] attrIdSetUpperE0 = new int[]{
            2130969396,
            2130969398,
            2130969399,
    };

    /**
     * Eighteen ids; the ten consecutive values 16843551 to 16843560 fill indexes 0 to 9, so index
     * 4 holds 16843555.
     */
    public static final int[] attrIdSetUpperF0 = new int[]{
            16843551,
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968883,
            2130969091,
            2130969364,
            2130969366,
            2130969763,
            2130969765,
    };

    /**
     * Twenty ids; it drops 16843552 and 16843553 from the start of attrIdSetUpperF0 and adds
     * 2130969814 to 2130969817 at indexes 16 to 19.
     */
    public static final int[] attrIdSetUpperG0 = new int[]{
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968883,
            2130969091,
            2130969364,
            2130969366,
            2130969763,
            2130969765,
            2130969814,
            2130969815,
            2130969816,
            2130969817,
    };

    /**
     * Empty array with length 0.
     */
    public static final int[] attrIdSetUpperH0 = new int[]{};

    /**
     * Empty array with length 0, a separate object from the other empty arrays.
     */
    public static final int[] attrIdSetUpperI0 = new int[]{};

    /**
     * Empty array with length 0; no index is valid.
     */
    public static final int[] attrIdSetUpperJ0 = new int[]{};

    /**
     * Twelve ids; 2130969419 to 2130969422 are consecutive at indexes 6 to 9.
     */
    public static final int[] attrIdSetUpperK0 = new int[]{
            2130968883,
            2130968934,
            2130969091,
            2130969172,
            2130969366,
            2130969416,
            2130969419,
            2130969420,
            2130969421,
            2130969422,
            2130969531,
            2130969763,
    };

    /**
     * Twenty ids that match attrIdSetUpperG0 except that its last four are 2130969813 to
     * 2130969816 rather than 2130969814 to 2130969817.
     */
    public static final int[] attrIdSetUpperL0 = new int[]{
            16843551,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
            2130968883,
            2130969091,
            2130969364,
            2130969366,
            2130969763,
            2130969765,
            2130969813,
            2130969814,
            2130969815,
            2130969816,
    };

    /**
     * Ten ids; 2130969366 to 2130969368 fill indexes 1 to 3, and 2130969767 to 2130969769 the last
     * three.
     */
    public static final int[] attrIdSetUpperM0 = new int[]{
            2130969091,
            2130969366,
            2130969367,
            2130969368,
            2130969380,
            2130969382,
            2130969383,
            2130969767,
            2130969768,
            2130969769,
    };

    /**
     * Three ids; 2130969007 and 2130969008 are consecutive at indexes 0 and 1.
     */
    public static final int[] attrIdSetUpperN0 = new int[]{
            2130969007,
            2130969008,
            2130969360,
    };

    /**
     * Sixty-seven ids; its run from 2130969193 leaves out 2130969224, which attrIdSetUpperR,
     * attrIdSetUpperS and attrIdSetUpperU include, so the entries after that point sit one index
     * lower than an unbroken run would put them.
     */
    public static final int[] attrIdSetUpperO0 = new int[]{
            16842948,
            16842996,
            16842997,
            16842999,
            16843000,
            16843001,
            16843002,
            16843701,
            16843702,
            2130968661,
            2130968662,
            2130968663,
            2130968744,
            2130968841,
            2130969193,
            2130969194,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969199,
            2130969200,
            2130969201,
            2130969202,
            2130969203,
            2130969204,
            2130969205,
            2130969206,
            2130969207,
            2130969208,
            2130969209,
            2130969210,
            2130969211,
            2130969212,
            2130969213,
            2130969214,
            2130969215,
            2130969216,
            2130969217,
            2130969218,
            2130969219,
            2130969220,
            2130969221,
            2130969222,
            2130969223,
            2130969225,
            2130969226,
            2130969227,
            2130969228,
            2130969229,
            2130969230,
            2130969231,
            2130969232,
            2130969233,
            2130969234,
            2130969236,
            2130969237,
            2130969241,
            2130969242,
            2130969243,
            2130969244,
            2130969245,
            2130969246,
            2130969335,
            2130969341,
            2130969349,
            2130969351,
    };

    /**
     * Nine ids; 16843046 to 16843048 are consecutive at indexes 2 to 4.
     */
    public static final int[] attrIdSetUpperP0 = new int[]{
            16842927,
            16842948,
            16843046,
            16843047,
            16843048,
            2130968920,
            2130968925,
            2130969342,
            2130969516,
    };

    /**
     * Four ids at indexes 0 to 3; 16842931 at index 0 also opens attrIdSetUpperW.
     */
    public static final int[] attrIdSetUpperQ0 = new int[]{
            16842931,
            16842996,
            16842997,
            16843137,
    };

    /**
     * Two consecutive ids at indexes 0 and 1.
     */
    public static final int[] attrIdSetUpperR0 = new int[]{
            16843436,
            16843437,
    };

    /**
     * Three ids; 2130969129 and 2130969130 are consecutive at indexes 1 and 2.
     */
    public static final int[] attrIdSetUpperS0 = new int[]{
            2130968790,
            2130969129,
            2130969130,
    };

    /**
     * Seventeen consecutive ids, so the value at index i is 2130969286 + i; index 16, the last,
     * gives 2130969302.
     */
    public static final int[] attrIdSetUpperT0 = new int[]{
            2130969286,
            2130969287,
            2130969288,
            2130969289,
            2130969290,
            2130969291,
            2130969292,
            2130969293,
            2130969294,
            2130969295,
            2130969296,
            2130969297,
            2130969298,
            2130969299,
            2130969300,
            2130969301,
            2130969302,
    };

    /**
     * Twenty-one ids; eight smaller values fill indexes 0 to 7, and 2130968974 to 2130968976 at
     * indexes 11 to 13 also appear in attrIdSetUpperH2.
     */
    public static final int[] attrIdSetUpperU0 = new int[]{
            16843087,
            16843088,
            16843091,
            16843101,
            16843296,
            16843364,
            16843365,
            16843366,
            2130968627,
            2130968950,
            2130968964,
            2130968974,
            2130968975,
            2130968976,
            2130968994,
            2130969135,
            2130969141,
            2130969553,
            2130969554,
            2130969679,
            2130969680,
    };

    /**
     * Four ids; 2130969525 and 2130969526 are consecutive at indexes 2 and 3.
     */
    public static final int[] attrIdSetUpperV0 = new int[]{
            2130969521,
            2130969523,
            2130969525,
            2130969526,
    };

    /**
     * Three ids at indexes 0 to 2.
     */
    public static final int[] attrIdSetUpperW0 = new int[]{
            2130969115,
            2130969567,
            2130969751,
    };

    /**
     * Five ids; 2130969303 to 2130969305 are consecutive at indexes 0 to 2.
     */
    public static final int[] attrIdSetUpperX0 = new int[]{
            2130969303,
            2130969304,
            2130969305,
            2130969495,
            2130969496,
    };

    /**
     * Twenty-six ids; 2130968727 to 2130968733 fill indexes 2 to 8, and 2130969788 to 2130969795
     * fill 16 to 23.
     */
    public static final int[] attrIdSetUpperY0 = new int[]{
            2130968628,
            2130968647,
            2130968727,
            2130968728,
            2130968729,
            2130968730,
            2130968731,
            2130968732,
            2130968733,
            2130969179,
            2130969180,
            2130969181,
            2130969182,
            2130969279,
            2130969306,
            2130969307,
            2130969788,
            2130969789,
            2130969790,
            2130969791,
            2130969792,
            2130969793,
            2130969794,
            2130969795,
            2130969800,
            2130969831,
    };

    /**
     * Four consecutive ids, so index i holds 2130968648 + i.
     */
    public static final int[] attrIdSetUpperZ0 = new int[]{
            2130968648,
            2130968649,
            2130968650,
            2130968651,
    };

    /**
     * Five consecutive ids, from 2130969309 at index 0 to 2130969313 at index 4.
     */
    public static final int[] attrIdSetLowerA1 = new int[]{
            2130969309,
            2130969310,
            2130969311,
            2130969312,
            2130969313,
    };

    /**
     * Single id; 16843296 also occurs in attrIdSetUpperU0 and attrIdSetLowerI2.
     */
    public static final int[] attrIdSetLowerB1 = new int[]{
            16843296,
    };

    /**
     * Twenty-one ids; six smaller values take indexes 0 to 5, and 16843191 to 16843194 at indexes
     * 1 to 4 also open attrIdSetLowerF1.
     */
    public static final int[] attrIdSetLowerC1 = new int[]{
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130968655,
            2130968656,
            2130968867,
            2130968965,
            2130969115,
            2130969119,
            2130969120,
            2130969121,
            2130969123,
            2130969124,
            2130969470,
            2130969506,
            2130969509,
            2130969568,
            2130969569,
    };

    /**
     * Three ids; 2130969501 and 2130969530 also appear in attrIdSetUpperI.
     */
    public static final int[] attrIdSetLowerD1 = new int[]{
            2130968762,
            2130969501,
            2130969530,
    };

    /**
     * Nine ids; 2130968902 to 2130968905 fill indexes 1 to 4, and 2130969828 to 2130969830 the
     * last three.
     */
    public static final int[] attrIdSetLowerE1 = new int[]{
            16843277,
            2130968902,
            2130968903,
            2130968904,
            2130968905,
            2130969458,
            2130969828,
            2130969829,
            2130969830,
    };

    /**
     * Ten ids; its first four match indexes 1 to 4 of attrIdSetLowerC1, and 2130969156 and
     * 2130969157 at indexes 5 and 6 also occur in attrIdSetLowerZ1.
     */
    public static final int[] attrIdSetLowerF1 = new int[]{
            16843191,
            16843192,
            16843193,
            16843194,
            2130969147,
            2130969156,
            2130969157,
            2130969164,
            2130969165,
            2130969169,
    };

    /**
     * Ten ids; like attrIdSetLowerC1 it ends with 2130969568 and 2130969569, here at indexes 8 and
     * 9.
     */
    public static final int[] attrIdSetLowerG1 = new int[]{
            16843237,
            2130968737,
            2130968764,
            2130968766,
            2130969470,
            2130969506,
            2130969509,
            2130969559,
            2130969568,
            2130969569,
    };

    /**
     * Two ids, the same values as attrIdSetLowerI1 but in a separate array.
     */
    public static final int[] attrIdSetLowerH1 = new int[]{
            2130968724,
            2130969799,
    };

    /**
     * Two ids; 2130969799 at index 1 is also the only value of attrIdSetUpperC2.
     */
    public static final int[] attrIdSetLowerI1 = new int[]{
            2130968724,
            2130969799,
    };

    /**
     * Two ids, the same pair that closes attrIdSetUpperA.
     */
    public static final int[] attrIdSetLowerJ1 = new int[]{
            2130969506,
            2130969509,
    };

    /**
     * Two ids; attrIdSetLowerL1 holds the same pair one index later, after 16842804.
     */
    public static final int[] attrIdSetLowerK1 = new int[]{
            16844159,
            2130969262,
    };

    /**
     * Three ids: 16842804 at index 0, then the two values of attrIdSetLowerK1.
     */
    public static final int[] attrIdSetLowerL1 = new int[]{
            16842804,
            16844159,
            2130969262,
    };

    /**
     * Single id at index 0.
     */
    public static final int[] attrIdSetLowerM1 = new int[]{
            2130969336,
    };

    /**
     * Six ids; 16843230 to 16843232 are consecutive at indexes 3 to 5.
     */
    public static final int[] attrIdSetLowerN1 = new int[]{
            16842766,
            16842960,
            16843156,
            16843230,
            16843231,
            16843232,
    };

    /**
     * Twenty-three ids: thirteen smaller values at indexes 0 to 12, then ten larger ones at 13 to
     * 22; 16843233 to 16843237 fill indexes 7 to 11.
     */
    public static final int[] attrIdSetLowerO1 = new int[]{
            16842754,
            16842766,
            16842960,
            16843014,
            16843156,
            16843230,
            16843231,
            16843233,
            16843234,
            16843235,
            16843236,
            16843237,
            16843375,
            2130968591,
            2130968611,
            2130968613,
            2130968625,
            2130968844,
            2130969123,
            2130969124,
            2130969379,
            2130969512,
            2130969749,
    };

    /**
     * Nine ids; 16843052 to 16843057 are consecutive at indexes 1 to 6.
     */
    public static final int[] attrIdSetLowerP1 = new int[]{
            16842926,
            16843052,
            16843053,
            16843054,
            16843055,
            16843056,
            16843057,
            2130969444,
            2130969570,
    };

    /**
     * Two consecutive ids at indexes 0 and 1.
     */
    public static final int[] attrIdSetLowerQ1 = new int[]{
            2130969344,
            2130969345,
    };

    /**
     * Nine ids; 2130968699 to 2130968704 fill indexes 0 to 5, and 2130969346 and 2130969347 end
     * it.
     */
    public static final int[] attrIdSetLowerR1 = new int[]{
            2130968699,
            2130968700,
            2130968701,
            2130968702,
            2130968703,
            2130968704,
            2130968970,
            2130969346,
            2130969347,
    };

    /**
     * Six consecutive ids, so index i holds 2130969354 + i.
     */
    public static final int[] attrIdSetLowerS1 = new int[]{
            2130969354,
            2130969355,
            2130969356,
            2130969357,
            2130969358,
            2130969359,
    };

    /**
     * Six ids at indexes 0 to 5; 2130969363 and 2130969365 at indexes 2 and 3 differ by 2.
     */
    public static final int[] attrIdSetLowerT1 = new int[]{
            2130968629,
            2130968934,
            2130969363,
            2130969365,
            2130969416,
            2130969763,
    };

    /**
     * Two ids at indexes 0 and 1.
     */
    public static final int[] attrIdSetLowerU1 = new int[]{
            2130969381,
            2130969384,
    };

    /**
     * Six ids at indexes 0 to 5.
     */
    public static final int[] attrIdSetLowerV1 = new int[]{
            2130968632,
            2130968882,
            2130969184,
            2130969361,
            2130969364,
            2130969518,
    };

    /**
     * Two ids; 2130969185 at index 1 also occurs in attrIdSetUpperP2.
     */
    public static final int[] attrIdSetLowerW1 = new int[]{
            2130968906,
            2130969185,
    };

    /**
     * Three consecutive ids, 2130969612 to 2130969614.
     */
    public static final int[] attrIdSetLowerX1 = new int[]{
            2130969612,
            2130969613,
            2130969614,
    };

    /**
     * Single id at index 0.
     */
    public static final int[] attrIdSetLowerY1 = new int[]{
            2130969089,
    };

    /**
     * Twenty-one ids; three smaller values fill indexes 0 to 2, and 2130969156 to 2130969162 are
     * consecutive at indexes 11 to 17.
     */
    public static final int[] attrIdSetLowerZ1 = new int[]{
            16842964,
            16842973,
            16843039,
            2130968965,
            2130969097,
            2130969146,
            2130969148,
            2130969150,
            2130969151,
            2130969152,
            2130969153,
            2130969156,
            2130969157,
            2130969158,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969166,
            2130969169,
            2130969343,
    };

    /**
     * Two ids at indexes 0 and 1.
     */
    public static final int[] attrIdSetUpperA1 = new int[]{
            2130968796,
            2130969611,
    };

    /**
     * Twelve ids; 2130968930 to 2130968932 open it at indexes 0 to 2, and 2130969752 to 2130969754
     * close it at 9 to 11.
     */
    public static final int[] attrIdSetUpperB1 = new int[]{
            2130968930,
            2130968931,
            2130968932,
            2130969261,
            2130969330,
            2130969340,
            2130969369,
            2130969375,
            2130969385,
            2130969752,
            2130969753,
            2130969754,
    };

    /**
     * Single id at index 0.
     */
    public static final int[] attrIdSetUpperC1 = new int[]{
            2130969494,
    };

    /**
     * Six ids; two consecutive pairs, 2130968676, 2130968677 and 2130969407, 2130969408, fill
     * indexes 0 to 3.
     */
    public static final int[] attrIdSetUpperD1 = new int[]{
            2130968676,
            2130968677,
            2130969407,
            2130969408,
            2130969467,
            2130969797,
    };

    /**
     * Two consecutive ids at indexes 0 and 1.
     */
    public static final int[] attrIdSetUpperE1 = new int[]{
            2130969429,
            2130969430,
    };

    /**
     * Two ids at indexes 0 and 1.
     */
    public static final int[] attrIdSetUpperF1 = new int[]{
            2130969145,
            2130969615,
    };

    /**
     * Three ids; two smaller values come before 2130969393.
     */
    public static final int[] attrIdSetUpperG1 = new int[]{
            16843126,
            16843465,
            2130969393,
    };

    /**
     * Single id at index 0.
     */
    public static final int[] attrIdSetUpperH1 = new int[]{
            2130969556,
    };

    /**
     * Three ids at indexes 0 to 2.
     */
    public static final int[] attrIdSetUpperI1 = new int[]{
            2130968817,
            2130968819,
            2130968927,
    };

    /**
     * Five ids; 2130969224 at index 2 is the value that attrIdSetUpperO0 leaves out of its run.
     */
    public static final int[] attrIdSetUpperJ1 = new int[]{
            16842972,
            16843551,
            2130969224,
            2130969364,
            2130969809,
    };

    /**
     * Single id at index 0.
     */
    public static final int[] attrIdSetUpperK1 = new int[]{
            2130969452,
    };

    /**
     * Single id at index 0.
     */
    public static final int[] attrIdSetUpperL1 = new int[]{
            2130969806,
    };

    /**
     * Two ids at indexes 0 and 1.
     */
    public static final int[] attrIdSetUpperM1 = new int[]{
            2130969395,
            2130969401,
    };

    /**
     * Two ids at indexes 0 and 1.
     */
    public static final int[] attrIdSetUpperN1 = new int[]{
            2130968644,
            2130969352,
    };

    /**
     * Twelve ids; 2130969034 to 2130969038 fill indexes 3 to 7.
     */
    public static final int[] attrIdSetUpperO1 = new int[]{
            16842948,
            16842987,
            16842993,
            2130969034,
            2130969035,
            2130969036,
            2130969037,
            2130969038,
            2130969186,
            2130969468,
            2130969542,
            2130969549,
    };

    /**
     * Four ids at indexes 0 to 3; the fourteen arrays that follow repeat these values in the same
     * order, each as its own object.
     */
    public static final int[] attrIdSetUpperP1 = new int[]{
            2130968892,
            2130969690,
            2130969712,
            2130969787,
    };

    /**
     * Same contents as attrIdSetUpperP1 but a distinct array, so == between them is false while
     * Arrays.equals is true.
     */
    public static final int[] attrIdSetUpperQ1 = new int[]{
            2130968892,
            2130969690,
            2130969712,
            2130969787,
    };

    /**
     * A separate copy of the four shared values; a write into it changes only this field's array.
     */
    public static final int[] attrIdSetUpperR1 = new int[]{
            2130968892,
            2130969690,
            2130969712,
            2130969787,
    };

    /**
     * Same four values at the same indexes as attrIdSetUpperP1, so index 2 here also holds
     * 2130969712.
     */
    public static final int[] attrIdSetUpperS1 = new int[]{
            2130968892,
            2130969690,
            2130969712,
            2130969787,
    };

    /**
     * Another independent four-value array, equal in contents to attrIdSetUpperP1.
     */
    public static final int[] attrIdSetUpperT1 = new int[]{
            2130968892,
            2130969690,
            2130969712,
            2130969787,
    };

    /**
     * Equal in contents to its neighbours; Arrays.equals against attrIdSetUpperT1 returns true.
     */
    public static final int[] attrIdSetUpperU1 = new int[]{
            2130968892,
            2130969690,
            2130969712,
            2130969787,
    };

    /**
     * The four shared values, with 2130969787 at the last index, 3.
     */
    public static final int[] attrIdSetUpperV1 = new int[]{
            2130968892,
            2130969690,
            2130969712,
            2130969787,
    };

    /**
     * Its own array object with the shared four values; changing one copy leaves the others
     * unchanged.
     */
    public static final int[] attrIdSetUpperW1 = new int[]{
            2130968892,
            2130969690,
            2130969712,
            2130969787,
    };

    /**
     * Same contents as attrIdSetUpperW1, length 4.
     */
    public static final int[] attrIdSetUpperX1 = new int[]{
            2130968892,
            2130969690,
            2130969712,
            2130969787,
    };

    /**
     * Another independent copy; index 0 holds 2130968892.
     */
    public static final int[] attrIdSetUpperY1 = new int[]{
            2130968892,
            2130969690,
            2130969712,
            2130969787,
    };

    /**
     * Last of the upper-case names in the run of identical four-value arrays; its contents equal
     * those of attrIdSetUpperP1.
     */
    public static final int[] attrIdSetUpperZ1 = new int[]{
            2130968892,
            2130969690,
            2130969712,
            2130969787,
    };

    /**
     * The shared four values continue under lower-case names: same contents as attrIdSetUpperZ1.
     */
    public static final int[] attrIdSetLowerA2 = new int[]{
            2130968892,
            2130969690,
            2130969712,
            2130969787,
    };

    /**
     * Independent copy of the four shared values.
     */
    public static final int[] attrIdSetLowerB2 = new int[]{
            2130968892,
            2130969690,
            2130969712,
            2130969787,
    };

    /**
     * Equal in contents to attrIdSetLowerA2 and attrIdSetLowerB2, yet a distinct object.
     */
    public static final int[] attrIdSetLowerC2 = new int[]{
            2130968892,
            2130969690,
            2130969712,
            2130969787,
    };

    /**
     * Fifteenth and last array with these four values; none of the fifteen holds anything else.
     */
    public static final int[] attrIdSetLowerD2 = new int[]{
            2130968892,
            2130969690,
            2130969712,
            2130969787,
    };

    /**
     * Single id, 2130969139; attrIdSetLowerF2 holds 2130969138, the value one below, in its own
     * one-element array.
     */
    public static final int[] attrIdSetLowerE2 = new int[]{
            2130969139,
    };

    /**
     * Single id at index 0.
     */
    public static final int[] attrIdSetLowerF2 = new int[]{
            2130969138,
    };

    /**
     * Single id at index 0.
     */
    public static final int[] attrIdSetLowerG2 = new int[]{
            2130968672,
    };

    /**
     * Three ids at indexes 0 to 2.
     */
    public static final int[] attrIdSetLowerH2 = new int[]{
            2130968971,
            2130969110,
            2130969524,
    };

    /**
     * Seventeen ids; four smaller values fill indexes 0 to 3, and 2130969453, 2130969454 and
     * 2130969484, 2130969485 form two consecutive pairs.
     */
    public static final int[] attrIdSetLowerI2 = new int[]{
            16842970,
            16843039,
            16843296,
            16843364,
            2130968798,
            2130968837,
            2130968910,
            2130969094,
            2130969128,
            2130969183,
            2130969453,
            2130969454,
            2130969484,
            2130969485,
            2130969571,
            2130969580,
            2130969810,
    };

    /**
     * Seven ids; 2130969489 and 2130969490 are consecutive at indexes 3 and 4.
     */
    public static final int[] attrIdSetLowerJ2 = new int[]{
            2130969133,
            2130969377,
            2130969474,
            2130969489,
            2130969490,
            2130969492,
            2130969572,
    };

    /**
     * Single id at index 0.
     */
    public static final int[] attrIdSetLowerK2 = new int[]{
            2130969039,
    };

    /**
     * Three ids at indexes 0 to 2.
     */
    public static final int[] attrIdSetLowerL2 = new int[]{
            2130968761,
            2130969563,
            2130969801,
    };

    /**
     * Ten ids running from 2130968862 to 2130968872 with only 2130968867 left out, so indexes 0 to
     * 4 hold 2130968862 + index, and from index 5 on each value is 2130968863 + index, giving
     * 2130968868 at index 5.
     */
    public static final int[] attrIdSetLowerM2 = new int[]{
            2130968862,
            2130968863,
            2130968864,
            2130968865,
            2130968866,
            2130968868,
            2130968869,
            2130968870,
            2130968871,
            2130968872,
    };

    /**
     * Four ids: the pair 2130969506, 2130969509, then the pair 2130969568, 2130969569; both pairs
     * are also found in attrIdSetLowerC1 and attrIdSetLowerG1.
     */
    public static final int[] attrIdSetLowerN2 = new int[]{
            2130969506,
            2130969509,
            2130969568,
            2130969569,
    };

    /**
     * Three ids at indexes 0 to 2.
     */
    public static final int[] attrIdSetLowerO2 = new int[]{
            2130968718,
            2130968830,
            2130969476,
    };

    /**
     * Three ids at indexes 0 to 2.
     */
    public static final int[] attrIdSetLowerP2 = new int[]{
            2130968623,
            2130969353,
            2130969406,
    };

    /**
     * Eighteen ids; four smaller values lead, then 2130969717 to 2130969719 sit at indexes 8 to 10
     * and 2130969756 to 2130969759 at 14 to 17.
     */
    public static final int[] attrIdSetLowerQ2 = new int[]{
            16842788,
            16843078,
            16843486,
            16843487,
            2130969095,
            2130969096,
            2130969175,
            2130969176,
            2130969717,
            2130969718,
            2130969719,
            2130969723,
            2130969724,
            2130969725,
            2130969756,
            2130969757,
            2130969758,
            2130969759,
    };

    /**
     * Three consecutive ids at indexes 0 to 2.
     */
    public static final int[] attrIdSetLowerR2 = new int[]{
            2130969480,
            2130969481,
            2130969482,
    };

    /**
     * Three consecutive ids at indexes 0 to 2.
     */
    public static final int[] attrIdSetLowerS2 = new int[]{
            2130969536,
            2130969537,
            2130969538,
    };

    /**
     * Eight ids; 16843039 at index 0 is the only smaller value.
     */
    public static final int[] attrIdSetLowerT2 = new int[]{
            16843039,
            2130968612,
            2130968630,
            2130968652,
            2130968655,
            2130968656,
            2130968965,
            2130969331,
    };

    /**
     * Five ids; four smaller values sit at indexes 0 to 3, then 2130969439 at index 4.
     */
    public static final int[] attrIdSetLowerU2 = new int[]{
            16842930,
            16843126,
            16843131,
            16843362,
            2130969439,
    };

    /**
     * Two ids at indexes 0 and 1.
     */
    public static final int[] attrIdSetLowerV2 = new int[]{
            16842960,
            2130968842,
    };

    /**
     * Single id at index 0.
     */
    public static final int[] attrIdSetLowerW2 = new int[]{
            2130969560,
    };

    /**
     * Six ids, the same values in the same order as attrIdSetLowerI, held in a separate array.
     */
    public static final int[] attrIdSetLowerX2 = new int[]{
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533,
    };

    /**
     * Single id, also present at index 1 of attrIdSetLowerJ and at index 0 of attrIdSetLowerK.
     */
    public static final int[] attrIdSetLowerY2 = new int[]{
            16843161,
    };

    /**
     * Single id at index 0.
     */
    public static final int[] attrIdSetLowerZ2 = new int[]{
            2130968911,
    };

    /**
     * Seven ids at indexes 0 to 6.
     */
    public static final int[] attrIdSetUpperA2 = new int[]{
            2130968682,
            2130968797,
            2130968933,
            2130969258,
            2130969469,
            2130969522,
            2130969750,
    };

    /**
     * Fourteen ids; three smaller values come first, then 2130969720 to 2130969722 sit at indexes
     * 8 to 10.
     */
    public static final int[] attrIdSetUpperB2 = new int[]{
            16843044,
            16843045,
            16843074,
            2130969519,
            2130969547,
            2130969581,
            2130969582,
            2130969584,
            2130969720,
            2130969721,
            2130969722,
            2130969755,
            2130969760,
            2130969761,
    };

    /**
     * Single id at index 0.
     */
    public static final int[] attrIdSetUpperC2 = new int[]{
            2130969799,
    };

    /**
     * Three ids, none above 16843087.
     */
    public static final int[] attrIdSetUpperD2 = new int[]{
            16842754,
            16842994,
            16843087,
    };

    /**
     * Twenty-five ids spanning 2130969585 to 2130969610 with only 2130969607 absent, so indexes 0
     * to 21 hold 2130969585 + index and indexes 22 to 24 hold 2130969586 + index.
     */
    public static final int[] attrIdSetUpperE2 = new int[]{
            2130969585,
            2130969586,
            2130969587,
            2130969588,
            2130969589,
            2130969590,
            2130969591,
            2130969592,
            2130969593,
            2130969594,
            2130969595,
            2130969596,
            2130969597,
            2130969598,
            2130969599,
            2130969600,
            2130969601,
            2130969602,
            2130969603,
            2130969604,
            2130969605,
            2130969606,
            2130969608,
            2130969609,
            2130969610,
    };

    /**
     * Sixteen ids; twelve smaller values fill indexes 0 to 11, then come the four that also end
     * attrIdSetLowerS.
     */
    public static final int[] attrIdSetUpperF2 = new int[]{
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130969078,
            2130969087,
            2130969619,
            2130969660,
    };

    /**
     * Single id at index 0.
     */
    public static final int[] attrIdSetUpperG2 = new int[]{
            2130969655,
    };

    /**
     * Sixty-two ids; three smaller values lead, and the run 2130968686 to 2130968696 fills indexes
     * 3 to 13, so index 8 holds 2130968691.
     */
    public static final int[] attrIdSetUpperH2 = new int[]{
            16842766,
            16842906,
            16843088,
            2130968686,
            2130968687,
            2130968688,
            2130968689,
            2130968690,
            2130968691,
            2130968692,
            2130968693,
            2130968694,
            2130968695,
            2130968696,
            2130968875,
            2130968876,
            2130968877,
            2130968878,
            2130968879,
            2130968880,
            2130968972,
            2130968973,
            2130968974,
            2130968975,
            2130968976,
            2130968977,
            2130968987,
            2130968988,
            2130968989,
            2130968990,
            2130968991,
            2130968992,
            2130968993,
            2130969099,
            2130969100,
            2130969101,
            2130969102,
            2130969106,
            2130969107,
            2130969108,
            2130969109,
            2130969411,
            2130969412,
            2130969413,
            2130969414,
            2130969415,
            2130969432,
            2130969433,
            2130969434,
            2130969441,
            2130969442,
            2130969443,
            2130969506,
            2130969509,
            2130969551,
            2130969552,
            2130969553,
            2130969554,
            2130969555,
            2130969577,
            2130969578,
            2130969579,
    };

    /**
     * Three ids: 16842804 first, then the consecutive pair 2130968978, 2130968979.
     */
    public static final int[] attrIdSetUpperI2 = new int[]{
            16842804,
            2130968978,
            2130968979,
    };

    /**
     * Single id at index 0.
     */
    public static final int[] attrIdSetUpperJ2 = new int[]{
            2130969142,
    };

    /**
     * Thirty ids; two smaller values come first, and 2130968845 to 2130968850 at indexes 5 to 10
     * repeat the run at indexes 3 to 8 of attrIdSetLowerA.
     */
    public static final int[] attrIdSetUpperK2 = new int[]{
            16842927,
            16843072,
            2130968713,
            2130968806,
            2130968807,
            2130968845,
            2130968846,
            2130968847,
            2130968848,
            2130968849,
            2130968850,
            2130969283,
            2130969284,
            2130969332,
            2130969343,
            2130969371,
            2130969372,
            2130969439,
            2130969573,
            2130969574,
            2130969575,
            2130969731,
            2130969733,
            2130969734,
            2130969735,
            2130969736,
            2130969737,
            2130969738,
            2130969739,
            2130969740,
    };

    /**
     * Seven ids; six smaller values fill indexes 0 to 5, so 2130968655 lands at index 6.
     */
    public static final int[] attrIdSetUpperL2 = new int[]{
            16842804,
            16842965,
            16842998,
            16843071,
            16843072,
            16843087,
            2130968655,
    };

    /**
     * Eleven ids; 2130969772 to 2130969774 sit at indexes 2 to 4 and 2130969777 to 2130969780 at 5
     * to 8.
     */
    public static final int[] attrIdSetUpperM2 = new int[]{
            16842804,
            16842927,
            2130969772,
            2130969773,
            2130969774,
            2130969777,
            2130969778,
            2130969779,
            2130969780,
            2130969782,
            2130969783,
    };

    /**
     * Five ids; three smaller values come before 2130969776 and 2130969781.
     */
    public static final int[] attrIdSetUpperN2 = new int[]{
            16842998,
            16843173,
            16843551,
            2130969776,
            2130969781,
    };

    /**
     * Eleven ids: the first twelve entries of attrIdSetUpperF0 without 16843551, so 16843552 sits
     * at index 0 here and at index 1 there.
     */
    public static final int[] attrIdSetUpperO2 = new int[]{
            16843552,
            16843553,
            16843554,
            16843555,
            16843556,
            16843557,
            16843558,
            16843559,
            16843560,
            16843770,
            16843840,
    };

    /**
     * Eleven ids; 16842960 is the one smaller value, at index 0.
     */
    public static final int[] attrIdSetUpperP2 = new int[]{
            16842960,
            2130968643,
            2130968839,
            2130968840,
            2130968949,
            2130969185,
            2130969362,
            2130969416,
            2130969550,
            2130969762,
            2130969764,
    };

    /**
     * Five ids; 2130969463 to 2130969466 are consecutive at indexes 1 to 4.
     */
    public static final int[] attrIdSetUpperQ2 = new int[]{
            2130968842,
            2130969463,
            2130969464,
            2130969465,
            2130969466,
    };

    /**
     * Five ids; two smaller values take indexes 0 and 1.
     */
    public static final int[] attrIdSetUpperR2 = new int[]{
            16842752,
            16842970,
            2130969397,
            2130969400,
            2130969714,
    };

    /**
     * Three ids; 2130968655 and 2130968656 are consecutive at indexes 1 and 2.
     */
    public static final int[] attrIdSetUpperS2 = new int[]{
            16842964,
            2130968655,
            2130968656,
    };

    /**
     * Single id at index 0.
     */
    public static final int[] attrIdSetUpperT2 = new int[]{
            16842948,
    };

    /**
     * Single id at index 0.
     */
    public static final int[] attrIdSetUpperU2 = new int[]{
            2130969811,
    };

    /**
     * Three ids; 16842994 and 16842995 are consecutive at indexes 1 and 2.
     */
    public static final int[] attrIdSetUpperV2 = new int[]{
            16842960,
            16842994,
            16842995,
    };

    /**
     * Four ids at indexes 0 to 3, the last array in the class.
     */
    public static final int[] attrIdSetUpperW2 = new int[]{
            2130968645,
            2130968929,
            2130969170,
            2130969425,
    };
}
