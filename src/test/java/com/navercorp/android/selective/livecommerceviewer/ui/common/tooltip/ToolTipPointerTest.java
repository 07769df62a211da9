package com.navercorp.android.selective.livecommerceviewer.ui.common.tooltip;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.navercorp.android.selective.livecommerceviewer.R;

import app.ui.binding.ToolTipBinding;
import model.PointAlignment;
import model.PointPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolTipPointerTest {
    /** A pointer on top, centred: it spans the box's width above the box, and the box hangs under it. */
    @Test
    public void topCentredPointerStacksAboveTheBox() {
        CalreDexViewerToolTipView tip = ToolTipBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication())).toolTip;
        tip.setPointPositionInfo(new PointPosition.PointPositionTop(PointAlignment.CENTER, 0));

        View pointer = tip.findViewById(R.id.badge_icon);
        View box = tip.findViewById(R.id.badge_label);
        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) pointer.getLayoutParams();
        ConstraintLayout.LayoutParams b = (ConstraintLayout.LayoutParams) box.getLayoutParams();
        assertEquals(R.id.badge_container, p.topToTop);
        assertEquals(R.id.badge_container, p.startToStart);
        assertEquals(R.id.badge_container, p.endToEnd);
        assertEquals(R.id.badge_label, p.bottomToTop);
        assertEquals(R.id.badge_icon, b.topToBottom);
    }
}
