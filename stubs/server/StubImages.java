// Stand-in for the app's backend (see StubServer): the pictures it serves and derives. Plain
// java.awt drawing, headless: config images are generated from their names, and the "AI work" of a
// task is a tinted (or, for HD, 2x upscaled) copy of the uploaded picture. Not the real service.
package server;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

final class StubImages {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    private StubImages() {
    }

    /** A colour computed from a text, the same text giving the same colour. */
    static Color colorOf(String seed) {
        int h = seed.hashCode();
        return Color.getHSBColor(((h >>> 8) & 0xFFFF) / 65535f, 0.55f, 0.85f);
    }

    /** A portrait-like picture for a name: a gradient background with a head and shoulders. */
    static BufferedImage placeholder(String name, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color a = colorOf(name);
        Color b = colorOf(new StringBuilder(name).reverse() + "#");
        g.setPaint(new GradientPaint(0, 0, a, w, h, b));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(0xF2D0B5));
        int fw = w * 2 / 5, fh = h * 2 / 5;
        g.fillOval((w - fw) / 2, h / 6, fw, fh);
        g.setColor(a.darker());
        g.fillRoundRect(w / 6, h / 6 + fh, w * 2 / 3, h - h / 6 - fh + w / 6, w / 3, w / 3);
        g.dispose();
        return img;
    }

    /** Decodes a picture; null when the bytes are none or not a picture. */
    static BufferedImage read(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return null;
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    /** The picture blended towards a colour by strength (0..1). */
    static BufferedImage tint(BufferedImage src, Color color, float strength) {
        int w = src.getWidth(), h = src.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = src.getRGB(x, y);
                int r = mix((p >> 16) & 0xFF, color.getRed(), strength);
                int gr = mix((p >> 8) & 0xFF, color.getGreen(), strength);
                int bl = mix(p & 0xFF, color.getBlue(), strength);
                out.setRGB(x, y, (r << 16) | (gr << 8) | bl);
            }
        }
        return out;
    }

    private static int mix(int v, int c, float s) {
        return Math.round(v * (1 - s) + c * s);
    }

    /** The picture scaled by a factor, bicubic. */
    static BufferedImage scale(BufferedImage src, int factor) {
        BufferedImage out = new BufferedImage(src.getWidth() * factor, src.getHeight() * factor, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.drawImage(src, 0, 0, out.getWidth(), out.getHeight(), null);
        g.dispose();
        return out;
    }

    static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
