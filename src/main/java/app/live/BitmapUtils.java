/*
 * Blurs a bitmap with a stack blur and returns the blurred bitmap. The single method reads all
 * pixels into an int array and runs a horizontal pass into separate red, green and blue arrays. A
 * vertical pass then reads those arrays and writes the averaged channels back into the pixel
 * array, keeping each pixel's original alpha. One circular window buffer, the offsets array and
 * the division table are reused by both passes.
 */
package app.live;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public class BitmapUtils {
    // Stack blur: a horizontal pass into per-channel arrays, then a vertical pass back into the pixels
    public static Bitmap blur(Bitmap bitmap, int radius, boolean inPlace) {
        Bitmap copy;
        // With inPlace the caller's bitmap is blurred and returned; otherwise a mutable copy with
        // the same config is blurred and the argument is left unchanged.
        if (inPlace) {
            copy = bitmap;
        } else {
            copy = bitmap.copy(bitmap.getConfig(), true);
        }
        // A radius below 1 returns null, and any copy made above is discarded.
        if (radius < 1) {
            return null;
        }
        int width = copy.getWidth();
        int height = copy.getHeight();
        // Pixels are ARGB ints in row-major order, so pixel (x, y) is at index y * width + x.
        int[] pixels = new int[(width * height)];
        copy.getPixels(pixels, 0, width, 0, 0, width, height);
        int widthMax = width - 1;
        int heightMax = height - 1;
        int pixelCount = width * height;
        int div = (radius * 2) + 1;
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        int[] offsets = new int[Math.max(width, height)];
        // Window weights are r1 - |k|, a triangle summing to (radius + 1)^2, and divTable turns a
        // weighted sum into an average. For radius 2 the weights are 1,2,3,2,1 (sum 9), so
        // divTable[k] = k / 9, and the largest sum 255 * 9 stays below the table length 9 * 256.
        int divSum = (div + 1) >> 1;
        int divSumSquared = divSum * divSum;
        int[] divTable = new int[(divSumSquared * 256)];
        for (int k = 0; k < divSumSquared * 256; k++) {
            divTable[k] = k / divSumSquared;
        }
        // Circular buffer of the div pixels in the current window, one row of three channels per
        // pixel, refilled at the start of every row and column.
        int[][] stack = (int[][]) Array.newInstance(int.class, new int[]{div, 3});
        int r1 = radius + 1;
        int pixelIndex = 0;
        int rowOffset = 0;
        for (int y = 0; y < height; y++) {
            int outRSum = 0;
            int outGSum = 0;
            int outBSum = 0;
            int inRSum = 0;
            int inGSum = 0;
            int inBSum = 0;
            int rSum = 0;
            int gSum = 0;
            int bSum = 0;
            // Primes the window for x = 0; clamping to [0, widthMax] repeats the edge pixel past
            // both ends. The out sums hold the left half plus the centre, the in sums hold the
            // right half.
            for (int k = -radius; k <= radius; k++) {
                int pixel = pixels[Math.min(widthMax, Math.max(k, 0)) + pixelIndex];
                int[] entry = stack[k + radius];
                entry[0] = (pixel & 16711680) >> 16;
                entry[1] = (pixel & 65280) >> 8;
                entry[2] = pixel & 255;
                int weight = r1 - Math.abs(k);
                rSum += entry[0] * weight;
                gSum += entry[1] * weight;
                bSum += entry[2] * weight;
                if (k > 0) {
                    inRSum += entry[0];
                    inGSum += entry[1];
                    inBSum += entry[2];
                } else {
                    outRSum += entry[0];
                    outGSum += entry[1];
                    outBSum += entry[2];
                }
            }
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                // The horizontal pass writes only to the channel arrays, so pixels still holds
                // unblurred values for every later read in this pass.
                reds[pixelIndex] = divTable[rSum];
                greens[pixelIndex] = divTable[gSum];
                blues[pixelIndex] = divTable[bSum];
                // Sliding one step: drop the left half from the total, reuse the oldest slot for
                // the pixel entering on the right, then move the new centre from the in sums to
                // the out sums.
                int nextRSum = rSum - outRSum;
                int nextGSum = gSum - outGSum;
                int nextBSum = bSum - outBSum;
                int[] entry = stack[((stackPointer - radius) + div) % div];
                int nextOutRSum = outRSum - entry[0];
                int nextOutGSum = outGSum - entry[1];
                int nextOutBSum = outBSum - entry[2];
                // Offsets depend only on x, so they are filled in the first row and reused for
                // every later row.
                if (y == 0) {
                    offsets[x] = Math.min(x + radius + 1, widthMax);
                }
                int pixel = pixels[offsets[x] + rowOffset];
                entry[0] = (16711680 & pixel) >> 16;
                entry[1] = (65280 & pixel) >> 8;
                entry[2] = pixel & 255;
                int nextInRSum = inRSum + entry[0];
                int nextInGSum = inGSum + entry[1];
                int nextInBSum = inBSum + entry[2];
                rSum = nextRSum + nextInRSum;
                gSum = nextGSum + nextInGSum;
                bSum = nextBSum + nextInBSum;
                stackPointer = (stackPointer + 1) % div;
                int[] nextEntry = stack[stackPointer % div];
                outRSum = nextOutRSum + nextEntry[0];
                outGSum = nextOutGSum + nextEntry[1];
                outBSum = nextOutBSum + nextEntry[2];
                inRSum = nextInRSum - nextEntry[0];
                inGSum = nextInGSum - nextEntry[1];
                inBSum = nextInBSum - nextEntry[2];
                pixelIndex++;
            }
            rowOffset += width;
        }
        for (int x = 0; x < width; x++) {
            int inBSum = 0;
            int k = -radius;
            // yp starts radius rows above the top, and Math.max(0, yp) clamps those reads to row
            // 0.
            int yp = k * width;
            int outRSum = 0;
            int outGSum = 0;
            int outBSum = 0;
            int inRSum = 0;
            int inGSum = 0;
            int rSum = 0;
            int gSum = 0;
            int bSum = 0;
            while (k <= radius) {
                int index = Math.max(0, yp) + x;
                int[] entry = stack[k + radius];
                entry[0] = reds[index];
                entry[1] = greens[index];
                entry[2] = blues[index];
                int weight = r1 - Math.abs(k);
                rSum += reds[index] * weight;
                gSum += greens[index] * weight;
                bSum += blues[index] * weight;
                if (k > 0) {
                    inRSum += entry[0];
                    inGSum += entry[1];
                    inBSum += entry[2];
                } else {
                    outRSum += entry[0];
                    outGSum += entry[1];
                    outBSum += entry[2];
                }
                // yp stops growing once k reaches heightMax, so window rows past the bottom reuse
                // the last row.
                if (k < heightMax) {
                    yp += width;
                }
                k++;
            }
            int position = x;
            int stackPointer = radius;
            for (int y = 0; y < height; y++) {
                // The mask keeps the original alpha byte while the three blurred channels are
                // placed under it.
                pixels[position] = (divTable[rSum] << 16) | (pixels[position] & -16777216) | (divTable[gSum] << 8) | divTable[bSum];
                int nextRSum = rSum - outRSum;
                int nextGSum = gSum - outGSum;
                int nextBSum = bSum - outBSum;
                int[] entry = stack[((stackPointer - radius) + div) % div];
                int nextOutRSum = outRSum - entry[0];
                int nextOutGSum = outGSum - entry[1];
                int nextOutBSum = outBSum - entry[2];
                // The vertical pass reuses offsets as row start indices, filled on the first
                // column; the array is sized max(width, height) to serve both passes.
                if (x == 0) {
                    offsets[y] = Math.min(y + r1, heightMax) * width;
                }
                int index = offsets[y] + x;
                entry[0] = reds[index];
                entry[1] = greens[index];
                entry[2] = blues[index];
                int nextInRSum = inRSum + entry[0];
                int nextInGSum = inGSum + entry[1];
                int nextInBSum = inBSum + entry[2];
                rSum = nextRSum + nextInRSum;
                gSum = nextGSum + nextInGSum;
                bSum = nextBSum + nextInBSum;
                stackPointer = (stackPointer + 1) % div;
                int[] nextEntry = stack[stackPointer];
                outRSum = nextOutRSum + nextEntry[0];
                outGSum = nextOutGSum + nextEntry[1];
                outBSum = nextOutBSum + nextEntry[2];
                inRSum = nextInRSum - nextEntry[0];
                inGSum = nextInGSum - nextEntry[1];
                inBSum = nextInBSum - nextEntry[2];
                position += width;
            }
        }
        // setPixels needs a mutable bitmap, so with inPlace the caller must pass a mutable one.
        copy.setPixels(pixels, 0, width, 0, 0, width, height);
        return copy;
    }
}
