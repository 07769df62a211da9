package app.ui.binding;

import android.content.Context;
import android.view.LayoutInflater;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.nio.file.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class TmpAllBindingsCheck {
    @Test
    public void all() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        c.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        List<String> lines = Files.readAllLines(Paths.get("/work/main/sdk/parts/playerui.txt"));
        int ok = 0, cl = 0; StringBuilder bad = new StringBuilder();
        for (String l : lines) {
            if (!l.startsWith("app/ui/binding/")) continue;
            String cn = l.replace('/', '.').replace(".java", "");
            try {
                Class<?> k = Class.forName(cn);
                k.getMethod("inflate", LayoutInflater.class).invoke(null, LayoutInflater.from(c));
                ok++;
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                String m = r.toString();
                if (m.contains("constraintlayout/solver") || m.contains("constraintlayout.solver")) { cl++; continue; }
                bad.append(cn).append(": ").append(m).append('\n');
            }
        }
        System.out.println("OK=" + ok + " CL=" + cl + "\n" + bad);
    }
}
