package app.ads.holder;

import f.d.b.a.r0;

public class AdHolder implements AdSource {
    /**
     * Never set in this class, so it starts false.
     */
    public boolean enabled;
    public r0 primaryAd;
    public r0 secondaryAd;

    // the second argument is not kept: secondaryAd always starts out empty
    public AdHolder(r0 i, r0 j) {
        this.primaryAd = i;
        this.secondaryAd = null;
    }
}
