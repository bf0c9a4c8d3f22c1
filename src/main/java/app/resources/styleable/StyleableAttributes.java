/*
 * Holds int array constants and three plain int constants, with no methods. Every array lists its
 * values in strictly ascending order without repeats. ATTRS_EMPTY has no entries, and
 * ATTRS_CHECKABLE, ATTRS_ENABLED and ATTRS_SINGLE have one each. Several values recur across
 * arrays, for example 2130969439 in ATTRS_CHECK_BOX, ATTRS_DIALOG and ATTRS_MAIN, and each array
 * is a separate object, so editing one leaves the others unchanged.
 */
package app.resources.styleable;

public final class StyleableAttributes {

    public static final int[] ATTRS_ANIMATE = {16842931, 16842996, 16842997, 16843137};

    public static final int[] ATTRS_BADGE = {2130968645, 2130968929, 2130969170, 2130969425};

    public static final int[] ATTRS_BUTTON = {16843044, 16843045, 16843074, 2130969519, 2130969547, 2130969581
            , 2130969582, 2130969584, 2130969720, 2130969721, 2130969722, 2130969755, 2130969760, 2130969761};

    /**
     * These three are compile-time constants that javac inlines into any class reading them, so
     * changing one here only takes effect in those classes once they are recompiled.
     */
    public static final int VALUE_TWO = 2;
    public static final int VALUE_THREE = 3;
    public static final int VALUE_ZERO = 0;

    public static final int[] ATTRS_CHECK_BOX = {16842930, 16843126, 16843131, 16843362, 2130969439};
    public static final int[] ATTRS_CHECKABLE = {16842931};

    public static final int[] ATTRS_COMPACT = {2130968646, 2130968653, 2130968805, 2130969098, 2130969576, 2130969741};

    /**
     * Thirty entries. A new value keeps the ascending order only if inserted at its sorted
     * position; for example, 2130969732 would go between 2130969731 and 2130969733.
     */
    public static final int[] ATTRS_DIALOG = {16842927, 16843072, 2130968713, 2130968806, 2130968807, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130969283, 2130969284, 2130969332, 2130969343, 2130969371, 2130969372, 2130969439, 2130969573, 2130969574, 2130969575, 2130969731, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740};

    /**
     * A zero-length array, so any indexed read on it throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] ATTRS_EMPTY = {};

    public static final int[] ATTRS_ENABLED = {16843071};

    public static final int[] ATTRS_FRAME = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    public static final int[] ATTRS_INSET = {16843436, 16843437};

    public static final int[] ATTRS_LAYOUT = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968920, 2130968925, 2130969342, 2130969516};

    public static final int[] ATTRS_MAIN = {2130968646, 2130968653, 2130968654, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968895, 2130968919, 2130968920, 2130968965, 2130969098, 2130969104, 2130969111, 2130969112, 2130969115, 2130969132, 2130969154, 2130969283, 2130969373, 2130969439, 2130969447, 2130969448, 2130969573, 2130969576, 2130969731, 2130969741};
    public static final int[] ATTRS_PADDING = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969444, 2130969570};

    public static final int[] ATTRS_PAIR = {2130968995, 2130969136};

    public static final int[] ATTRS_SCALE = {16843126, 16843465, 2130969393};

    public static final int[] ATTRS_SEARCH = {16842752, 16842970, 2130969397, 2130969400, 2130969714};

    public static final int[] ATTRS_SINGLE = {2130969556};

    public static final int[] ATTRS_STYLE_GROUP = {2130968634, 2130968635, 2130968660, 2130968810, 2130968940, 2130969092, 2130969543, 2130969716};

    public static final int[] ATTRS_SWITCH = {16842970, 16843039, 16843296, 16843364, 2130968798, 2130968837, 2130968910, 2130969094, 2130969128, 2130969183, 2130969453, 2130969454, 2130969484, 2130969485, 2130969571, 2130969580, 2130969810};

    public static final int[] ATTRS_TEXT = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968625, 2130968844, 2130969123, 2130969124, 2130969379, 2130969512, 2130969749};

    public static final int[] ATTRS_TOOLBAR = {16842960, 16842994, 16842995};
}
