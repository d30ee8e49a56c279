package com.lansaren.eyu_library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/**
 * The start: plays the Unity host's part. It gives the library a Robolectric activity as
 * UnityPlayer.currentActivity, prints the log to stdout and makes the calls of a text file, one a
 * line, as "Class.method | arg | arg" (class relative to com.lansaren.eyu_library; a String[]
 * argument is comma-separated; blank lines and lines starting with # are passed over), idling the
 * main looper after each and printing any return value.
 * Run with: mvn test -Dtest=UnityHostExample [-Dcalls=FILE] (default example/calls.txt).
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * A line can call only methods whose parameters are all of these types; other methods never
     * match.
     */
    private static final List<Class<?>> ARGUMENT_TYPES = Arrays.asList(String.class, String[].class, float.class);

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
            // A # counts only in the first column; an indented # line is parsed as a call.
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // split drops trailing empty parts, so "A.b | x |" gives two parts and one argument.
            String[] parts = line.split("\\|");
            String name = parts[0].trim();
            // The class is everything before the last dot, so "ad.AdHelper.LoadRewardAd" loads
            // ad.AdHelper.
            Class<?> type = Class.forName("com.lansaren.eyu_library." + name.substring(0, name.lastIndexOf('.')));
            Method method = find(type, name.substring(name.lastIndexOf('.') + 1), parts.length - 1);
            Object[] args = new Object[parts.length - 1];
            for (int i = 0; i < args.length; i++) {
                String arg = parts[i + 1].trim();
                Class<?> parameter = method.getParameterTypes()[i];
                // Whole arguments are trimmed but String[] pieces are not: "a, b" gives "a" and "
                // b".
                args[i] = parameter == String[].class ? arg.split(",") : parameter == float.class ? (Object) Float.parseFloat(arg) : arg;
            }
            // A null target only works for static methods.
            Object result = method.invoke(null, args);
            shadowOf(Looper.getMainLooper()).idle();
            if (method.getReturnType() != void.class) {
                System.out.println("< " + result);
            }
        }
    }

    private static Method find(Class<?> type, String name, int argumentCount) throws NoSuchMethodException {
        // When overloads share a name and count, the first match wins, and getMethods has no set
        // order.
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == argumentCount
                    && ARGUMENT_TYPES.containsAll(Arrays.asList(method.getParameterTypes()))) {
                return method;
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name + " with " + argumentCount + " arguments");
    }
}
