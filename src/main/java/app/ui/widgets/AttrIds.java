/*
 * Exposes one shared array of twelve int constants; its elements stay writable.
 */
package app.ui.widgets;

public class AttrIds {
    public static final int[] themeAttrs = {2130968992, 2130968993, 2130968994, 2130968995, 2130969191, 2130969192, 2130969193,
            2130969194, 2130969367, 2130969368, 2130969369, 2130969370};
}
