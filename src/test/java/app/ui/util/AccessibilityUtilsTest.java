package app.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The role a view reports to accessibility services, as the live and replay controllers set it. */
@RunWith(RobolectricTestRunner.class)
public class AccessibilityUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void checkboxFollowsTheSelectedStateWithoutASupplier() {
        View view = new View(context);
        AccessibilityUtils.setAccessibilityRole$default(view, AccessibilityRole.CHECKBOX, null, null, 6, null);

        AccessibilityNodeInfo info = view.createAccessibilityNodeInfo();
        assertEquals(CheckBox.class.getName(), info.getClassName());
        assertTrue(info.isCheckable());
        assertFalse(info.isChecked());

        view.setSelected(true);
        assertTrue(view.createAccessibilityNodeInfo().isChecked());
    }

    @Test
    public void radioButtonReadsItsSupplierEachTime() {
        View view = new View(context);
        boolean[] checked = {true};
        AccessibilityUtils.setAccessibilityRole(view, AccessibilityRole.RADIO_BUTTON, null, () -> checked[0]);

        assertEquals(RadioButton.class.getName(), view.createAccessibilityNodeInfo().getClassName());
        assertTrue(view.createAccessibilityNodeInfo().isChecked());
        checked[0] = false;
        assertFalse(view.createAccessibilityNodeInfo().isChecked());
    }

    @Test
    public void buttonIsNotCheckableAndGetsItsClickLabel() {
        ResourceUtil.init(context);
        View view = new View(context);
        AccessibilityUtils.setAccessibilityRole(view, AccessibilityRole.BUTTON, android.R.string.ok, null);

        AccessibilityNodeInfo info = view.createAccessibilityNodeInfo();
        assertEquals(Button.class.getName(), info.getClassName());
        assertFalse(info.isCheckable());
        AccessibilityNodeInfo.AccessibilityAction click = null;
        for (AccessibilityNodeInfo.AccessibilityAction action : info.getActionList()) {
            if (action.getId() == AccessibilityNodeInfo.ACTION_CLICK) click = action;
        }
        assertEquals(context.getString(android.R.string.ok), String.valueOf(click.getLabel()));
    }
}
