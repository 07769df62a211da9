package app.fenviria.cart;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Which option and supplement group names make a group of their own. */
public class OptionNameRulesTest {

    @Test
    public void optionGroupsNeedAnyTextButSupplementGroupsNeedNonBlankText() {
        assertTrue(ProductOptionsKt$GroupNameNotEmpty.INSTANCE.invoke(" "));
        assertFalse(ProductOptionsKt$GroupNameNotEmpty.INSTANCE.invoke(""));
        assertTrue(ProductOptionsKt$GroupNameNotEmptyForSimple.INSTANCE.invoke(" "));
        assertFalse(ProductOptionsKt$SupplementGroupNotBlank.INSTANCE.invoke(" \t"));
        assertTrue(ProductOptionsKt$SupplementGroupNotBlank.INSTANCE.invoke("Gift box"));
    }

    @Test
    public void optionNamesCountOnlyWhenNeitherNullNorEmpty() {
        assertFalse(ProductOptionsKt$NameNotNullOrEmpty.INSTANCE.invoke(null));
        assertFalse(ProductOptionsKt$NameNotNullOrEmpty.INSTANCE.invoke(""));
        assertTrue(ProductOptionsKt$NameNotNullOrEmpty.INSTANCE.invoke("Color"));
    }
}
