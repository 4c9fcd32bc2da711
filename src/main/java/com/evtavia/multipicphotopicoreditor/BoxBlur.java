package com.evtavia.multipicphotopicoreditor;

import android.graphics.Bitmap;

/** Blur helper: a box blur, one pass along the rows and one down the columns. */
public class BoxBlur {

    /** Returns a blurred copy of {@code src}; each pixel averages the {@code radius} pixels around it. */
    public static Bitmap blur(Bitmap src, int radius) {
        int w = src.getWidth(), h = src.getHeight();
        int[] a = new int[w * h], b = new int[w * h];
        src.getPixels(a, 0, w, 0, 0, w, h);
        // Rows first: lines of w pixels one apart, starting w apart, written into b.
        blurLines(a, b, w, h, radius, 1, w);
        // Then columns: lines of h pixels w apart, starting one apart, written back into a.
        blurLines(b, a, h, w, radius, w, 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(a, 0, w, 0, 0, w, h);
        return out;
    }

    // Blurs `lines` lines of `len` pixels each; `step` between pixels of a line, `lineStep` between
    // lines. Pixels past the ends repeat the edge pixel.
    private static void blurLines(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        // The window spans 2r + 1 pixels, so radius 1 gives a 3x3 box over the two passes.
        int n = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            int[] sum = new int[4];
            for (int i = -r; i <= r; i++) {
                add(sum, in[base + clamp(i, len) * step], 1);
            }
            for (int i = 0; i < len; i++) {
                // Division truncates: a lone 255 among zeros gives 85 after one pass and 28 after
                // two.
                out[base + i * step] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | sum[3] / n;
                // Slide the window one pixel: take in the pixel at i + r + 1 and drop the one at i
                // - r.
                add(sum, in[base + clamp(i + r + 1, len) * step], 1);
                add(sum, in[base + clamp(i - r, len) * step], -1);
            }
        }
    }

    private static void add(int[] sum, int p, int sign) {
        // The unsigned shift keeps an alpha of 128 or more from reading as negative.
        sum[0] += sign * (p >>> 24);
        sum[1] += sign * ((p >> 16) & 255);
        sum[2] += sign * ((p >> 8) & 255);
        sum[3] += sign * (p & 255);
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : i >= len ? len - 1 : i;
    }
}
