// Stand-in for the app's server: a small multipart/form-data reader for the upload routes.
package com.syterex.deshichain.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

final class Multipart {
    record Part(String name, String filename, String contentType, byte[] data) {
        String text() { return new String(data, StandardCharsets.UTF_8); }
        boolean isFile() { return filename != null; }
    }

    final List<Part> parts = new ArrayList<>();

    /** Parses body by the boundary named in contentType; a non-multipart request gives a 400. */
    Multipart(String contentType, byte[] body) {
        String boundary = null;
        if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            for (String p : contentType.split(";")) {
                p = p.trim();
                if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = unquote(p.substring(9));
            }
        }
        if (boundary == null) throw new ApiError(400, "Expected a multipart/form-data body");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        if (pos < 0) throw new ApiError(400, "Malformed multipart body");
        pos += delim.length;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            pos = skipCrlf(body, pos);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (headerEnd < 0) throw new ApiError(400, "Malformed multipart body");
            String name = null, filename = null, type = null;
            for (String line : new String(body, pos, headerEnd - pos, StandardCharsets.UTF_8).split("\r\n")) {
                int c = line.indexOf(':');
                if (c < 0) continue;
                String key = line.substring(0, c).trim().toLowerCase(Locale.ROOT), value = line.substring(c + 1).trim();
                if (key.equals("content-type")) type = value;
                if (key.equals("content-disposition")) {
                    for (String p : value.split(";")) {
                        p = p.trim();
                        // Parameter names are matched case-sensitively here, and unquote leaves
                        // backslash escapes in place, while the multipart/form-data standard
                        // treats parameter names as case-insensitive and allows escapes inside
                        // quoted strings; a filename* parameter is not read at all.
                        if (p.startsWith("name=")) name = unquote(p.substring(5));
                        if (p.startsWith("filename=")) filename = unquote(p.substring(9));
                    }
                }
            }
            int start = headerEnd + 4;
            int end = indexOf(body, next, start);
            if (end < 0) throw new ApiError(400, "Malformed multipart body");
            parts.add(new Part(name, filename, type, Arrays.copyOfRange(body, start, end)));
            pos = end + next.length;
        }
    }

    /** The text of the first non-file part with that name, or null. */
    String text(String name) {
        for (Part p : parts) if (name.equals(p.name()) && !p.isFile()) return p.text();
        return null;
    }

    /** Every value of a repeated text field. */
    List<String> texts(String... names) {
        List<String> out = new ArrayList<>();
        for (Part p : parts) for (String n : names) if (n.equals(p.name()) && !p.isFile()) out.add(p.text());
        return out;
    }

    /** The first file part with that name, or null. */
    Part file(String name) {
        for (Part p : parts) if (name.equals(p.name()) && p.isFile()) return p;
        return null;
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    private static int skipCrlf(byte[] b, int pos) {
        return pos + 1 < b.length && b[pos] == '\r' && b[pos + 1] == '\n' ? pos + 2 : pos;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
