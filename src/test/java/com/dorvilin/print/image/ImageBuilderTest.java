/*
 * Checks the image builders one stage at a time: the four clockwise rotations, nearest-pixel
 * compression to a fixed size or by a rate, and the dither builders, which turn pixels into 1 for
 * a dot and 0 for none. The source images are tiny and carry an index in the blue byte, so the
 * expected arrays show where each pixel went. Failures are checked by their JHAgreeException
 * codes.
 */
package com.dorvilin.print.image;

import com.dorvilin.dither.DitherEnum;
import com.dorvilin.dither.DitherVal;
import com.dorvilin.dither.ImageBuffer;
import com.dorvilin.exp.JHAgreeException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.*;

class ImageBuilderTest {

    private final ImageProcess io = new DefaultImageProcess();

    /** 3x2 image, pixels 1..6 in the blue byte */
    static File image(File dir) {
        int[] p = new int[6];
        // Row 0 holds 1, 2, 3 and row 1 holds 4, 5, 6.
        for (int i = 0; i < 6; i++) p[i] = 0xFF000001 + i;
        File f = new File(dir, "s.png");
        assertTrue(new DefaultImageProcess().writeImage(new ImageBuffer(3, 2, p), f));
        return f;
    }

    static int[] blue(ImageBuffer b) {
        // Masking the low byte reads the blue channel, which is where the pixel index sits.
        return Arrays.stream(b.getPixels()).map(p -> p & 0xFF).toArray();
    }

    @Test
    void rotationsAreWrittenClockwise(@TempDir File dir) throws JHAgreeException {
        File src = image(dir);
        File rotate = new File(dir, "rotate");
        // The builders write into this folder, so it has to exist before build.
        rotate.mkdirs();
        ImageBuilder<?>[] builders = {new ZeroRotateBuilder(), new NinetyRotateBuilder(),
                new OnehundredandeightyRatateBuilder(), new TwohundredandseventyRatateBuilder()};
        // Turning [[1,2,3],[4,5,6]] clockwise gives rows (4,1), (5,2), (6,3); 180° reverses the
        // order; and 270° gives (3,6), (2,5), (1,4).
        int[][] expected = {{1, 2, 3, 4, 5, 6}, {4, 1, 5, 2, 6, 3}, {6, 5, 4, 3, 2, 1}, {3, 6, 2, 5, 1, 4}};
        for (int k = 0; k < 4; k++) {
            File target = new File(rotate, k * 90 + src.getName());
            builders[k].addSource(src).addImageProcess(io).addTarget(target).build();
            ImageBuffer out = io.readImage(target);
            // Quarter turns swap width and height.
            assertEquals(k % 2 == 0 ? 3 : 2, out.getWidth());
            assertEquals(k % 2 == 0 ? 2 : 3, out.getHeight());
            assertArrayEquals(expected[k], blue(out));
        }
    }

    @Test
    void compressTakesNearestPixels(@TempDir File dir) throws JHAgreeException {
        File target = new File(dir, "Fixed.png");
        new FixedCompressBuilder().addSource(image(dir)).addImageProcess(null).addWithdHeight(2, 1).addTarget(target).build();
        // At 2x1, the nearest pixels are the first two of row 0.
        assertArrayEquals(new int[]{1, 2}, blue(io.readImage(target)));
        // 3x2 at 0.75: 2.25 -> 2, 1.5 -> 2
        ImageBuffer half = new ProportionCompressBuilder().addSource(image(dir)).addRate(0.75).build().getTargetBuffer();
        assertEquals(2, half.getWidth());
        // The 2x2 result keeps columns 0 and 1 of both rows.
        assertArrayEquals(new int[]{1, 2, 4, 5}, blue(half));
    }

    @Test
    void dotplotMarksDarkPixels(@TempDir File dir) throws JHAgreeException {
        // black, white, transparent, gray 128, gray 127, red 76, green 149, blue 29
        ImageBuffer src = new ImageBuffer(8, 1, new int[]{0xFF000000, 0xFFFFFFFF, 0, 0xFF808080,
                0xFF7F7F7F, 0xFFFF0000, 0xFF00FF00, 0xFF0000FF});
        // At threshold 128, black and gray 127 become dots, while gray 128, white and transparent
        // do not. Red and blue, below 128, are dots, and green above it is not.
        int[] at128 = {1, 0, 0, 0, 1, 1, 0, 1};
        assertArrayEquals(at128, new DitherVal(src).getData());
        // Every dither kind gives the same dots for this image, and the written file holds pure
        // black for a dot and pure white otherwise.
        for (DitherEnum e : DitherEnum.values()) {
            File target = new File(dir, e.getName() + "-s.png");
            DitherBuilder b = new DitherBuilder().addSource(src).addDither(e).addTarget(target).build();
            assertArrayEquals(at128, b.getDitherVal().getData());
            int[] written = io.readImage(target).getPixels();
            for (int i = 0; i < 8; i++) assertEquals(at128[i] == 1 ? 0xFF000000 : 0xFFFFFFFF, written[i]);
        }
        // Threshold 150 also makes gray 128 and green 149 into dots.
        assertArrayEquals(new int[]{1, 0, 0, 1, 1, 1, 1, 1},
                new DitherBuilder().addThreshold(150).addSource(src).build().getDitherVal().getData());
        // A ratio of 0.1 sets the cut at 25.5, below which only black lies.
        assertArrayEquals(new int[]{1, 0, 0, 0, 0, 0, 0, 0},
                new ColorRatioBuilder().addRatio(0.1).addSource(src).build().getDitherVal().getData());
    }

    @Test
    void failuresCarryTheirCodes(@TempDir File dir) {
        ImageBuffer src = new ImageBuffer(1, 1);
        // No source or a missing file gives 01E, a null dither 020, a null threshold 022, an unset
        // ratio 023, and a target with an unknown extension 024.
        code("01E", () -> new ZeroRotateBuilder().build());
        code("01E", () -> new ZeroRotateBuilder().addSource(new File(dir, "none.png")).build());
        code("020", () -> new DitherBuilder().addDither(null).addSource(src).build());
        code("022", () -> new DitherBuilder().addThreshold(null).addSource(src).build());
        code("023", () -> new ColorRatioBuilder().addSource(src).build());
        code("024", () -> new ZeroRotateBuilder().addSource(src).addTarget(new File(dir, "s.xyz")).build());
    }

    static void code(String code, Executable call) {
        assertEquals(code, assertThrows(JHAgreeException.class, call).getCode());
    }
}
