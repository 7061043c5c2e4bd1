/*
 * Walks the main sources, reads each into a map keyed by its path, and checks them against the
 * layout XML files using regular expressions instead of building the app. Where a source's
 * getTitleBarId() and getLayoutId() both return an R constant, the first element with that id in
 * that layout must be assignable to TitleBar. For each _ViewBinding source, each castView or
 * findRequiredViewAsType match is checked against every element with that id in each layout its
 * target class names. Mismatches are collected, a count of checks is printed, and one assertion
 * then reports them all.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;

/**
 * Reads the screens' sources and their layouts: every id a screen's getTitleBarId() names is a TitleBar in the
 * layout its getLayoutId() names, and every view a _ViewBinding casts is declared in the layout in a type the cast takes.
 */
public class TitleBarAndBindingCastLayoutsTest {

    /**
     * Both paths are relative, so the test needs the module directory as its working directory;
     * only the default layout folder is read.
     */
    private static final Path SRC = Paths.get("src/main/java"), LAYOUT = Paths.get("src/main/res/layout");
    /** Status-bar spacers the code itself declares as an ImageView and a LinearLayout. */
    private static final List<String> SPACERS = List.of("ivJb1", "llHead");
    /**
     * The signature up to the first brace or equals sign is skipped, so a Java block with return
     * and a Kotlin expression body both match; 'int getTitleBarId() { return R.id.titleBar; }'
     * yields titleBar.
     */
    private static final Pattern TITLE = Pattern.compile("getTitleBarId\\(\\)[^{=]*[{=]\\s*(?:return\\s+)?R\\.id\\.(\\w+)");
    private static final Pattern LAYOUT_ID = Pattern.compile("getLayoutId\\(\\)[^{=]*[{=]\\s*(?:return\\s+)?R\\.layout\\.(\\w+)");
    /**
     * Group 1 is the id and group 2 the class literal; the lazy [^;]*? skips the middle argument
     * up to the last ', X.class)'. For example, findRequiredViewAsType(source, R.id.tvName,
     * "field", TextView.class) gives tvName and TextView.
     */
    private static final Pattern CAST = Pattern.compile("(?:castView|findRequiredViewAsType)\\(\\s*\\w+,\\s*R\\.id\\.(\\w+),[^;]*?,\\s*([\\w.]+)\\.class\\)");

    /** The element types a layout declares for an id, in order. */
    private static List<String> types(String layout, String id) throws IOException {
        // A missing layout gives an empty list, which the title check reports and the cast check
        // passes over.
        Path p = LAYOUT.resolve(layout + ".xml");
        List<String> out = new ArrayList<>();
        if (!Files.exists(p)) {
            return out;
        }
        // Only an @+id/ declaration counts, and the closing quote stops tvName from matching
        // tvNameX; group 1 is the tag name.
        Matcher m = Pattern.compile("<([\\w.]+)\\s[^>]*android:id=\"@\\+id/" + id + "\"").matcher(Files.readString(p));
        while (m.find()) {
            String tag = m.group(1);
            // Qualified tags stay as they are, and bare ones get a package: View becomes
            // android.view.View, WebView becomes android.webkit.WebView, and any other tag, such
            // as TextView, becomes android.widget.TextView.
            out.add(tag.contains(".") ? tag : (tag.equals("View") ? "android.view." : tag.equals("WebView") ? "android.webkit." : "android.widget.") + tag);
        }
        return out;
    }

    /**
     * Returns true when wanted is the type itself or a supertype of it; both classes are loaded
     * without initialising them, and if either is missing from the test class path, the answer is
     * false.
     */
    private static boolean is(String type, String wanted) {
        try {
            ClassLoader cl = TitleBarAndBindingCastLayoutsTest.class.getClassLoader();
            return Class.forName(wanted, false, cl).isAssignableFrom(Class.forName(type, false, cl));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Test
    public void titleBarsAndBindingTypesMatchTheLayouts() throws Exception {
        List<Path> sources;
        try (Stream<Path> s = Files.walk(SRC)) {
            // Kotlin sources are read too, so a binding's target may be written in either
            // language.
            sources = s.filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt")).collect(Collectors.toList());
        }
        Map<String, String> text = new HashMap<>();
        for (Path p : sources) {
            text.put(p.toString(), Files.readString(p));
        }
        List<String> faults = new ArrayList<>();
        int titles = 0, casts = 0;
        for (Map.Entry<String, String> e : text.entrySet()) {
            Matcher t = TITLE.matcher(e.getValue()), l = LAYOUT_ID.matcher(e.getValue());
            // Only the first match of each pattern in a file is paired; files lacking either
            // pattern, and the spacer ids, are skipped.
            if (t.find() && l.find() && !SPACERS.contains(t.group(1))) {
                titles++;
                List<String> found = types(l.group(1), t.group(1));
                if (found.isEmpty() || !is(found.get(0), "com.hjq.bar.TitleBar")) {
                    faults.add(e.getKey() + ": title bar " + t.group(1) + " in " + l.group(1) + " is " + found);
                }
            }
            // Everything below applies only to binding sources.
            if (!e.getKey().endsWith("_ViewBinding.java")) {
                continue;
            }
            // The sibling Java source is used first, then the Kotlin one; a binding with neither
            // is skipped.
            String target = text.getOrDefault(e.getKey().replace("_ViewBinding.java", ".java"), text.get(e.getKey().replace("_ViewBinding.java", ".kt")));
            if (target == null) {
                continue;
            }
            Map<String, String> imports = new HashMap<>();
            Matcher im = Pattern.compile("import\\s+([\\w.]+)\\.(\\w+);").matcher(e.getValue());
            while (im.find()) {
                imports.put(im.group(2), im.group(1) + "." + im.group(2));
            }
            // Every layout the target mentions is a candidate; layouts without the id add no
            // checks.
            Matcher lay = Pattern.compile("R\\.layout\\.(\\w+)").matcher(target);
            List<String> layouts = new ArrayList<>();
            while (lay.find()) {
                layouts.add(lay.group(1));
            }
            Matcher c = CAST.matcher(e.getValue()), pkg = Pattern.compile("package\\s+([\\w.]+)").matcher(e.getValue());
            pkg.find();
            while (c.find()) {
                // An import wins, a dotted name is taken as written, and otherwise the binding's
                // own package is assumed.
                String wanted = imports.getOrDefault(c.group(2), c.group(2).contains(".") ? c.group(2) : pkg.group(1) + "." + c.group(2));
                for (String layout : layouts) {
                    for (String type : types(layout, c.group(1))) {
                        // The count goes up once per layout element, so one cast checked in two
                        // layouts counts twice.
                        casts++;
                        if (!is(type, wanted)) {
                            faults.add(e.getKey() + ": " + c.group(1) + " in " + layout + " is " + type + ", cast to " + wanted);
                        }
                    }
                }
            }
        }
        System.out.println(titles + " title bars, " + casts + " binding casts checked");
        assertEquals(String.join("\n", faults), 0, faults.size());
    }
}
