/*
 * Holds app-wide static values: one fixed int array, display strings, two link strings, a share
 * message built from the app name, and a Uri slot that callers may fill in.
 */
package app.ui.widgets;

import android.net.Uri;

public class AppConstants {
    /**
     * The final modifier fixes only the array reference; any code can still reassign individual
     * elements, since Java arrays are mutable.
     */
    public static final int[] colorPalette = {0, -16777216, -1, -10215914, -5688794, -2520960, -11918502, -15383712, -14388829,
            -5649181, -15443406, -14509740, -8532320, -8559096, -2839539, -399457, -9556992, -4568576, -1197159,
            -14997967, -13746093, -5327169, -16777216, -16776961, -16711936, -65536, -256, -16711681, -65281, -12566464,
            -8355712, -8355585, -8323200, -32640, -128, -8323073, -32513, -1499549, -769226, -43230, -26624, -16121,
            -8569704, -5317, -3285959, -7617718, -11751600, -16738680, -16728876, -16537100, -14575885, -12627531,
            -10011977, -6543440, -5434281, -3790808, -2604267, -1086464, -28928, -415707, -6382300, -11171025,
            -13730510, -16750244, -16743537, -16615491, -15374912, -14142061, -12245088, -9823334, -16777088, -16744448,
            -2968354, -8388608, -8388480, -8355840, -16744320, -8355712, -12566464, -16776961, -16711936, -65536,
            -65281, -256, -16711681};
    public static String appName = "Ultimate Photo Mixer";
    public static String fontFileName = "materialdesignicons-webfont.ttf";
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=com.examplestudio.multipicphotopicoreditor";
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Studio";
    /**
     * Built once during class initialization, so a later assignment to the non-final appName does
     * not change this text.
     */
    public static String shareText = "Hey! Check Out " + appName + ";" + "Now be famous with your loved ones by being on Anniversary Dual Photo Frame.";
    /**
     * Starts as null like any unassigned static reference and stays null until some caller sets
     * it.
     */
    public static Uri defaultUri;
}
