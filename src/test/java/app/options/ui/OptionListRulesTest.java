package app.options.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import option.CompleteOptionInfo;

import org.junit.Test;

import shop.delivery.OptionGroupType;
import shop.delivery.SupplementType;

/** The rules the option sheet applies to its list of completed options. */
public class OptionListRulesTest {

    private static CompleteOptionInfo info(List<Long> ids, Long sortOrder) {
        return new CompleteOptionInfo(ids, "option " + ids, 2, 1500, 500, Boolean.TRUE, sortOrder, false,
                null, null, OptionGroupType.OPTION, SupplementType.OPTIONAL, false);
    }

    @Test
    public void newestSortOrderComesFirstAndMissingOnesLast() {
        CompleteOptionInfo older = info(Arrays.asList(1L), 3L);
        CompleteOptionInfo unknown = info(Arrays.asList(2L), null);
        CompleteOptionInfo newer = info(Arrays.asList(3L), 5L);
        List<CompleteOptionInfo> list = new ArrayList<>(Arrays.asList(older, unknown, newer));
        Collections.sort(list, new OptionInfoComparator());
        assertEquals(Arrays.asList(newer, older, unknown), list);
    }

    @Test
    public void excludeFilterDropsOnlyTheSameOrderedIdList() {
        ExcludeOptionFilter filter = new ExcludeOptionFilter(Arrays.asList(1L, 2L));
        assertFalse(filter.invoke(info(Arrays.asList(1L, 2L), 1L)));
        assertTrue(filter.invoke(info(Arrays.asList(2L, 1L), 1L)));
        assertTrue(filter.invoke(info(Arrays.asList(1L), 1L)));
    }

    @Test
    public void resetKeepsEveryValueOfTheEntry() {
        CompleteOptionInfo source = info(Arrays.asList(7L, 8L), 42L);
        CompleteOptionInfo copy = ResetOptionMapper.INSTANCE.invoke(source);
        assertEquals(source.getOptionIdList(), copy.getOptionIdList());
        assertEquals(2, copy.getQuantity());
        assertEquals(1500, copy.getPrice());
        assertEquals(Long.valueOf(42L), copy.getSortOrder());
        assertEquals(SupplementType.OPTIONAL, copy.getSupplementType());
    }
}
