/*
 * Walks every .class file under the directory in args[0] and passes each one that mentions
 * android.support to rewrite, which copies the constant pool entry by entry and runs each UTF8
 * constant through map. rewrite also fills a strings list, which main then scans with LEFT for
 * support names the mapping left behind. A file is written back only when rewrite returns a
 * different array, and every file is handled before the missing-name report decides the exit
 * status.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * A tiny Jetifier: rewrites old support-library class names to their AndroidX names in the
 * constant pool of every .class under a directory (run with: java tools/Jetify.java DIR).
 * Needed because io.github.scwang90:refresh-layout-kernel (all versions on Maven Central) is
 * compiled against android.support.*, and Gradle's jetifier is not available here. Fails if a
 * class still refers to an android.support class that exists nowhere under DIR.
 */
public class Jetify {
    // prefix -> replacement; a prefix also covers inner classes and Foo2/Foo3/FooHelper
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/NestedScrolling", "androidx/core/view/NestedScrolling"},
        {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
        {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };
    /**
     * Only slash-separated names match, and a match stops at ';' or '.', e.g.
     * "Landroid/support/v4/app/Fragment$SavedState;" gives
     * "android/support/v4/app/Fragment$SavedState".
     */
    static final Pattern LEFT = Pattern.compile("android/support/[A-Za-z0-9_/$]+");

    public static void main(String[] args) throws IOException {
        Path root = Path.of(args[0]);
        List<Path> classes;
        try (Stream<Path> s = Files.walk(root)) {
            classes = s.filter(p -> p.toString().endsWith(".class")).toList();
        }
        TreeSet<String> missing = new TreeSet<>();
        int changed = 0;
        for (Path p : classes) {
            byte[] in = Files.readAllBytes(p);
            // Modified UTF-8 stores these ASCII names byte for byte, so a file holding neither
            // byte sequence has nothing to map and is skipped without being parsed.
            if (indexOf(in, "android/support/".getBytes()) < 0 && indexOf(in, "android.support.".getBytes()) < 0) {
                continue;
            }
            List<String> strings = new ArrayList<>();
            byte[] out = rewrite(in, strings);
            // This is an identity check: rewrite hands back the same array when no constant
            // changed, so untouched files are not written.
            if (out != in) {
                Files.write(p, out);
                changed++;
            }
            for (String s : strings) {
                Matcher m = LEFT.matcher(s);
                while (m.find()) {
                    String cls = m.group().replaceAll("\\$.*", "");
                    // The $ part was stripped, so the outer class is looked up; a leftover name
                    // passes when that class file exists under root at its package path, and the
                    // TreeSet sorts and deduplicates the report.
                    if (!Files.exists(root.resolve(cls + ".class"))) missing.add(cls + " (in " + root.relativize(p) + ")");
                }
            }
        }
        System.out.println("Jetify: rewrote " + changed + " class files under " + root);
        if (!missing.isEmpty()) {
            System.err.println("Jetify: no AndroidX mapping for:\n  " + String.join("\n  ", missing));
            // Files rewritten above stay changed; the failure shows only in the exit status.
            System.exit(1);
        }
    }

    /** Returns a new class file with mapped UTF8 constants, or {@code in} if nothing changed. */
    static byte[] rewrite(byte[] in, List<String> strings) throws IOException {
        DataInputStream r = new DataInputStream(new java.io.ByteArrayInputStream(in));
        ByteArrayOutputStream buf = new ByteArrayOutputStream(in.length + 256);
        DataOutputStream w = new DataOutputStream(buf);
        w.writeInt(r.readInt());      // magic
        w.writeInt(r.readInt());      // minor, major
        // constant_pool_count is one more than the number of entries, which are numbered from 1.
        int count = r.readUnsignedShort();
        w.writeShort(count);
        boolean any = false;
        for (int i = 1; i < count; i++) {
            int tag = r.readUnsignedByte();
            w.writeByte(tag);
            switch (tag) {
                case 1 -> {
                    // DataInput's modified UTF-8 with a two-byte length is the class-file Utf8
                    // form, so unmapped strings copy back unchanged; writeUTF throws if a
                    // lengthened name passes 65535 bytes.
                    String s = r.readUTF();
                    String t = map(s);
                    any |= !t.equals(s);
                    strings.add(t);
                    w.writeUTF(t);
                }
                case 3, 4, 9, 10, 11, 12, 17, 18 -> w.writeInt(r.readInt());
                // Long and Double take two pool slots, so the index skips one.
                case 5, 6 -> { w.writeLong(r.readLong()); i++; }
                case 7, 8, 16, 19, 20 -> w.writeShort(r.readUnsignedShort());
                case 15 -> { w.writeByte(r.readUnsignedByte()); w.writeShort(r.readUnsignedShort()); }
                // Without the entry's length the rest of the pool cannot be copied, so the file is
                // rejected.
                default -> throw new IOException("bad constant pool tag " + tag);
            }
        }
        if (!any) return in;
        // r.available() is what remains after the pool, so this copies the flags, fields, methods
        // and attributes as they are; their constant indices stay valid because no entry was
        // added, removed or moved.
        w.write(in, in.length - r.available(), r.available());  // rest of the class, unchanged
        return buf.toByteArray();
    }

    /**
     * Replaces every occurrence in both slash and dot form, so names inside descriptors and
     * signatures are mapped too, e.g. "(Landroid/support/v4/view/ViewCompat;)V" becomes
     * "(Landroidx/core/view/ViewCompat;)V"; no replacement contains android/support, so later
     * entries cannot remap earlier output.
     */
    static String map(String s) {
        if (!s.contains("android/support/") && !s.contains("android.support.")) return s;
        for (String[] e : MAP) {
            s = s.replace(e[0], e[1]).replace(e[0].replace('/', '.'), e[1].replace('/', '.'));
        }
        return s;
    }

    /**
     * Naive first-match search; it returns -1 when b is absent or longer than a.
     */
    static int indexOf(byte[] a, byte[] b) {
        outer:
        for (int i = 0; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
