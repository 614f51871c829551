package com.glitch.editor.filter;

/**
 * The glitch effects of the VFX tab. 0 means no effect and 100 is the flicker frame of VHS_2, so
 * no effect uses either value.
 */
public enum EffectType {
    JITTER(1),
    JITTER_2(2),
    LINES(3),
    LINE_WAVES(4),
    VHS(5),
    VHS_2(6),
    SOUL(7),
    HBEAT(8),
    HBEAT_2(9),
    CURVES(10),
    CURVES_2(11),
    WHITES(12),
    WHITES_2(13),
    SHAKE(14),
    SHAKE_2(15),
    OLD_CINEMA(16),
    OLD_CINEMA_2(17),
    LEAK(18),
    LEAK_2(19);

    private final int type;

    EffectType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
