/*
 * Robolectric tests of the editor's bottom tabs and effect rules. Tab switching goes through
 * tab(), which selects a bottom navigation item and returns the shared buttonEffectContainer, now
 * holding that tab's buttons. The tests check what ratio and filter taps set on the activity and
 * its GlFilter, and how a held VFX button records an EffectRange through VfxButtons. They also
 * check which glitch type and parameters setEffect yields for given effects and times.
 */
package com.quavoro.glitchphotocam.activity;

import static com.quavoro.glitchphotocam.activity.Main_Activity_oneTest.*;
import static org.junit.Assert.*;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.glitch.editor.filter.EffectType;
import com.glitch.editor.filter.GlFilter;
import com.glitch.editor.model.EffectRange;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quavoro.glitchphotocam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorTabsTest {
  Main_Activity_one a;

  /**
   * All tabs share one container, so reading it right after selection gives the buttons the
   * selected tab put there.
   */
  ViewGroup tab(int id) {
    ((BottomNavigationView) a.findViewById(R.id.bottomNavEdit)).setSelectedItemId(id);
    return a.findViewById(R.id.buttonEffectContainer);
  }

  @Test
  public void ratioTapSetsOutputSizeScaleAndPreviewSize() throws Exception {
    a = open(false);
    ViewGroup buttons = tab(R.id.bitem_ratio);
    // One button per AspectRatio constant, in declared order, so child 2 is r_16_9 and child 3 is
    // r_9_16.
    assertEquals(7, buttons.getChildCount());
    buttons.getChildAt(2).performClick(); // 16:9
    assertEquals(1280, a.outputWidth);
    assertEquals(720, a.outputHeight);
    assertEquals(1f, a.glFilter.scaleX, 1e-4);
    assertEquals(1f, a.glFilter.scaleY, 1e-4);
    buttons.getChildAt(3).performClick(); // 9:16
    assertEquals(720, a.outputWidth);
    assertEquals(1280, a.outputHeight);
    assertEquals(1f, a.glFilter.scaleX, 1e-4);
    // For 9:16 only scaleY changes, to the asserted 0.3164, while the preview's output size keeps
    // the 1280 height.
    assertEquals(0.3164f, a.glFilter.scaleY, 1e-4);
    assertEquals(1280, a.videoPreview.outputSize.getHeight());
    assertTrue(a.topWidth > 0);
    assertEquals(a.topWidth, a.videoPreview.getLayoutParams().height);
    // The portrait preview takes the full topWidth as its height and 720/1280 = 0.5625 of it as
    // its width, truncated by the int cast. For example, a topWidth of 1000 gives 562.
    assertEquals((int) (0.5625 * a.topWidth), a.videoPreview.getLayoutParams().width);
    buttons.getChildAt(0).performClick(); // ori
    // Going back to the original ratio restores the same 1280 by 720 output that the 16:9 tap
    // gave.
    assertEquals(1280, a.outputWidth);
    assertEquals(720, a.outputHeight);
  }

  @Test
  public void filterTapSelectsFilterForPreviewAndExport() throws Exception {
    a = open(false);
    ViewGroup buttons = tab(R.id.bitem_filter);
    // Thirteen filter buttons; the label check ties child index 12 to the text Filter-12.
    assertEquals(13, buttons.getChildCount());
    assertEquals("Filter-12", ((TextView) buttons.getChildAt(12).findViewById(R.id.filter_text)).getText().toString());
    buttons.getChildAt(5).performClick();
    // FilterItemClickListener writes the index to both fields, so preview and export agree.
    assertEquals(5, a.effectType);
    assertEquals(5, a.glFilter.effectType);
  }

  @Test
  public void heldVfxButtonRecordsRangeThatPlaybackApplies() throws Exception {
    a = open(false);
    ViewGroup buttons = a.findViewById(R.id.buttonEffectContainer);
    // No tab has been selected, yet the container already holds one button per EffectType.
    assertEquals(EffectType.values().length, buttons.getChildCount());
    int soul = EffectType.SOUL.getType();
    // VfxButtons adds buttons in EffectType.values() order, so the ordinal is the child index.
    View button = buttons.getChildAt(EffectType.SOUL.ordinal());
    long start = a.player.getCurrentPosition();
    // ACTION_DOWN sets filterTemp's start and end to this position and turns recording on.
    touch(button, MotionEvent.ACTION_DOWN, 1, 1);
    assertTrue(a.recording);
    idle(500);
    tick(a);
    long end = a.player.getCurrentPosition();
    // After 500 ms and a tick, the preview shows SOUL, and the timeline's filterTemp ends at the
    // current position.
    assertEquals(soul, a.glFilter.glitchType);
    assertEquals(end, a.timeline.filterTemp.end);
    touch(button, MotionEvent.ACTION_UP, 1, 1);
    assertFalse(a.recording);
    // ACTION_UP copied filterTemp into a new EffectRange before resetting it. The stored range
    // keeps start, end and effect, while filterTemp.end is back to 0.
    EffectRange range = a.filterUsedList.get(0);
    assertEquals(start, range.start);
    assertEquals(end, range.end);
    assertEquals(soul, range.effect);
    assertEquals(0, a.filterTemp.end);

    GlFilter f = new GlFilter(a);
    // One millisecond after start lies inside the range, so the fresh filter takes SOUL.
    a.setEffect(f, start + 1);
    assertEquals(soul, f.glitchType);
    // Both ends and a point past end give 0, so a range covers only the open interval between
    // start and end.
    for (long p : new long[] {start, end, end + 1}) {
      a.setEffect(f, p);
      assertEquals(0, f.glitchType);
    }
    // A second, LEAK range is added; a position inside it yields LEAK.
    a.filterUsedList.add(new EffectRange(start + 100, end + 100, EffectType.LEAK.getType()));
    a.setEffect(f, start + 200);
    assertEquals(EffectType.LEAK.getType(), f.glitchType);
  }

  @Test
  public void effectParameterRules() throws Exception {
    a = open(false);
    GlFilter f = new GlFilter(a);
    // HBEAT_2 renders as HBEAT, with progress and amount that depend on time; the asserted pairs
    // at 1400 ms and 700 ms fix them.
    a.setEffect(f, EffectType.HBEAT_2.getType(), 1400);
    assertEquals(EffectType.HBEAT.getType(), f.glitchType);
    assertEquals(0.78f, f.progress, 1e-4);
    assertEquals(1.27f, f.amount, 1e-4);
    a.setEffect(f, EffectType.HBEAT_2.getType(), 700);
    assertEquals(1f, f.progress, 1e-4);
    assertEquals(1.05f, f.amount, 1e-4);
    a.setEffect(f, EffectType.SOUL.getType(), 750);
    assertEquals(1.25f, f.progress, 1e-4);
    assertEquals(0.125f, f.amount, 1e-4);
    // VHS_2 alternates by time: at 10 ms it shows type 100, which no EffectType uses, and at 40 ms
    // plain VHS.
    a.setEffect(f, EffectType.VHS_2.getType(), 10);
    assertEquals(100, f.glitchType);
    assertEquals(0f, f.amount, 0); // reset from the previous effect
    a.setEffect(f, EffectType.VHS_2.getType(), 40);
    assertEquals(EffectType.VHS.getType(), f.glitchType);
    // LEAK's progress at 7000 ms is asserted as 0.5.
    a.setEffect(f, EffectType.LEAK.getType(), 7000);
    assertEquals(0.5f, f.progress, 1e-4);
  }
}
