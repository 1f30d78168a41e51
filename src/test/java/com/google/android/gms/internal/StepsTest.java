package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.junit.Test;

/**
 * Runs each step once on a state filled with distinct words and checks a digest of every field.
 * The expected digests were computed independently of these classes, by evaluating the statement
 * text of each step with 64-bit arithmetic.
 */
public class StepsTest {
    /** The long instance fields of ok, sorted by name, which fixes the fill and digest order. */
    private static List<Field> fields() {
        List<Field> out = new ArrayList<>();
        for (Field f : ok.class.getDeclaredFields()) {
            if (f.getType() == long.class && !Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                out.add(f);
            }
        }
        out.sort(Comparator.comparing(Field::getName));
        return out;
    }

    /** Field i (in sorted order) gets 0x9E3779B97F4A7C15 * (i + 1), wrapping at 64 bits. */
    private static ok fresh() throws IllegalAccessException {
        ok s = new ok();
        List<Field> fs = fields();
        for (int i = 0; i < fs.size(); i++) {
            fs.get(i).setLong(s, 0x9E3779B97F4A7C15L * (i + 1));
        }
        return s;
    }

    /** Folds every field in sorted order as h = h * 31 + v. */
    private static long digest(ok s) throws IllegalAccessException {
        long h = 0;
        for (Field f : fields()) {
            h = h * 31 + f.getLong(s);
        }
        return h;
    }

    @Test
    public void eachStepGivesTheExpectedState() throws Exception {
        ok s = fresh();
        new oz(s).a(null, null);
        assertEquals("oz", 0xF2DB51697D638FD7L, digest(s));

        s = fresh();
        new pb(s).a(null, null);
        assertEquals("pb", 0x2A8A995977328DE8L, digest(s));

        s = fresh();
        new pd(s).a(null, null);
        assertEquals("pd", 0x9DBE7E45B956DC18L, digest(s));

        s = fresh();
        new pi(s).a(null, null);
        assertEquals("pi", 0x3112EBAF8EE0CBF6L, digest(s));

        s = fresh();
        new StateUpdater(s).a(null, null);
        assertEquals("StateUpdater", 0xCCCE0E00552E9BA4L, digest(s));
    }
}
