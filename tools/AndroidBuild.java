// Build step for Maven without the Android Gradle plugin (see README): unpacks the AARs, pins the
// resource ids of the project's R.java files, packages the resources with aapt and writes
// Robolectric's test_config.properties.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Prepares Android resources for a Maven build and its Robolectric tests. main unpacks every AAR
 * in the build's aars folder, putting their jars' classes into the classes directory and their
 * patched res and manifest into aar/NAME while collecting their packages. It then writes a
 * public.xml that pins each project resource to the id the project's R.java files give it, runs
 * aapt over that file, the project's res and the AAR res folders to build the resource package and
 * the libraries' R classes, and finally writes the test configuration pointing at those outputs.
 */
public class AndroidBuild {
    /**
     * Rewrites, for example, <id name="x"/> into <item type="id" name="x"/>, keeping the quotes
     * captured in the group.
     */
    static final Pattern ID_TAG = Pattern.compile("<id name=(\"[^\"]*\")\\s*/>");
    // attributes, and colours of API 31+ resources, that API 29's framework-res.apk does not know
    static final Pattern NEW_ATTRS = Pattern.compile("\\sandroid:(clipToOutline|lStar)=\"[^\"]*\"|\\sandroid:\\w+=\"@android:dimen/system_app_widget_\\w+\"|<item name=\"android:(clipToOutline|lStar)\">[^<]*</item>|<attr name=\"android:lStar\"\\s*/>|<color name=\"\\w+\">@android:color/system_\\w+</color>");

    /**
     * Arguments are the project base, the build directory and the framework file passed to aapt's
     * -I; AARs must be unpacked first because their res folders and packages feed the aapt
     * command.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), build = Paths.get(args[1]);
        String framework = args[2];
        Path classes = build.resolve("classes"), aarOut = build.resolve("aar");
        // Clearing the old output keeps files from a removed or changed AAR out of the res
        // folders.
        deleteTree(aarOut);
        List<Path> resDirs = new ArrayList<>();
        // A TreeSet gives a sorted list with no duplicates for --extra-packages.
        Set<String> packages = new TreeSet<>();
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(build.resolve("aars"), "*.aar")) {
            for (Path aar : aars) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = aarOut.resolve(name);
                unpackAar(aar, classes, dir);
                Path manifest = dir.resolve("AndroidManifest.xml");
                if (Files.exists(manifest)) {
                    // Only the first package="..." in the manifest is taken.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                    if (m.find()) packages.add(m.group(1));
                }
                if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
            }
        }
        Path res = base.resolve("src/main/res");
        // public.xml sits in its own values folder so that res-public can be handed to aapt as a
        // resource directory.
        Path pub = build.resolve("res-public/values/public.xml");
        Files.createDirectories(pub.getParent());
        Files.writeString(pub, publicXml(res, base.resolve("src/main/java")));

        Path gen = build.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        Path ap = build.resolve("android/resources.ap_");
        Files.createDirectories(ap.getParent());
        // aapt gives precedence to the first -S that defines a resource, so the order is
        // public.xml, then the project's res, then the AARs.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework,
                "-S", pub.getParent().getParent().toString()));
        if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // -m with -J writes each R.java under package folders, and --extra-packages adds an R
        // class for every library package.
        cmd.addAll(List.of("-F", ap.toString(), "-m", "-J", gen.toString(), "--extra-packages", String.join(":", packages)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO shows aapt's output, and a non-zero exit stops the build before any config is
        // written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // the project's own R.java stays the app's R class
        Files.deleteIfExists(gen.resolve("cn/eldalio/worktime/R.java"));

        // Robolectric looks up com/android/tools/test_config.properties on the test classpath.
        Path cfg = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + ap + "\n"
                + "android_merged_assets=" + (Files.isDirectory(assets) ? assets : build.resolve("no-assets")) + "\n"
                + "android_custom_package=cn.eldalio.worktime\n");
    }

    /**
     * Only classes.jar, jars under libs/, res/ entries and the manifest are used; every other
     * entry is skipped.
     */
    static void unpackAar(Path aar, Path classes, Path dir) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    // The entry is read into memory first because closing the nested
                    // ZipInputStream would close this one too.
                    unpackJar(new ByteArrayInputStream(zin.readAllBytes()), classes);
                } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml")) {
                    Path out = dir.resolve(n);
                    Files.createDirectories(out.getParent());
                    byte[] data = zin.readAllBytes();
                    if (n.endsWith(".xml")) {
                        String s = new String(data, "UTF-8");
                        s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=$1/>");
                        // Matched attributes are removed together with their leading whitespace,
                        // and matched elements are removed whole.
                        s = NEW_ATTRS.matcher(s).replaceAll("");
                        data = s.getBytes("UTF-8");
                    }
                    Files.write(out, data);
                }
            }
        }
    }

    /**
     * Later jars overwrite classes of the same name, and jar manifests are skipped.
     */
    static void unpackJar(InputStream in, Path classes) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/MANIFEST")) continue;
                Path out = classes.resolve(e.getName());
                Files.createDirectories(out.getParent());
                Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** public.xml entries for every resource under res that one of the project's R.java files names. */
    static String publicXml(Path res, Path java) throws IOException {
        Map<String, String> defined = new HashMap<>();
        Set<String> layoutIds = new TreeSet<>();
        if (Files.isDirectory(res)) {
            try (var files = Files.walk(res)) {
                for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    // The type is the folder name before its first dash (drawable-hdpi →
                    // drawable), and the name ends at the first dot (icon.9.png → icon).
                    String type = f.getParent().getFileName().toString().split("-")[0];
                    String name = f.getFileName().toString().replaceAll("\\..*$", "");
                    if (!type.equals("values")) {
                        defined.put(type + "/" + name, name);
                        if (f.toString().endsWith(".xml")) {
                            Matcher id = Pattern.compile("@\\+id/(\\w+)").matcher(Files.readString(f));
                            while (id.find()) layoutIds.add(id.group(1));
                        }
                        continue;
                    }
                    String s = Files.readString(f);
                    // Group 2 holds the attributes of each opening tag, from which the name, and
                    // for <item> the type, are read.
                    Matcher m = Pattern.compile("<(string-array|integer-array|string|color|dimen|bool|integer|style|attr|declare-styleable|array|plurals|item)\\b([^>]*)>").matcher(s);
                    while (m.find()) {
                        Matcher nm = Pattern.compile("name=\"([^\"]+)\"").matcher(m.group(2));
                        if (!nm.find()) continue;
                        String t = m.group(1), n = nm.group(1);
                        // An <item> without a type attribute, such as a style item, defines no
                        // resource and is skipped.
                        if (t.equals("item")) {
                            Matcher tm = Pattern.compile("type=\"([^\"]+)\"").matcher(m.group(2));
                            if (!tm.find()) continue;
                            t = tm.group(1);
                        }
                        if (t.endsWith("array")) t = "array";
                        if (t.equals("declare-styleable")) continue;
                        if (n.startsWith("android:")) continue;
                        // The key uses R's field form while the value keeps the XML name: style
                        // "Theme.App" gives "style/Theme_App" → "Theme.App".
                        defined.put(t + "/" + n.replace('.', '_'), n);
                    }
                }
            }
        }
        // ids that only layouts declare (@+id) must be defined in values to be pinned
        for (String id : layoutIds) defined.putIfAbsent("id/" + id, id);
        // The TreeMap writes entries sorted by type and name.
        Map<String, String> ids = new TreeMap<>();
        List<Path> rFiles = new ArrayList<>();
        try (var files = Files.walk(java)) {
            files.filter(f -> f.getFileName().toString().equals("R.java")).forEach(rFiles::add);
        }
        // The app's own R.java sorts first, so putIfAbsent keeps its ids over those of any other
        // R.java; the rest keep their walk order.
        rFiles.sort(Comparator.comparing(f -> f.toString().contains("cn/eldalio/worktime/R.java") ? 0 : 1));
        for (Path r : rFiles) {
            // type follows the nested class most recently opened; styleable is skipped because its
            // fields are array indices rather than resource ids.
            String type = null;
            for (String line : Files.readAllLines(r)) {
                Matcher c = Pattern.compile("static final class (\\w+)").matcher(line);
                if (c.find()) { type = c.group(1); continue; }
                // Only decimal literals in this exact form are read; fields written otherwise are
                // not pinned.
                Matcher f = Pattern.compile("static int (\\w+) = (\\d+);").matcher(line);
                if (type != null && !type.equals("styleable") && f.find()) {
                    String key = type + "/" + f.group(1);
                    if (defined.containsKey(key)) ids.putIfAbsent(key, f.group(2));
                }
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Ids declared only in layouts get an id item here so the public entries below can refer
        // to them.
        for (String id : layoutIds) sb.append(String.format("  <item type=\"id\" name=\"%s\"/>%n", id));
        for (var e : ids.entrySet()) {
            String[] tn = e.getKey().split("/");
            String name = defined.get(e.getKey());
            // The decimal value is written as eight hex digits, for example 2131230720 →
            // 0x7f080000.
            sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", tn[0], name, Long.parseLong(e.getValue())));
        }
        return sb.append("</resources>\n").toString();
    }

    /**
     * Reverse path order deletes children before their parents; failed deletes are not reported.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var files = Files.walk(p)) {
            files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }
}
