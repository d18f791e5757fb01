/*
 * Finds on the class path every compiled generated ViewBinding and every ButterKnife _ViewBinding
 * class, and binds each to its layout. Each failure is collected as "class: root cause", so one
 * run reports every broken layout. classesIn and collect walk the class folders on disk. The first
 * test picks an inflate or bind method by reflection. The second constructs views, whose
 * constructors bind themselves, and for activities inflates the layout that getLayoutId names and
 * passes it to the _ViewBinding constructor.
 */
package com.lorbevia.mango.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.lorbevia.mango.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/** The layouts in src/main/res hold every view the binding classes and ButterKnife bindings look up, of the types they cast to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.lorbevia.mango.MangoApplication.class)
public class BindingLayoutsTest {

    /**
     * AppTheme lets theme attributes in the layouts resolve; both tests share this context.
     */
    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        List<String> failures = new ArrayList<>();
        // The final bound > 0 check makes a scan that found nothing fail instead of passing.
        int bound = 0;
        // a room's views (CpGiftLayout) are built for the signed-in user, as in the app
        com.lorbevia.mango.data.model.manager.UserManager.getInstance().setUser(new com.lorbevia.mango.data.model.User());
        for (Class<?> c : classesIn("com/lorbevia/mango/databinding", "Binding")) {
            // Skips any class with the suffix that is not a ViewBinding.
            if (!ViewBinding.class.isAssignableFrom(c)) continue;
            try {
                ViewBinding binding = null;
                Method inflate3 = find(c, "inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                Method inflate2 = find(c, "inflate", LayoutInflater.class, ViewGroup.class);
                Method bind = find(c, "bind", View.class);
                // Order of choice: three-argument inflate, two-argument inflate, then bind on a
                // layout found by name. A class with none of them is skipped and not counted.
                if (inflate3 != null) {
                    // The parent supplies layout params without the view being attached.
                    binding = (ViewBinding) inflate3.invoke(null, inflater, new FrameLayout(context), false);
                } else if (inflate2 != null) {
                    // View binding generates the two-argument form for layouts with a merge root,
                    // which attach to the parent.
                    binding = (ViewBinding) inflate2.invoke(null, inflater, new FrameLayout(context));
                } else if (bind != null) {
                    binding = (ViewBinding) bind.invoke(null, inflater.inflate(layoutOf(c), new FrameLayout(context), false));
                } else {
                    continue;
                }
                if (binding.getRoot() == null) failures.add(c.getSimpleName() + ": no root");
                bound++;
            } catch (Throwable e) {
                // Any throwable, from inflating, binding or a cast, is recorded as its deepest
                // cause.
                failures.add(c.getSimpleName() + ": " + rootCause(e));
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        assertTrue(bound > 0);
    }

    @Test
    public void butterKnifeBindingsOfActivitiesAndViewsFindTheirViews() throws Exception {
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (Class<?> c : classesIn("com/lorbevia/mango/ui", "_ViewBinding")) {
            // Strips the suffix, so "FooActivity_ViewBinding" gives "FooActivity".
            Class<?> target = Class.forName(c.getName().substring(0, c.getName().length() - "_ViewBinding".length()));
            if (View.class.isAssignableFrom(target)) {
                // the view inflates its layout and binds itself (ButterKnife.bind finds the _ViewBinding);
                // a view the code builds (no XML constructor) is built the way its callers do
                try {
                    // Prefers a (Context, AttributeSet) constructor, else the first one
                    // getConstructors returns, whose order Java does not fix.
                    Constructor<?> viewCtor = target.getConstructors()[0];
                    for (Constructor<?> k : target.getConstructors()) {
                        if (k.getParameterCount() == 2 && k.getParameterTypes()[1] == android.util.AttributeSet.class) viewCtor = k;
                    }
                    // Arguments not set below stay null.
                    Object[] args = new Object[viewCtor.getParameterCount()];
                    args[0] = context;
                    // A constructor without an AttributeSet gets a themed FragmentActivity as its
                    // context instead.
                    if (args.length < 2 || viewCtor.getParameterTypes()[1] != android.util.AttributeSet.class) {
                        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).get();
                        host.setTheme(R.style.AppTheme);
                        args[0] = host;
                    }
                    // A boolean second parameter is passed false.
                    if (args.length > 1 && viewCtor.getParameterTypes()[1] == boolean.class) args[1] = false;
                    viewCtor.newInstance(args);
                    bound++;
                } catch (Throwable e) {
                    failures.add(c.getSimpleName() + ": " + rootCause(e));
                }
                continue;
            }
            // Classes that are neither views nor activities are skipped and not counted.
            if (!Activity.class.isAssignableFrom(target)) continue;
            try {
                // get() without setup leaves onCreate unrun, so getLayoutId is called on a bare
                // instance.
                Activity activity = Robolectric.buildActivity(target.asSubclass(Activity.class)).get();
                Method layoutId = findInHierarchy(target, "getLayoutId");
                // layout 0: the screen sets a generated binding's root itself, and no ButterKnife binding runs on it
                if ((Integer) layoutId.invoke(activity) == 0) continue;
                View root = inflater.inflate((Integer) layoutId.invoke(activity), null);
                // The (target, View) constructor runs the ButterKnife lookups against the inflated
                // root.
                Constructor<?> ctor = c.getConstructor(target, View.class);
                ctor.newInstance(activity, root);
                bound++;
            } catch (Throwable e) {
                failures.add(c.getSimpleName() + ": " + rootCause(e));
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        assertTrue(bound > 0);
    }

    private static String rootCause(Throwable e) {
        while (e.getCause() != null && e.getCause() != e) e = e.getCause();
        return e.toString();
    }

    private int layoutOf(Class<?> binding) {
        // For example "ItemGiftBinding" becomes "ItemGift", then "Item_Gift", then "item_gift".
        // getIdentifier returns 0 when no such layout exists, and inflating 0 then throws.
        String name = binding.getSimpleName().replaceAll("Binding$", "").replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    private static Method find(Class<?> c, String name, Class<?>... types) {
        try {
            // getMethod sees only public methods, inherited ones included; null means the binding
            // lacks that form.
            return c.getMethod(name, types);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static Method findInHierarchy(Class<?> c, String name) throws NoSuchMethodException {
        // getDeclaredMethod finds any visibility, walking up from the class; the first match wins.
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                Method m = k.getDeclaredMethod(name);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodException(c.getName() + "." + name);
    }

    /** The compiled top-level classes under a package folder whose names end with the given suffix. */
    private static List<Class<?>> classesIn(String folder, String suffix) throws Exception {
        List<Class<?>> out = new ArrayList<>();
        // One URL for each class path root holding the folder, such as separate main and test
        // output folders.
        Enumeration<URL> roots = BindingLayoutsTest.class.getClassLoader().getResources(folder);
        while (roots.hasMoreElements()) {
            URL url = roots.nextElement();
            // Only folders on disk are walked; jar entries are skipped.
            if (!"file".equals(url.getProtocol())) continue;
            collect(new File(url.toURI()), folder.replace('/', '.'), suffix, out);
        }
        return out;
    }

    private static void collect(File dir, String pkg, String suffix, List<Class<?>> out) throws ClassNotFoundException {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String n = f.getName();
            if (f.isDirectory()) {
                collect(f, pkg + "." + n, suffix, out);
            } else if (n.endsWith(suffix + ".class") && !n.contains("$")) {
                // Drops the 6 characters of ".class"; Class.forName also initializes the class.
                Class<?> c = Class.forName(pkg + "." + n.substring(0, n.length() - 6));
                // Keeps a class once when the same package appears under two roots.
                if (!out.contains(c)) out.add(c);
            }
        }
    }
}
