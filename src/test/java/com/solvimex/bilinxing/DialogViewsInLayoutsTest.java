/*
 * Scans src/main/java for classes that extend one of KINDS, works out the layouts each one shows,
 * inflates them, and checks that every view id the class looks up is in at least one of them with
 * a matching class. The ids and cast types come from regex matches over the class source and its
 * _ViewBinding source, if one exists. Layouts come from getLayoutRes of a built instance or from
 * LAYOUT matches. Faults are gathered into one list and asserted at the end.
 */
package com.solvimex.bilinxing;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.solvimex.bilinxing.base.BaseBottomDialog;

import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each dialog and popup of the app (a BaseBottomDialog, Dialog, DialogFragment, PopupWindow or BasePopupWindow)
 * finds in its layout every view that its bindView, findViewById or ButterKnife binding looks up, of the kind the code
 * casts it to. A BaseBottomDialog names its layout through getLayoutRes of an instance its own constructor makes; the
 * others through the layouts their code inflates.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogViewsInLayoutsTest {

    /**
     * Captures a layout name after return, setContentView(, inflate(, createPopupById( or
     * setLayoutRes(, skipping one leading argument. For example, "inflate(R.layout.pop_a" and
     * "setContentView(ctx, R.layout.pop_a" both give pop_a.
     */
    private static final Pattern LAYOUT = Pattern.compile("(?:return|setContentView\\(|inflate\\(|createPopupById\\(|setLayoutRes\\()\\s*(?:[\\w.()]+,\\s*)?R\\.layout\\.(\\w+)");
    /**
     * Group 1 is the assigned variable, group 2 the cast type and group 3 the id. For example, "tv
     * = (TextView) v.findViewById(R.id.tv_a)" gives tv, TextView and tv_a.
     */
    private static final Pattern FIND = Pattern.compile("(?:(\\w+)\\s*=\\s*)?(?:\\((\\w+)\\)\\s*)?[\\w.()]*?findViewById\\(\\s*R\\.id\\.(\\w+)\\s*\\)");
    /**
     * The typed calls fill groups 1 (the id) and 2 (the class). An untyped findRequiredView fills
     * only group 3.
     */
    private static final Pattern BIND = Pattern.compile("(?:findRequiredViewAsType|castView|findOptionalViewAsType)\\(\\w+, R\\.id\\.(\\w+),\\s*\"[^\"]*\",\\s*(\\w+)\\s*\\.class\\)|findRequiredView\\(\\w+,\\s*R\\.id\\.(\\w+),");
    private static final Class<?>[] KINDS = {BaseBottomDialog.class, android.app.Dialog.class, androidx.fragment.app.DialogFragment.class,
            android.widget.PopupWindow.class, razerdp.basepopup.BasePopupWindow.class};

    @Test
    public void everyDialogFindsItsViewsInItsLayout() throws Exception {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Path root = Paths.get("src/main/java");
        List<Path> files;
        try (Stream<Path> s = Files.walk(root)) {
            files = s.filter(p -> p.toString().endsWith(".java") && !p.toString().endsWith("_ViewBinding.java")).collect(Collectors.toList());
        }
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (Path file : files) {
            String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.java$", "");
            Class<?> c;
            try {
                // Passing false means loading runs no static initializers. Any class that fails to
                // load is skipped and not counted.
                c = Class.forName(name, false, getClass().getClassLoader());
            } catch (Throwable t) {
                continue;
            }
            if (!isDialog(c)) {
                continue;
            }
            checked++;
            String src = new String(Files.readAllBytes(file));
            Path binding = Paths.get(file.toString().replace(".java", "_ViewBinding.java"));
            String bindings = Files.exists(binding) ? new String(Files.readAllBytes(binding)) : "";
            Map<String, String> imports = imports(src + bindings, c.getPackage().getName());
            List<View> layouts = new ArrayList<>();
            Set<String> names = layouts(c, src);
            for (String layout : names) {
                try {
                    // Each layout is inflated against a throwaway FrameLayout with attachToRoot
                    // false, so its root's layout params resolve without attaching it.
                    layouts.add(LayoutInflater.from(activity).inflate(activity.getResources().getIdentifier(layout, "layout", activity.getPackageName()),
                            new FrameLayout(activity), false));
                } catch (Throwable t) {
                    failures.add(c.getName() + ": " + layout + " does not inflate: " + t);
                }
            }
            Map<String, String> wanted = new HashMap<>(); // view id -> kind the code casts to
            Matcher m = FIND.matcher(src);
            while (m.find()) {
                // The kind is the explicit cast if there is one, else the declared type of the
                // assigned variable, else "View".
                String kind = m.group(2) != null ? m.group(2) : m.group(1) != null ? declared(src, m.group(1)) : null;
                // The merge keeps a specific kind over "View". When two casts differ, the first
                // one stays.
                wanted.merge(m.group(3), kind == null ? "View" : kind, (a, b) -> a.equals("View") ? b : a);
            }
            m = BIND.matcher(bindings);
            while (m.find()) {
                wanted.merge(m.group(1) != null ? m.group(1) : m.group(3), m.group(2) != null ? m.group(2) : "View", (a, b) -> a.equals("View") ? b : a);
            }
            for (Map.Entry<String, String> e : wanted.entrySet()) {
                int id = activity.getResources().getIdentifier(e.getKey(), "id", activity.getPackageName());
                Class<?> kind = kind(e.getValue(), imports);
                boolean found = false;
                for (View layout : layouts) {
                    View v = layout.findViewById(id);
                    // A kind that cannot be resolved is null, and then only the id's presence
                    // counts.
                    found |= v != null && (kind == null || kind.isInstance(v));
                }
                // Classes whose layouts all failed or none were found are skipped here, since
                // their inflate faults were already recorded.
                if (!found && !layouts.isEmpty()) {
                    failures.add(c.getName() + ": " + e.getKey() + " (" + e.getValue() + ") not in " + layouts(c, src));
                }
            }
        }
        System.out.println(checked + " dialogs and popups checked; faults:\n" + String.join("\n", failures));
        // Requiring more than 150 checked classes keeps a wrong working directory or a broken scan
        // from passing with nothing checked.
        assertTrue(String.join("\n", failures), checked > 150 && failures.isEmpty());
    }

    private static boolean isDialog(Class<?> c) {
        for (Class<?> k : KINDS) {
            // Excludes the base kinds themselves.
            if (k.isAssignableFrom(c) && c != k) {
                return true;
            }
        }
        return false;
    }

    /** The layouts the class shows: a BaseBottomDialog's getLayoutRes (from an instance where its constructor makes one), else those its code inflates. */
    private static Set<String> layouts(Class<?> c, String src) {
        Set<String> out = new LinkedHashSet<>();
        if (BaseBottomDialog.class.isAssignableFrom(c)) {
            for (Constructor<?> k : c.getDeclaredConstructors()) {
                try {
                    k.setAccessible(true);
                    Object[] args = new Object[k.getParameterCount()];
                    for (int i = 0; i < args.length; i++) {
                        Class<?> p = k.getParameterTypes()[i];
                        // Each parameter gets a default: 0 for numbers, false for boolean, "" for
                        // String and null otherwise. The first constructor that builds an instance
                        // supplies the layout, and the loop breaks.
                        args[i] = p == int.class ? 0 : p == long.class ? 0L : p == boolean.class ? false : p == double.class ? 0d : p == float.class ? 0f : p == String.class ? "" : null;
                    }
                    out.add(nameOf(((BaseBottomDialog) k.newInstance(args)).getLayoutRes()));
                    break;
                } catch (Throwable ignored) {
                    // another constructor, or the layouts its code names
                }
            }
        }
        Matcher m = LAYOUT.matcher(src);
        while (m.find()) {
            out.add(m.group(1));
        }
        out.remove(null);
        return out;
    }

    private static String nameOf(int layout) {
        return org.robolectric.RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layout);
    }

    /** The declared type of a field or local named name. */
    private static String declared(String src, String name) {
        // The first match in the source wins, for example "TextView tvTitle;" gives TextView. The
        // type must start with a capital letter, and any generics are skipped.
        Matcher m = Pattern.compile("([A-Z]\\w*)(?:<[^>;=]*>)?\\s+" + name + "\\s*[;=,)]").matcher(src);
        return m.find() ? m.group(1) : null;
    }

    private static Map<String, String> imports(String src, String pkg) {
        Map<String, String> out = new HashMap<>();
        Matcher m = Pattern.compile("import ([\\w.]+)\\.(\\w+);").matcher(src);
        while (m.find()) {
            out.put(m.group(2), m.group(1) + "." + m.group(2));
        }
        // The "" key stores the class's own package, which kind uses as its last place to look.
        out.put("", pkg);
        return out;
    }

    private static Class<?> kind(String simple, Map<String, String> imports) {
        // Candidates are the import, then android.widget, then android.view, then the own package.
        // If the simple name has no import entry, the first candidate is null and the method
        // returns null at once.
        for (String n : new String[]{imports.get(simple), "android.widget." + simple, "android.view." + simple, imports.get("") + "." + simple}) {
            try {
                return n == null ? null : Class.forName(n, false, DialogViewsInLayoutsTest.class.getClassLoader());
            } catch (ClassNotFoundException ignored) {
                // the next place
            }
        }
        return null;
    }
}
