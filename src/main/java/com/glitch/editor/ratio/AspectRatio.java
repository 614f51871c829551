/*
 * Seven ratio choices, one ratio-tab button each, in declared order.
 */
package com.glitch.editor.ratio;

public enum AspectRatio {
    r_ori, r_1_1, r_16_9, r_9_16, r_4_3, r_3_4, r_4_5
}
